/*
 * Same fill-and-overflow sizing for a VideoView at a fixed 270:480 ratio. The superclass measure
 * is not called, so the result depends only on the incoming specs and these constants.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Measures itself to cover the available space at the aspect ratio of a 270x480 video.
 */
public class CustomVideoView extends VideoView{
	public CustomVideoView(Context context){
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);

	    int videoWidth = 270;
	    int videoHeight = 480;
	    float widthScale = (float) width / (float) videoWidth;
		float heightScale = (float) height / (float) videoHeight;

		// Only the dimension that falls short is enlarged. For 1000x1920, heightScale 4.0 beats
		// widthScale of about 3.70, so the width becomes 1080 and the height stays 1920. For equal
		// scales the default sizes are kept.
		if (heightScale > widthScale) {
			width = (int) (videoWidth * heightScale);
		} else if (heightScale < widthScale) {
			height = (int) (videoHeight * widthScale);
		}
		setMeasuredDimension(width, height);
	}


}
