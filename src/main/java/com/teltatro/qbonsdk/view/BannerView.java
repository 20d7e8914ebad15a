/*
 * Builds the banner strip once; callers fill bannerPager and toggle the public arrow layouts.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Banner strip: a pager over a placeholder background, with previous/next arrows at its sides.
 * The arrows start hidden; the offer list shows them as pages allow.
 */
public class BannerView extends FreeLayout {
	public ViewPager bannerPager;
	public FreeLayout leftLayout;
	public FreeLayout rightLayout;

	public BannerView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.qbon_ad_banner);

		// Added first, so the arrow strips added after it are drawn over it.
		bannerPager = (ViewPager) addFreeView(new ViewPager(context), MATCH_PARENT, MATCH_PARENT);

		// A 70-wide touch strip at each side, with the 30 by 54 arrow centred in it.
		leftLayout = (FreeLayout) addFreeView(new FreeLayout(context), 70, MATCH_PARENT, new int[]{ALIGN_PARENT_LEFT});
		leftLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_ad_prev), 30, 54, new int[]{CENTER_IN_PARENT});
		leftLayout.setVisibility(View.GONE);

		rightLayout = (FreeLayout) addFreeView(new FreeLayout(context), 70, MATCH_PARENT, new int[]{ALIGN_PARENT_RIGHT});
		rightLayout.addFreeView(new CustomImage(context, R.drawable.qbon_btn_ad_next), 30, 54, new int[]{CENTER_IN_PARENT});
		rightLayout.setVisibility(View.GONE);
	}
}
