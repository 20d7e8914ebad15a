/*
 * A horizontal scroll view that holds one horizontal LinearLayout of tabs; fill-viewport makes
 * that row at least as wide as the strip. The fields keep the pager, its listener, and the current
 * position and offset for the listeners to share. scrollToChild moves the view to a given tab.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs over a ViewPager that scrolls to keep the current tab in view. TabClickListener
 * and TabPageChangeListener work on these fields.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView{
	ViewPager pager;
	ViewPager.OnPageChangeListener pageListener;
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	LinearLayout tabsContainer;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs){
		super(context, attrs);
		setFillViewport(true);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer);
	}

	// Scrolls so the tab at position, moved on by offset pixels, sits at the strip's left edge.
	void scrollToChild(int position, int offset){
		if (tabsContainer.getChildCount() == 0){
			return;
		}
		// For a tab whose left edge is at 300 with an offset of 20, this scrolls to x = 320; y
		// always stays 0.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
	}
}
