/*
 * Builds the start screen in one full-screen FreeLayout from three images laid on the landing
 * background.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.view.CustomImage;

/**
 * Landing page shown while the SDK starts: the logo over a light on the landing background, and
 * the footer along the bottom.
 */
public class LandingPageLayout extends FreeLayout {

	public LandingPageLayout(Context context) {
		super(context);
		setFreeLayoutFF();
		setBackgroundResource(R.drawable.qbon_bg_landingpage);

		// Light and logo are both centred. The light is added first, so the smaller 300-unit logo
		// draws over the 560-unit light.
		addFreeView(new CustomImage(context, R.drawable.qbon_img_landingpage_light), 560, 560, new int[]{CENTER_IN_PARENT});
		addFreeView(new CustomImage(context, R.drawable.qbon_img_landingpage_logo), 300, 300, new int[]{CENTER_IN_PARENT});
		addFreeView(new CustomImage(context, R.drawable.qbon_img_landingpage_footer), 640, 120, new int[]{ALIGN_PARENT_BOTTOM});
	}
}
