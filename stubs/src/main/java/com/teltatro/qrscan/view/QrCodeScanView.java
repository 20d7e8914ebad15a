// Stand-in for the camera QR scanner module's view (the camera is a device this machine lacks):
// once on screen it decodes the camera picture (see CameraPreviewView) with ZXing and hands the
// code to the handler set with setIHandler. A picture with no code gives no result, as a camera
// looking at no code would.
package com.teltatro.qrscan.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teltatro.qrscan.IHandler;

public class QrCodeScanView extends CameraPreviewView {
	private IHandler resultHandler;

	public QrCodeScanView(Context context) {
		super(context);
	}

	public void setIHandler(IHandler handler) {
		resultHandler = handler;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				scan();
			}
		});
	}

	final void scan() {
		Bitmap picture = frame();
		if (picture == null || resultHandler == null || getWindowToken() == null) {
			return;
		}
		int[] pixels = new int[picture.getWidth() * picture.getHeight()];
		picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
		try {
			Result result = new QRCodeReader().decode(image);
			resultHandler.receiveResult(result, picture);
		} catch (NotFoundException e) {
			// no code in view
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
