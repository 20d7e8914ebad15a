/*
 * Shows a bitmap snapshot of a view as a full-screen animated popup over a translucent white
 * backdrop, each in its own PopupWindow built once in the constructor. showPopup shows the
 * backdrop first and the snapshot over it. When the snapshot popup is dismissed, backgroundHandler
 * waits ENTER_MILLION_SECONDS, calls the listener given to setDismissListener, then removes the
 * backdrop. Both handlers are bound to the Looper of the thread that creates this object, so their
 * work runs there.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class PopupUtil {
	private PopupWindow popupWindow;
	PopupWindow backgroundWindow;

	private ImageView imageView;

	public static final int ENTER_MILLION_SECONDS = 500;
	public static final int OUT_MILLION_SECONDS = 300;

	public PopupUtil(Context c) {
		imageView = new ImageView(c);

		View backgroundView = new View(c);
		backgroundView.setBackgroundColor(Color.parseColor("#88FFFFFF"));
		backgroundWindow = new PopupWindow(backgroundView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow = new PopupWindow(imageView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);

	}

	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public interface IDisCallback {
		void onFinish();
	}

	IDisCallback callback;

	public void setDismissListener(IDisCallback listener) {
		this.callback = listener;
	}

	public void showPopup(View display, View rootView, int animationRes) {
		showPopup(display, rootView, animationRes, false);
	}

	public void showPopup(View display, View rootView, int animationRes, boolean isAutoDismiss) {
		popupWindow.setAnimationStyle(animationRes);

		// The drawing cache is turned on so getDrawingCache returns a bitmap of what display
		// currently shows; the popup holds that picture, not the live view.
		display.setDrawingCacheEnabled(true);

		imageView.setImageBitmap(display.getDrawingCache());
		backgroundWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundHandler.sendMessageDelayed(new Message(), ENTER_MILLION_SECONDS);
			}
		});
		if (isAutoDismiss) {
			// Auto-dismiss fires 800 ms after showing (500 + 300). The dismiss listener then
			// removes the backdrop 500 ms later.
			handler.sendMessageDelayed(new Message(), ENTER_MILLION_SECONDS + 300);
		}
	}

	Handler backgroundHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (callback != null)
				callback.onFinish();
			backgroundWindow.dismiss();
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissPopup();
		}
	};

}
