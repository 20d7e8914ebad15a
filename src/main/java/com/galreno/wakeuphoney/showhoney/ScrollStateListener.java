package com.galreno.wakeuphoney.showhoney;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.galreno.wakeuphoney.R;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final ShowOneHoney activity;
	ScrollStateListener(ShowOneHoney activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	
		// selectedTab keeps the visible row count and scrollOffset the total count, both used
		// later by onScrollStateChanged and the click listener.
		activity.selectedTab = visibleItemCount;
		activity.scrollOffset = totalItemCount;
		
		Rect r = new Rect();
        for (int i = 0; i < activity.selectedTab; i++) { // This will loop through all of the visible views
            View v = view.getChildAt(i);
            // Views with no id (-1) and the grid header are skipped.
            if (v.getId() != -1 && v.getId() != R.id.show_one_honey_grid_header_RelativeLayout) {
            	// Two list rows map to one adapter item, so rows 6 and 7 both give item 3.
            	activity.adapter.onItemScrolled((activity.listView.getFirstVisiblePosition() + i) / 2);
            }
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		Rect r = new Rect();
        // This uses the visible count saved by the last onScroll.
        for (int i = 0; i < activity.selectedTab; i++) { // This will loop through all of the visible views
            View v = view.getChildAt(i);
            if (v.getId() != -1 && v.getId() != R.id.show_one_honey_grid_header_RelativeLayout) {
            	v.getLocalVisibleRect(r); // Getting the values for our Rect from the view

                double percenttopBottomShowing;
                int netPos;
                float f_height_fix = r.height();
                float f_height = v.getHeight();
                // The factor 3 makes one third of the height enough. For example, 100 of 300
                // visible pixels gives 1.0 and the item plays.
                percenttopBottomShowing = 3.0 * f_height_fix /f_height;
                netPos = (activity.listView.getFirstVisiblePosition() + i) / 2;
                
                if( percenttopBottomShowing >= 1.0 ) {
                	// An item the user paused is not restarted automatically.
                	if( activity.adapter.pausedByUser[netPos] == false ) {
                		activity.adapter.playItem(netPos);
                	}
                }
                else {
                	// Once mostly hidden, the pause flag is cleared, so the item plays again when
                	// it next comes into view.
                	activity.adapter.pausedByUser[netPos] = false;
                	activity.adapter.stopItem(netPos);
            	}
            }
        }
	}

}
