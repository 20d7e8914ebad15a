/*
 * Shows one saved voucher from the user's wallet, keeps its on-screen state up to date, and lets
 * the user redeem it. init reads the wallet from the fragment data. onCreate sets up the store
 * map, draws the layout and starts the expiry countdown. refreshLayout picks walletType from the
 * redemption status and the expiry date, then a state method fills in the views. In the unused
 * state a tap on the change area opens a QR scan (redeem type 4) or a confirm dialog. Either path
 * reaches requestRedeem, which sets up the service session before redeem sends the status update.
 */
package com.teltatro.qbonsdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.codeutil.BarCodeEncoder;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.trans.ObjectParser.ParserReturnType;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.SolomoBaseParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.IHandlerCallBack;
import com.teltatro.qbonsdk.util.MapControlUtil;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.TimeCountUtil;
import com.teltatro.qbonsdk.util.TransUtil;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.WalletDetailLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class WalletDetailFragment extends BaseFragment {
	/**
	 * Set once in init and read by every drawing, map and redeem step.
	 */
	protected Wallet wallet;
	WalletDetailLayout walletDetailLayout;
	/**
	 * Non-null only while a countdown is running. Every stop path also sets it to null, so
	 * startTimeCount builds a new one and a late onNotify does nothing.
	 */
	TimeCountUtil timeCountUtil;
	private SolomoSelf solomoSelf;
	private ImageLoader imageLoader;
	private GpsManager gpsManager;
	/**
	 * Created in initMap during onCreate. The pause, resume, destroy and page-visibility hooks
	 * pass their calls on to it.
	 */
	private MapControlUtil mapControlUtil;

	// 0 兌換券沒使用,1 兌換券已使用,2兌換券已過期,3爽除券
	int walletType = 0;

	@Override
	protected void setListener() {
		walletDetailLayout.backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});

		walletDetailLayout.changeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeWallet();
			}
		});
	}

	/**
	 * Acts only when walletType is 0 and the offer type is "coupon". Redeemed or expired vouchers
	 * and other offer types ignore the tap. A null redeem type counts as 0, which goes to the
	 * dialog branch.
	 */
	protected void changeWallet() {
		int redeem = wallet.getRedeemType() == null ? 0 : wallet.getRedeemType();

		switch (walletType) {
			case 0:
				if (wallet.getOfferType().equals("coupon")) {
					// 兌換券
					if (redeem == 4) {
						// 兌換券type 4
						QrCodeScanFragment fragment = new QrCodeScanFragment();
						// The scan screen gets a reference back to this fragment. The scanned code
						// returns under KEY_QRCODE_DATA and is checked in onPageVisible.
						fragment.getFragmantData().put(KEY_CONTROLLER_LAST, this);
						fragmentState.onChange(this, fragment);
					} else {
						// 其他都是按鈕
						// confirm dialog : 如果確定按「確定」，兌換券即被註銷
						CustomDialog dialog = new CustomDialog(context);
						dialog.setMessage(context.getString(R.string.qbon_wallet_detail_confirm_message));
						// The positive button has the cancel label and no callback, so it only
						// closes the dialog. The negative button has the confirm label and starts
						// the redeem.
						dialog.setPositive(context.getString(R.string.qbon_cancel_text), null);
						dialog.setNegative(context.getString(R.string.qbon_confirm_text), new IDialogBack() {

							@Override
							public void onclick() {
								requestRedeem();
							}
						});
						dialog.showDialog();
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public ViewGroup getLayout() {
		return walletDetailLayout;
	}

	@Override
	protected void setLayout() {
		walletDetailLayout = new WalletDetailLayout(getActivity());
	}

	/**
	 * The wallet list that opened this page hears of a redeem.
	 */
	final BaseFragment getMessageRecive() {
		return getLastController();
	}

	/**
	 * Fetched from Model on first use and cached, so requestRedeem and redeem share one instance.
	 */
	protected SolomoSelf getSolomo() {
		if (solomoSelf == null) {
			solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		}

		return solomoSelf;
	}

	@Override
	protected void init() {
		// The wallet must already be stored under KEY_WALLET_DETAIL_DATA, because every later step
		// reads it without a null check.
		wallet = (Wallet) getFragmantData().get(KEY_WALLET_DETAIL_DATA);
		gpsManager = m.getGpsManager(context);
		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_alloffers_focus);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// refreshLayout must run before startTimeCount because it sets walletType, and the
		// countdown starts only for type 0. A redeemed or expired voucher gets no timer.
		initMap(savedInstanceState);
		refreshLayout();
		startTimeCount();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the field stops the countdown, and any notify that arrives late finds it null
		// and returns without touching the views.
		mapControlUtil.onDestroy();

		if (timeCountUtil != null) {
			timeCountUtil.stop();
			timeCountUtil = null;
		}
	}

	@Override
	protected void onPageInVisible() {
		mapControlUtil.onPause();
		if (timeCountUtil != null) {
			timeCountUtil.stop();
			timeCountUtil = null;
		}
	}

	@Override
	protected void onPageVisible() {
		// onPageInVisible nulled the timer, so startTimeCount builds a new one here when the
		// voucher is still unused.
		mapControlUtil.onResume();
		startTimeCount();

		String qrcode = (String) getFragmantData().get(KEY_QRCODE_DATA);
		// The code is cleared once checked, so a match redeems once and a wrong code is reported
		// once, not again on the next visit.
		if (qrcode != null && !SolomoUtil.isNull(qrcode)) {
			Hlog.v(qrcode);
			// An exact, case-sensitive match against the redemption code is the only way a scan
			// leads to a redeem.
			if (qrcode.equals(wallet.getRedemptionCode())) {
				requestRedeem();
				getFragmantData().put(KEY_QRCODE_DATA, null);
			} else {
				showSimpleDialog(context.getString(R.string.qbon_wallet_detail_wrong_code));
				getFragmantData().put(KEY_QRCODE_DATA, null);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapControlUtil.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapControlUtil.onResume();
	}

	/**
	 * Called from onCreate, after a successful redeem and when the countdown ends. It never sets
	 * walletType back to 0, so a voucher stays redeemed or expired once it is marked that way.
	 */
	protected void refreshLayout() {
		imageLoader.displayImage(wallet.getOriImage(), walletDetailLayout.walletImage);

		walletDetailLayout.titleText.setText(context.getString(R.string.qbon_title_wallet_detail));
		walletDetailLayout.walletNameText.setText(wallet.getOfferName());
		walletDetailLayout.redeemText.setText(context.getString(R.string.qbon_wallet_detail_redeem_code_title)
				+ wallet.getTransactionId());
		walletDetailLayout.offerNameDesText.setText(wallet.getDetail());

		ViewUtil.setInfoLayoutDataListener(getActivity(), walletDetailLayout.storeInfoLayout, getOfferInfo(wallet));

		// Redemption status wins over the date. A voucher with status 2 that is also past its
		// expiration still shows as redeemed (1), not expired (2).
		if (wallet.getRedemptionStatus() == 2) {
			walletType = 1;
		} else if (TransUtil.isOutOfDate(wallet.getExpiration())) {
			walletType = 2;
		}

		// These views are hidden first so each state method only has to show what it uses, even on
		// a repeated call. The date text is filled here but stays hidden unless a state shows it.
		walletDetailLayout.changeDesText.setVisibility(View.GONE);
		walletDetailLayout.translateDateText.setVisibility(View.GONE);
		walletDetailLayout.translateDateText.setText(TransUtil.millionSecondToDateString(wallet.getUseddate()));

		walletDetailLayout.dayText.setVisibility(View.INVISIBLE);
		walletDetailLayout.timeText.setVisibility(View.INVISIBLE);
		walletDetailLayout.dayTitleText.setVisibility(View.INVISIBLE);

		switch (walletType) {
			case 0:
				refreshNotRedeemLayout();
				break;
			case 1:
				refreshRedeemedLayout();
				break;
			case 2:
				outOfDate();
				break;
			case 3:
				walletDetailLayout.translateDateText.setVisibility(View.VISIBLE);
				walletDetailLayout.changeText.setText(context
						.getString(R.string.qbon_wallet_detail_changed_shop_cash));
				walletDetailLayout.changeLayout.setBackgroundRid(context, R.drawable.qbon_bg_redeem_gray_top,
						R.drawable.qbon_bg_redeem_gray_top);
				walletDetailLayout.unUseWalletImage.setVisibility(View.VISIBLE);

				break;
			default:
				break;
		}
	}

	/**
	 * Shows the countdown fields and red backgrounds and picks the hint text by redeem type. Types
	 * 1, 2, 5 and 6 each have their own text. Any other value, including 0 for null and 4 for QR
	 * scan, gets the type-2 tap hint.
	 */
	private void refreshNotRedeemLayout() {
		walletDetailLayout.changeDesText.setVisibility(View.VISIBLE);

		walletDetailLayout.changeText.setText(context.getString(R.string.qbon_wallet_detail_change_text));
		ViewUtil.setCustom(walletDetailLayout.changeLayout, context, R.drawable.qbon_bg_redeem_red_top, 0);
		ViewUtil.setCustom(walletDetailLayout.offerInfoLayout, context, R.drawable.qbon_bg_redeem_red_bottom, 0);

		walletDetailLayout.remindTitleText.setText(context.getString(R.string.qbon_wallet_detail_outdate_time_text));

		walletDetailLayout.dayText.setVisibility(View.VISIBLE);
		walletDetailLayout.timeText.setVisibility(View.VISIBLE);
		walletDetailLayout.dayTitleText.setVisibility(View.VISIBLE);
		walletDetailLayout.changeArrowView.setVisibility(View.VISIBLE);

		int redeem = wallet.getRedeemType() == null ? 0 : wallet.getRedeemType();
		switch (redeem) {
			case 1:
				walletDetailLayout.changeDesText
						.setText(context.getString(R.string.qbon_wallet_detail_type1_remind_noshow_text));
				break;
			case 2:
				walletDetailLayout.changeDesText
						.setText(context.getString(R.string.qbon_wallet_detail_type2_remind_click_text));
				break;
			case 5:// Scan barcode
				walletDetailLayout.changeDesText
						.setText(context.getString(R.string.qbon_wallet_detail_type5_remind_barcode_text));
				break;
			case 6:// Serial redemption
				walletDetailLayout.changeDesText
						.setText(context.getString(R.string.qbon_wallet_detail_type6_remind_serial_text));
				break;
			default:
				// 預設為type 2
				walletDetailLayout.changeDesText
						.setText(context.getString(R.string.qbon_wallet_detail_type2_remind_click_text));
				break;
		}
	}

	/**
	 * Switches to gray backgrounds and the used-state cut view. The usage date is shown only when
	 * getUseddate is non-zero; otherwise the time title is hidden.
	 */
	private void refreshRedeemedLayout() {
		walletDetailLayout.cutView.setVisibility(View.GONE);
		walletDetailLayout.cutDoneView.setVisibility(View.VISIBLE);
		if (wallet.getUseddate() != 0) {
			walletDetailLayout.translateDateText.setVisibility(View.VISIBLE);
		} else {
			walletDetailLayout.remindTitleText.setVisibility(View.GONE);
		}

		walletDetailLayout.changeText.setText(context.getString(R.string.qbon_wallet_detail_changed));
		walletDetailLayout.remindTitleText.setText(context.getString(R.string.qbon_wallet_detail_change_time_text));
		walletDetailLayout.changeDoneTitleView.setVisibility(View.VISIBLE);
		walletDetailLayout.setMargin(walletDetailLayout.offerInfoLayout, 0, 10, 0, 0);

		ViewUtil.setCustom(walletDetailLayout.changeLayout, context, R.drawable.qbon_bg_redeem_gray_top, 0);
		ViewUtil.setCustom(walletDetailLayout.offerInfoLayout, context, R.drawable.qbon_bg_redeem_gray_bottom, 0);

		walletDetailLayout.unUseWalletImage.setVisibility(View.VISIBLE);

		walletDetailLayout.changeArrowView.setVisibility(View.GONE);
		// Asks for a redraw of the info block after its background and margin changed.
		walletDetailLayout.offerInfoLayout.postInvalidate();

		// Only types 5 and 6 change the picture area. Every other redeem type keeps the offer
		// image.
		Bitmap bitmap;
		int redeem = wallet.getRedeemType() == null ? 0 : wallet.getRedeemType();
		switch (redeem) {
			case 5:
				// 條碼
				bitmap = BarCodeEncoder.encodeAsBitmap(wallet.getBarcodeEntry(), BarcodeFormat.CODE_128, 500, 306);
				walletDetailLayout.barcodeText.setText(wallet.getBarcodeEntry());

				walletDetailLayout.barcodeText.setVisibility(View.VISIBLE);
				walletDetailLayout.walletImage.setVisibility(View.GONE);
				walletDetailLayout.typeStatusLayout.setBackgroundColor(Color.WHITE);
				walletDetailLayout.barcodeImage.setImageBitmap(bitmap);
				walletDetailLayout.barcodeImage.setVisibility(View.VISIBLE);
				break;

			case 6:
				// 輸入序號
				walletDetailLayout.walletImage.setVisibility(View.GONE);
				walletDetailLayout.typeStatusLayout.setBackgroundColor(Color.WHITE);
				walletDetailLayout.type6RemindText.setVisibility(View.VISIBLE);
				walletDetailLayout.type6SerialText.setVisibility(View.VISIBLE);
				walletDetailLayout.type6TitleText.setVisibility(View.VISIBLE);
				walletDetailLayout.type6SerialText.setText(wallet.getSerialNumber());
				// Tapping the serial copies it and confirms with a dialog.
				walletDetailLayout.type6SerialText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
						// The serial is trimmed first, so spaces around the stored value are not
						// pasted.
						cmb.setText(wallet.getSerialNumber().trim());
						CustomDialog.getSimpleDialog(context, context.getString(R.string.qbon_setting_copyci_text))
								.showDialog();
					}
				});
				break;
		}

	}

	/**
	 * Sends the member id, transaction id, offer id, offer location id and current GPS location. A
	 * transport failure shows the server message. A reply counts as success only when it parses as
	 * OK and its valid field equals RESPONSE_VALID; anything else shows the generic failure text.
	 */
	final void redeem() {
		showProgressBar();
		getSolomo().updateVoucherStatus(	m.getProfile().getMember().getId(), wallet.getTransactionId(),
											wallet.getOfferId(), wallet.getOfferLocationId(),
											gpsManager.getLocation(), new ApiHandler(context, this) {

				@Override
				public void onFail(SolomoResponse response) {
					dismissProgressBar();
					showSimpleDialog(response.getMessage());
				}

				@Override
				public void onSuccess(String data) {
					dismissProgressBar();
					SolomoBaseParser parser = ParserTool.parse(new SolomoBaseParser(), data);
					SolomoResponse response = parser.getParserObject();

					if (parser.getType() == ParserReturnType.OK
							&& response.getValid().equals(ApiHandler.RESPONSE_VALID)) {
						// walletType is set before refreshLayout, so the redeemed layout is drawn,
						// and the countdown stops. The message receiver is told only after the
						// user closes the dialog.
						walletType = 1;
						if (timeCountUtil != null) {
							timeCountUtil.stop();
							timeCountUtil = null;
						}
						refreshLayout();
						showSimpleDialogWithoutCancel(context.getString(R.string.qbon_wallet_detail_redeem_success),
								new IDialogBack() {

									@Override
									public void onclick() {
										getMessageRecive().onRefreshMessage(0, null, WalletDetailFragment.this);
									}
								});
					} else {
						showSimpleDialog(context.getString(R.string.qbon_wallet_detail_redeem_fail));
					}
				}
			});
	}

	/**
	 * The redeem call is made only after Model finishes the session setup for this SolomoSelf. If
	 * that setup fails, its message is shown and no status update is sent. The setup's progress
	 * bar is closed before redeem opens its own.
	 */
	final void requestRedeem() {
		Model.getInstance().initSolomoWithSelf(getSolomo(), new IHandlerCallBack() {

			@Override
			public void onFail(SolomoResponse response) {
				dismissProgressBar();
				showSimpleDialog(response.getMessage());
			}

			@Override
			public void onSuccess(String data) {
				dismissProgressBar();
				redeem();
			}

			@Override
			public void onStart() {
				showProgressBar();
			}
		});
	}

	/**
	 * Expired state: both cut views are hidden, the backgrounds turn gray and the out-of-date
	 * texts are shown. The countdown fields stay hidden from the reset in refreshLayout.
	 */
	private void outOfDate() {
		walletDetailLayout.changeDesText.setVisibility(View.VISIBLE);
		walletDetailLayout.changeDesText.setText(context.getString(R.string.qbon_wallet_detail_outdeadline_des));
		walletDetailLayout.cutDoneView.setVisibility(View.GONE);
		walletDetailLayout.cutView.setVisibility(View.GONE);

		walletDetailLayout.changeText.setText(context.getString(R.string.qbon_wallet_detail_out_deadline));
		ViewUtil.setCustom(walletDetailLayout.changeLayout, context, R.drawable.qbon_bg_redeem_gray_top, 0);
		ViewUtil.setCustom(walletDetailLayout.offerInfoLayout, context, R.drawable.qbon_bg_redeem_gray_bottom, 0);
		walletDetailLayout.unUseWalletImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a new Offer on each call from the wallet's store, location, name and fine-print
	 * fields. The store info block and the map overlay each get their own copy.
	 */
	private Offer getOfferInfo(Wallet wallet) {
		Offer offer = new Offer();

		offer.setLocationDisplay(wallet.getLocationDisplay());
		offer.setLocationHour(wallet.getLocationHour());
		offer.setLocationName(wallet.getLocationName());
		offer.setLocationPhone(wallet.getLocationPhone());
		offer.setLocationWeb(wallet.getLocationWeb());
		offer.setLatitude(wallet.getLatitude());
		offer.setLongitude(wallet.getLongitude());
		offer.setOfferName(wallet.getOfferName());
		offer.setFinePrint(wallet.getFinePrint());

		return offer;
	}

	/**
	 * The store marker is added only when initMap returns true. Otherwise the map view is left
	 * without an overlay, and the UI controls are not changed.
	 */
	private void initMap(Bundle savedInstanceState) {
		mapControlUtil = new MapControlUtil(getActivity(), walletDetailLayout.storeInfoLayout.mapView);
		if (mapControlUtil.initMap(savedInstanceState)) {
			mapControlUtil.disableUiSetting();
			walletDetailLayout.storeInfoLayout.setStoreOverlay(mapControlUtil, getOfferInfo(wallet));
		}
	}

	/**
	 * Each notify first checks that this timer is still the current one.
	 */
	private TimeCountUtil.NotifyBack getNotifyBack() {
		return new TimeCountUtil.NotifyBack() {

			@Override
			public void onNotify(HashMap<String, String> map) {
				if (timeCountUtil != null) {
					// When the remaining seconds reach 0 or less, the timer stops and the page
					// redraws as expired. The texts below are still written, into views that
					// refreshLayout has just hidden.
					if (Long.valueOf(map.get(TimeCountUtil.KEY_COUNT_SECOND)) <= 0) {
						timeCountUtil.stop();
						timeCountUtil = null;
						walletType = 2;
						refreshLayout();
					}

					walletDetailLayout.dayText.setText(map.get(TimeCountUtil.KEY_DAY));
					// The day field is capped at three digits. For example, "1200" becomes "999",
					// while "45" is shown as is.
					if (map.get(TimeCountUtil.KEY_DAY).length() > 3) {
						// 999天應該也夠用了
						walletDetailLayout.dayText.setText("999");
					}
					// Hour, minute and second are joined with colons exactly as TimeCountUtil
					// delivered them.
					walletDetailLayout.timeText.setText(map.get(TimeCountUtil.KEY_HOUR) + ":"
							+ map.get(TimeCountUtil.KEY_MINUTE) + ":" + map.get(TimeCountUtil.KEY_SECOND));
				}
			}
		};
	}

	/**
	 * Only an unused voucher counts down to wallet.getExpiration(). An existing instance is
	 * reused, so a call while one is live calls start on that same object.
	 */
	private void startTimeCount() {
		if (walletType == 0) {
			if (timeCountUtil == null) {
				timeCountUtil = new TimeCountUtil(wallet.getExpiration(), getNotifyBack());
			}

			timeCountUtil.start();
		}
	}
}
