/*
 * Drives a reward popup in two stages on a full-screen QbonPopupDialog. getOffer first waits for
 * Model to initialise the SolomoPopup. requestReward then fetches and parses an offer, builds a
 * fresh GetOfferLayout with offer-stage click handlers, shows the dialog and fills in the offer.
 * Accepting calls requestAddWallet, and on success the same layout is relabelled as a wallet
 * confirmation with new handlers, so the left button opens QbonActivity. Every request runs
 * between showProgress and dismissProgress, which also toggle isClickable so button clicks are
 * ignored while a call is in flight.
 */
package com.teltatro.qbonsdk.milestone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.teltatro.qbonsdk.QbonActivity;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.popup.QbonPopupDialog;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.OfferDetailParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.SolomoPopup;
import com.teltatro.qbonsdk.view.milestone.layout.GetOfferLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MilestonePopup {
	Context context;
	GetOfferLayout layout;
	Offer offer;
	QbonPopupDialog dialog;
	SolomoPopup solomoPopup;
	private GpsManager gpsManager;
	ImageLoader imageloader;
	int picRid;
	
	// listener可键
	boolean isClickable = true;

	public MilestonePopup(Context context) {
		this.context = context;
		solomoPopup = Model.getInstance().getSolomoPopup(context, solomoPopup);
		gpsManager = Model.getInstance().getGpsManager(context);
		progress = new ProgressDialog(context);
		dialog = new QbonPopupDialog(context);
		imageloader = Model.getInstance().getImageLoader(context,
				R.drawable.qbon_img_alloffers_focus);
	}

	public void getOffer(final int level, final int descPicRid) {
		Model.getInstance().initSolomoWithPopup(context, solomoPopup,
				new Model.SolomoSelfInitListener() {
					@Override
					public void call() {
						requestReward(level, descPicRid);
					}
				});
	}
	final void requestReward(int level, final int descPicRid) {
		showProgress();
		// Kept in a field because the wallet-success callback reads picRid, not its own parameter.
		picRid = descPicRid;
		Location location = gpsManager.getLocation();
		solomoPopup.getReword(level, location, new ApiHandler(context, null) {
			@Override
			public void onSuccess(String body) {
				dismissProgress();
				OfferDetailParser parser = ParserTool.parse(new OfferDetailParser(), body);
				setLayout();
				setListener();

				// Only the first successful reward opens the dialog; if it is already showing, the
				// new layout set above simply replaces its content.
				if (!dialog.isShowing()) {
					showDialogWithSetListener();
				}
				// offer is assigned after the listeners are attached; this works because the click
				// handlers read the field when clicked, not when created.
				offer = parser.getParserObject();
				refreshOfferLayout();
			}
			// Both failure paths clear Model state and send the close notice without showing any
			// popup or message.
			@Override
			public void onFail(SolomoResponse solomoResponse) {
				dismissProgress();
				Model.getInstance().clear();
				Model.getInstance().qbonCloseNotify();
			}
			@Override
			public void onConnectFail(String failType, String errorMsg) {
				dismissProgress();
				Model.getInstance().clear();
				Model.getInstance().qbonCloseNotify();
			}
		});
	}

	final void refreshOfferLayout() {
		layout.leftText.setText(context
				.getString(R.string.qbon_popup_offer_get));
		layout.rightText.setText(context
				.getString(R.string.qbon_popup_offer_cancel));
		layout.getOfferTitleText.setText(context
				.getString(R.string.qbon_popup_offer_title));
		layout.offerText.setText(offer.getOfferName());
		// The loader is fetched again lazily if it is null, here and in the click handlers, before
		// any display or cancel call.
		if(imageloader == null){
			imageloader = Model.getInstance().getImageLoader(context,
					R.drawable.qbon_img_alloffers_focus);
		}
		imageloader.displayImage(offer.getOriImage(),
				layout.offerImage);
		// Reports an impression for the shown offer each time the offer layout is refreshed.
		solomoPopup.offerImpression(offer.getB());
	}

	final void refreshWalletTypeLayout(int picRid) {
		layout.leftText.setText(context
				.getString(R.string.qbon_popup_wallet_get));
		layout.rightText.setText(context
				.getString(R.string.qbon_popup_wallet_cancel));
		dialog.setContentView(layout);
		// The loaded offer image is removed so the wallet picture, set as the background, is
		// visible. The click handler has already cancelled any pending load that could overwrite
		// it.
		layout.offerImage.setImageDrawable(null);
		layout.offerImage.setBackgroundResource(picRid);
		layout.offerText.setText(context
				.getString(R.string.qbon_popup_wallet_added_message));
		layout.getOfferTitleText.setText(context
				.getString(R.string.qbon_popup_wallet_added_title));
	}

	final void setLayout() {
		layout = new GetOfferLayout(context);
		dialog.setContentView(layout);
	}

	final void setListener() {
		layout.leftLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isClickable) {
					if(imageloader == null){
						imageloader = Model.getInstance().getImageLoader(context,
								R.drawable.qbon_img_alloffers_focus);
					}
					imageloader.cancelDisplayTask(layout.offerImage);
					requestAddWallet(offer, picRid);
				}
			}
		});
		layout.rightText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isClickable) {
					if (dialog.isShowing()) {
						dialog.dismiss();
						solomoPopup.setBPopup(false);
						
						if(imageloader == null){
							imageloader = Model.getInstance().getImageLoader(context,
									R.drawable.qbon_img_alloffers_focus); //offer layout picture
						}
						imageloader.cancelDisplayTask(layout.offerImage);
					}
				}
			}
		});
	}

	final void requestAddWallet(Offer offer, final int descPicRid) {
		showProgress();
		Location loc = gpsManager.getLocation();
		// This changes the shared offer object before it is sent.
		offer.setWalletSource("7");
		solomoPopup.addWallet(offer, loc, new ApiHandler(context, null) {
			@Override
			public void onSuccess(String body) {
				dismissProgress();
				refreshWalletTypeLayout(picRid);
				setWalletListener();
			}

			@Override
			public void onFail(SolomoResponse solomoResponse) {
				dismissProgress();
				showCustomDialog(solomoResponse.getMessage());
			}

			// On an invalid token the session is logged out, the token is emptied, and the same
			// request is sent again with the same offer and picture.
			@Override
			protected void doInvaildToken(String message) {
				dismissProgress();
				Model.getInstance().logout(context);
				solomoPopup.setToken("");
				requestAddWallet(offer, descPicRid);
			}

			@Override
			public void onConnectFail(String failType, String errorMsg) {
				dismissProgress();
				showCustomDialog(errorMsg);
			}
		});
	}

	final void setWalletListener() {
		layout.leftLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isClickable) {
					Bundle b = new Bundle();
					b.putInt("", 2);
					Intent intent = new Intent(context, QbonActivity.class);
					intent.putExtras(b);
					context.startActivity(intent);
					dialog.dismiss();
				}
			}
		});

		layout.rightText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isClickable) {
					if (dialog.isShowing()) {
						dialog.dismiss();
						solomoPopup.setBPopup(false);
					}
				}
			}
		});
	}

	/**
	 * Stretches the dialog to fill the screen with a transparent window background, so only the
	 * layout's own drawing is visible; the new attributes are set on the window after show().
	 */
	final void showDialogWithSetListener() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		Window window = dialog.getWindow();

		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;

		dialog.show();
		window.setAttributes(params);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// when back key pressed..
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}

		});
		// when dialog dismiss
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
			}

		});
	}

	final void showCustomDialog(String message) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setMessage(message);
		b.setPositiveButton(context.getString(R.string.qbon_confirm_text), null);
		b.show();
	}

	private ProgressDialog progress;

	/**
	 * isClickable is cleared even when there is no progress dialog, so clicks stay blocked until
	 * dismissProgress runs from a callback.
	 */
	private void showProgress() {
		if (progress != null && !progress.isShowing()) {
			progress.show();
		}
		isClickable = false;
	}

	final void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		isClickable = true;
	}
}
