/*
 * init reads the Offer, its type and its mission title from the fragment data. setLayout fills the
 * views from them, and setListener wires the back, action and share buttons. A plain coupon is
 * added to the wallet at once. A mission instead sends a Facebook request, and the callback from
 * getFacebookBack adds the offer only when the request succeeds. A photo mission goes through
 * CameraFragment, and the photo comes back in this fragment's data. The map follows the fragment
 * lifecycle and is also attached and detached as the page becomes visible or hidden.
 */
package com.teltatro.qbonsdk.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.facebookutil.FacebookBaseUtil;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.util.AppInfoUtil;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.MapControlUtil;
import com.teltatro.qbonsdk.util.OfferControlUtil;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.TransUtil;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.OfferDetailLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Detail page for one Offer, taken from fragment data under KEY_QBON_OFFER_DETAIL_DATA. It shows stock,
 * distance, value and the store map. Its main button adds the offer to the wallet or starts a
 * Facebook mission.
 */
public class OfferDetailFragment extends BaseFragment{
	
    private OfferDetailLayout detailLayout;
    private ImageLoader imageLoader;
    private MapControlUtil mapControlUtil;
    /**
     * Upper bound, in km, for the shown distance; any greater distance is shown as this number.
     */
    private final int MAX_DISTANCE = 9999;
    /**
     * Both stay empty if reading the offer in init throws; an empty missionTitle means the offer
     * is treated as having no mission.
     */
    private String missionTitle = "";
    private String offerType = "";
    
    SolomoSelf solomoSelf;
	GpsManager gpsManager;
	/**
	 * Share menu labels; the Facebook entry is present only when the model has a Facebook helper.
	 */
	String[] shareText;
	Offer offerDetailData;
	
	
	/**
	 * Sets the mission callback first, so that a successful check-in adds the offer to the wallet.
	 * It then sends the check-in with the store name in the message and the current GPS location.
	 */
	private void checkinFb(){
		
		m.getFacebookUtil().setBack(getFacebookBack(true));
		
		String checkinMessage = context.getString(R.string.qbon_share_checkin_title) + 
				offerDetailData.getLocationName() +
				context.getString(R.string.qbon_share_checkin_string);	
				
		m.getFacebookUtil().requestCheckin(Const.getFacebookId(),
				offerDetailData.getMissionId(), checkinMessage, gpsManager.getLocation());
	}
	
