/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager and passes every event on to the strip's
 * optional pageListener. The strip's currentPosition and offset are written during scrolling and
 * then read when it redraws.
 */
package com.galreno.wakeuphoney.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final PagerSlidingTabStrip strip;

	TabPageChangeListener(PagerSlidingTabStrip strip){
		this.strip = strip;
	}

	@Override
	public void onPageScrollStateChanged(int state){
		if (state == ViewPager.SCROLL_STATE_IDLE){
			// Once scrolling stops, snaps the strip to the settled page with no partial offset.
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}
		if (strip.pageListener != null){
			strip.pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		// The fraction is converted to pixels using that tab's width. Example: 0.25 of a 200px tab
		// gives 50. This assumes the container has a child at position.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
		strip.invalidate();
		// The forwarding runs after the strip updates, so the external listener sees the strip
		// already moved.
		if (strip.pageListener != null){
			strip.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position){
		if (strip.pageListener != null){
			strip.pageListener.onPageSelected(position);
		}
	}
}
