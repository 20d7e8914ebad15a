package com.teltatro.qbonsdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.CameraLayout;

import java.io.ByteArrayOutputStream;

public class CameraFragment extends BaseFragment {

	CameraLayout layout;
	
	@Override
	protected void init() {

	}

	@Override
	protected void setLayout() {
		layout = new CameraLayout(context);
		// Receives the captured bitmap in msg.obj and shows progress while it is processed off the
		// main thread.
		layout.cameraView.addHandler(new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				showProgressBar();
				try{
					transImage((Bitmap)msg.obj);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void setListener() {
		// Tapping the preview takes the shot. OutOfMemoryError is caught here as well as
		// exceptions.
		layout.cameraView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					layout.cameraView.takePicture();
				}catch(Exception e){
					e.printStackTrace();
				}catch(OutOfMemoryError e){
					e.printStackTrace();
				}
			}
		});
		layout.backLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});
	}

	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		
	}

	@Override
	public ViewGroup getLayout() {
		return layout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		init();
		setLayout();
		setListener();

		Toast.makeText(context, context.getString(R.string.qbon_share_facebook_photo_mission_hint_text), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Runs on the main thread once processing is done. It hands the result to the previous page,
	 * recycles the source bitmap and goes back. This needs a controller stored under
	 * KEY_CONTROLLER_LAST.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			dismissProgressBar();
			// processing failed: the page stays, so the picture can be taken again
			if(msg.obj == null) return;
			// take picture success now: the previous page reads the photo as JPEG bytes, next to
			// its own data
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			((Bitmap) msg.obj).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			getLastController().getFragmantData().put(BaseFragment.KEY_CAREMA_PHOTO_DATA, jpeg.toByteArray());
			if(mBitmap != null) {
				mBitmap.recycle();
				mBitmap = null;
			}
			fragmentState.onBack();
		}
	};
	
	Bitmap mBitmap;
	
	/**
	 * Processing runs on a worker thread. On a failure the handler gets an empty message, which
	 * only takes the progress dialog down; the page does not go back.
	 */
	final void transImage(Bitmap bitmap){
		mBitmap = bitmap;
		new Thread(){
			public void run(){
				int width = 474;
				int left = 0;
				int top = 0;
				try{
					int inWidth = mBitmap.getWidth();
					int inHeight = mBitmap.getHeight();
					int side = Math.min(inWidth, inHeight);
					
					Matrix matrix = new Matrix();
					// The rotation from the photo's orientation is applied before scaling, so both
					// end up in one matrix.
					int degree = ViewUtil.getCameraPhotoOrientation(mBitmap);
					matrix.postRotate(degree);
					// Scales so the shorter side maps to 474; the middle square of the photo, taken in
					// its own pixels, is kept.
					float scaleSize = (float)width/side;
					
					if(inWidth < inHeight){
						top = (inHeight - side)/2;
					}else{
						left = (inWidth - side)/2;
					}
					
					matrix.postScale(scaleSize, scaleSize);
					Bitmap bitmap = Bitmap.createBitmap(mBitmap, left, top, side, side, matrix, false);
					
					matrix = null;
					handler.sendMessage(handler.obtainMessage(0,bitmap));
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}catch(OutOfMemoryError e){
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}

}
