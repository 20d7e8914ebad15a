// Stand-in for the camera module's preview view (the camera is a device this machine lacks): the
// "camera" sees one picture, read from the file named by the system property qbon.camera.image
// (default stubs/data/camera.png). The view shows it as the preview; takePicture hands a copy of
// it to the added Handler as Message.obj.
package com.teltatro.qrscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

public class CameraPreviewView extends View {
	private Bitmap frame;
	private Handler handler;

	public CameraPreviewView(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	/** The picture in front of the camera, or null when there is none. */
	protected Bitmap frame() {
		if (frame == null) {
			frame = BitmapFactory.decodeFile(System.getProperty("qbon.camera.image", "stubs/data/camera.png"));
		}
		return frame;
	}

	public void addHandler(Handler handler) {
		this.handler = handler;
	}

	public void takePicture() {
		Bitmap picture = frame();
		if (picture != null && handler != null) {
			handler.obtainMessage(0, picture.copy(Bitmap.Config.ARGB_8888, true)).sendToTarget();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap picture = frame();
		if (picture != null) {
			// centre crop, as a camera preview fills its view
			float scale = Math.max((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
			int w = (int) (getWidth() / scale);
			int h = (int) (getHeight() / scale);
			int x = (picture.getWidth() - w) / 2;
			int y = (picture.getHeight() - h) / 2;
			canvas.drawBitmap(picture, new Rect(x, y, x + w, y + h), new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}
}
