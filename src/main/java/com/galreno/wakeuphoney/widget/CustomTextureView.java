/*
 * Measures the view to fill the parent's space at a fixed 270:480 ratio, overflowing one dimension
 * instead of leaving bars. It uses whichever of the two candidate scales is larger. The
 * overflowing part is then left to the parent to clip or position.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Measures itself to cover the available space at the aspect ratio of a 270x480 video.
 */
public class CustomTextureView extends TextureView{
	public CustomTextureView(Context context){
		super(context);
	}

	public CustomTextureView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public CustomTextureView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	/**
	 * Example: a 1000x1920 space gives scales 4.0 (from height) and about 3.70 (from width), so
	 * the larger one wins and the measure is 1080x1920. An UNSPECIFIED spec yields 0 from
	 * getDefaultSize, which collapses both dimensions to 0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int screenWidth = getDefaultSize(0, widthMeasureSpec);
		final int screenHeight = getDefaultSize(0, heightMeasureSpec);
	    final int videoWidth = 270;
	    final int videoHeight = 480;
	    // Despite the names, scaleWidth comes from the height and scaleHeight from the width.
	    float scaleWidth = (float) screenHeight / (float) videoHeight;
		float scaleHeight = (float) screenWidth / (float) videoWidth;

		int width;
		int height;
		if (scaleWidth > scaleHeight) {
			width = (int) (videoWidth * scaleWidth);
			height = screenHeight;
		} else if (scaleWidth < scaleHeight) {
			width = screenWidth;
			height = (int) (videoHeight * scaleHeight);
		} else {
			width = screenWidth;
			height = screenHeight;
		}
		setMeasuredDimension(width, height);
	}


}
