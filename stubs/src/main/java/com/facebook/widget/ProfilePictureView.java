// Stand-in for the Facebook SDK 3.x ProfilePictureView (a sign-in service this machine cannot
// reach): an ImageView child showing a square picture of the user. With no Graph to load it from,
// a user's picture is a plain square in a colour of its id, and no user gets the grey blank.
package com.facebook.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ProfilePictureView extends FrameLayout {

	private static final int SIZE = 200;

	private final ImageView image;

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new ImageView(context);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setProfileId(null);
	}

	public void setProfileId(String profileId) {
		Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		// The SDK shows a silhouette for no id and loads the real picture otherwise.
		picture.eraseColor(profileId == null ? Color.LTGRAY : 0xff000000 | profileId.hashCode());
		image.setImageBitmap(picture);
	}
}