	/**
	 * One callback serves every Facebook request, and a progress bar covers the request. For a
	 * plain share it only reports success or failure. For a mission, success first copies the
	 * wallet source into the offer and then adds the offer to the wallet, and failure shows the
	 * mission-fail dialog.
	 */
	private FacebookBaseUtil.FacebookBack getFacebookBack(final boolean isMission){
		return new FacebookBaseUtil.FacebookBack() {

			@Override
			public void onStart() {
				showCancelProgressBar();
			}
			
			@Override
			public void onFinish(boolean isSuccess) {
				dismissProgressBar();
				if(isMission == false){
					if(isSuccess)
						showSimpleDialog(context.getString(R.string.qbon_detail_share_text_fb_success));
					else
						showSimpleDialog(context.getString(R.string.qbon_detail_share_text_fb_fail));
				}
				else{
					if(isSuccess){
						setSourceType();
						OfferControlUtil.addWallet(OfferDetailFragment.this,
								offerDetailData, solomoSelf, fragmentState, context, gpsManager, null, null);
					}
					else{
						showSimpleDialog(context.getString(R.string.qbon_mission_fail));
					}
				}
			}
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMap reads both detailLayout and offerDetailData, so both must exist at this point.
		// The map helper it creates is what onResume, onPause and onDestroy forward to.
		initMap(savedInstanceState);
		// The client learns this device's id in its init; "get" and the missions send it.
		Model.getInstance().initSolomoWithSelf(solomoSelf, new Model.SolomoSelfInitListener() {
			@Override
			public void call() {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		mapControlUtil.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapControlUtil.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapControlUtil.onDestroy();
		
		unbindImageBitmap(detailLayout.offerImage);
	}
	
	@Override
	public ViewGroup getLayout() {
		return detailLayout;
	}

	@Override
	protected void init() {
		if (m.getFacebookUtil() == null)
			shareText = new String[]{context.getString(R.string.qbon_detail_share_mail),
					context.getString(R.string.qbon_detail_share_line)};
		else
			shareText = new String[]{context.getString(R.string.qbon_detail_share_mail),
					context.getString(R.string.qbon_detail_share_fb),
					context.getString(R.string.qbon_detail_share_line)};
		imageLoader = m.getImageLoader(context , R.drawable.qbon_img_alloffers_focus);
		gpsManager = m.getGpsManager(context);
		
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		
		 try {
			// A missing or wrongly typed offer is only logged here, which leaves offerType and
			// missionTitle empty.
			offerDetailData = (Offer) getFragmantData().get(KEY_QBON_OFFER_DETAIL_DATA);
			offerType = offerDetailData.getOfferType();
			missionTitle = offerDetailData.getMissionTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void setLayout() {
		detailLayout = new OfferDetailLayout(getActivity());
		
		imageLoader.displayImage(offerDetailData.getOriImage(), detailLayout.offerImage);
		
		// Stock text by redemptions left: above 99 gives the full text, 20 to 99 the not-full
		// text, 1 to 19 the last-few text, and 0 or less the next-time text. For example, 20 falls
		// in the second band and 19 in the third.
		long redemp = offerDetailData.getRedemptionsRemaining();
		String soldText = "";
		if (redemp > 99L) {
			soldText = context.getString(R.string.qbon_detail_ticket_full);
		} else if (redemp <= 99L && redemp > 19L) {
			soldText = context.getString(R.string.qbon_detail_ticket_not_full);
		} else if (redemp <= 19L && redemp > 0L) {
			soldText = context.getString(R.string.qbon_detail_ticket_last_num);
		} else {
			soldText = context.getString(R.string.qbon_detail_ticket_next_time);
		}
		
		detailLayout.numText.setText(soldText);
		detailLayout.offerNameText.setText(offerDetailData.getOfferName());
		detailLayout.offerNameDesText.setText(offerDetailData.getDetail());

		ViewUtil.setInfoLayoutDataListener(getActivity(), detailLayout.storeInfoLayout, offerDetailData);
		Location storeLocation = new Location("");
		storeLocation.setLatitude(offerDetailData.getLatitude()); 
		storeLocation.setLongitude(offerDetailData.getLongitude());
		// distanceTo returns metres, divided by 1000 into km.
		double km = gpsManager.getLocation().distanceTo(storeLocation) / 1000.0;
		
		String dis = "";
		// Bands for the distance text: 12.3 km takes getRound(2, ...), 456 km takes getRound(1,
		// ...), 2000 km takes getRound(0, ...), and 12000 km is shown as 9999.
		if (km > MAX_DISTANCE)
			dis = String.valueOf(MAX_DISTANCE);
		else if (km > 1000)
			dis = TransUtil.getRound(0, km);
		else if (km > 100)
			dis = TransUtil.getRound(1, km);
		else 
			dis = TransUtil.getRound(2, km);
		
		detailLayout.distanceText.setText(dis + " " + 
				getActivity().getString(R.string.qbon_offer_detail_distance_des_text));	
		
		// A coupon shows its estimated value and a voucher its discount price, both through
		// getRound(0, ...). Any other type leaves the value text, button and title as the layout
		// made them.
		if (offerType.equals("coupon")) {
			double value = offerDetailData.getEstimatedValue().doubleValue(); 
			String money =  TransUtil.getRound(0, value); 
			detailLayout.valueText.setText(context.getString(R.string.qbon_offer_detail_value_about) + money);
			detailLayout.offerGetText.setText(context.getString(R.string.qbon_offer_get_coupon));
			
			detailLayout.titleText.setText(context.getString(R.string.qbon_detail_offer_title));
			
		} else if (offerType.equals("voucher")) {
			String money =  TransUtil.getRound(0, offerDetailData.getVoucherDiscountPrice().doubleValue());
			detailLayout.valueText.setText(context.getString(R.string.qbon_offer_detail_value_about) + money);
			detailLayout.offerGetText.setText(context.getString(R.string.qbon_offer_get_voucher));
			detailLayout.getLayout.setBackgroundRid(context,
					R.drawable.qbon_btn_offerdetail_voucher,
					R.drawable.qbon_btn_offerdetail_voucher);
			detailLayout.titleText.setText(context.getString(R.string.qbon_detail_voucher_title));
			
		}
		// A mission overrides the button text, the button background and the title set above for
		// either offer type. This block must therefore stay after the type branches.
		if(!missionTitle.equals("")) {
			detailLayout.offerGetText.setText(context.getString(R.string.qbon_mission_start));
			detailLayout.getLayout.setBackgroundRid(context,
					R.drawable.qbon_btn_offerdetail_mission,
					R.drawable.qbon_btn_offerdetail_mission);
			detailLayout.titleText.setText(context.getString(R.string.qbon_detail_mission_title));
			
		}
	}

	@Override
	protected void setListener() {
		detailLayout.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});
		
		// The action button's result depends on missionTitle, offerType and the mission type, all
		// fixed when init runs.
		detailLayout.getLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestAddWallet();
			}
		});
				
				
		detailLayout.shareImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CustomDialog dialog = new CustomDialog(context);
				dialog.setList(shareText, new CustomDialog.IDialogIndexBack() {
					@Override
					public void onclick(int index) {
						// Items are matched by their label text, not by position, so the same
						// indexes work whether or not the Facebook entry is in the list.
						String item = shareText[index];
						
						if (item.equals(context.getString(R.string.qbon_detail_share_mail))) {
							shareGmail();
						} else if (item.equals(context.getString(R.string.qbon_detail_share_line))) {
							shareLine();
						} else if (item.equals(context.getString(R.string.qbon_detail_share_fb))) {
							shareFbArti(false);
						}
					}
				});
				dialog.showDialog();
		
			}
		});
	}
	
	/**
	 * With no mission title, a coupon goes straight to addWallet after the wallet source is copied
	 * in. With a mission title, the mission type picks the Facebook action, and any wallet add
	 * happens later in the callback. A mission type other than the four checked does nothing.
	 */
	final void requestAddWallet() {
		if (SolomoUtil.isNull(missionTitle)) {
			if (offerType.equals("coupon")) {
				setSourceType();
				OfferControlUtil.addWallet(OfferDetailFragment.this,
					offerDetailData, solomoSelf, fragmentState, context, gpsManager, null, null);
				
			} else if (offerType.equals("voucher")) {
				
			}
		} else {
			String missionType = offerDetailData.getMissionType();
			if (missionType.equals("FB_PHOTO")) {
				// A photo mission needs both camera hardware and the CAMERA permission. The camera
				// page gets this fragment as KEY_CONTROLLER_LAST. The photo returns under
				// KEY_CAREMA_PHOTO_DATA and is read in onPageVisible.
				boolean isSupport = SolomoUtil.isHardwareExist(
						context, PackageManager.FEATURE_CAMERA) &&
						SolomoUtil.isPermissionExist(context, Manifest.permission.CAMERA);
				if(isSupport){
					CameraFragment cameraFragment = new CameraFragment();
					cameraFragment.getFragmantData().put(KEY_CONTROLLER_LAST, OfferDetailFragment.this);
					fragmentState.onChange(OfferDetailFragment.this, cameraFragment);
				}
				else
					showSimpleDialog(context.getString(R.string.qbon_device_not_support_mission));
			}
			else if (missionType.equals("FB_LOC"))
				checkinFb();
			else if (missionType.equals("FB_LIKE"))
				likeFb();
			else if (missionType.equals("FB_POST"))
				shareFbArti(true);
				
		}
	}
	
	/**
	 * Copies KEY_WALLET_SOURCE from the fragment data into the offer before a wallet add. A value
	 * that is not a String throws inside the try and is only logged.
	 */
	final void setSourceType(){
		try {
			offerDetailData.setWalletSource((String) getFragmantData().get(KEY_WALLET_SOURCE));
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	/**
	 * Posts a fixed title, link and picture, with the store-and-offer text as caption. isMission
	 * decides whether success adds the offer to the wallet or only shows a result dialog.
	 */
	final void shareFbArti(boolean isMission) {
		m.getFacebookUtil().setBack(getFacebookBack(isMission));
		
		String title = context.getString(R.string.qbon_share_abon_content_title);
		String caption = getShareText("\n");			
		String description = "";
		String link = "www.coupon-app.example";
		String picture = "http://www.coupon-app.example/shareimage.jpg";
		m.getFacebookUtil().requestPostToFb(Const.getFacebookId(), title,
				caption,description, link, picture);
	}
	
	/**
	 * Sends the share text plus the site address through a chooser, so the user picks the mail
	 * app.
	 */
	final void shareGmail() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.qbon_share_mail_title));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getShareText("\n") + "www.coupon-app.example");
		getActivity().startActivity(
				Intent.createChooser(emailIntent, ""));
	}
	
	/**
	 * Joins app title, store name, "_", offer name and reward text. For example, store "A" and
	 * offer "B" give the title, then "A_B", then the reward text.
	 */
	private String getShareText(String separator) {
		return context.getString(R.string.qbon_share_abon_app_title) +
			offerDetailData.getLocationName() + "_" +
			offerDetailData.getOfferName() +
			context.getString(R.string.qbon_share_get_reward);
	}
	
	final void shareLine() {
		Uri uri;
		// Opens the LINE app scheme when the package check passes, otherwise the LINE web URL.
		// The text is encoded because it goes into a URI.
		if(AppInfoUtil.isInstallOnSDCard(context, "jp.naver.line.android")){ // check line install?
			uri = Uri.parse("line://msg/text/" + Uri.encode(getShareText("\n") + "www.coupon-app.example"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);		
			getActivity().startActivity(intent);
		}
		else{
			uri = Uri.parse("http://line.naver.jp/R/msg/text/?" + Uri.encode(getShareText("\n") + "www.coupon-app.example"));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);	
			getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Posts the returned photo with an empty caption under the mission callback, so success adds
	 * the offer to the wallet.
	 */
	private void shareFbPhoto(byte[] photoByteArray) {
		m.getFacebookUtil().setBack(getFacebookBack(true));
		
		m.getFacebookUtil().requestPostPhoto(Const.getFacebookId(), photoByteArray,"");

	}
	
	/**
	 * Sends a like for the offer's mission id under the mission callback.
	 */
	private void likeFb(){
		m.getFacebookUtil().setBack(getFacebookBack(true));
		
		m.getFacebookUtil().requestLike(Const.getFacebookId(), offerDetailData.getMissionId());
		
	}
	
	/**
	 * Binds the helper to the store info map view. Only when initMap reports success are the map's
	 * UI controls turned off and the store overlay placed from the offer.
	 */
	private void initMap(Bundle savedInstanceState) {
		mapControlUtil = new MapControlUtil(getActivity(), detailLayout.storeInfoLayout.mapView);
		if (mapControlUtil.initMap(savedInstanceState)) {
			mapControlUtil.disableUiSetting();
			detailLayout.storeInfoLayout.setStoreOverlay(mapControlUtil, offerDetailData);
		}
	}

	@Override
	protected void onPageVisible() {
		// The map view is added to its holder on each visit and removed in onPageInVisible, paired
		// with the helper's resume and pause.
		detailLayout.storeInfoLayout.moveMapLayout.addView(detailLayout.storeInfoLayout.mapView);
		mapControlUtil.onResume();
		
		// post the photo handed back by the camera page, if there is one
		try {
			byte[] photoByteArray = (byte[]) getFragmantData().remove(KEY_CAREMA_PHOTO_DATA);
			// Taken out, so a photo is posted once and not again on a later visit. If no photo is
			// stored, the exception is caught and logged. An empty array posts nothing.
			if(photoByteArray.length != 0){
				shareFbPhoto(photoByteArray);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onPageInVisible() {
		// Detaches the map view so that onPageVisible can add it again on the next visit.
		detailLayout.storeInfoLayout.moveMapLayout.removeView(detailLayout.storeInfoLayout.mapView);
		mapControlUtil.onPause();
	}

}
