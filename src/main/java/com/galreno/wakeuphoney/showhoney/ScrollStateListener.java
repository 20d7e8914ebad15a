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
	
		// The visible and total row counts are kept; onScrollStateChanged reads the visible one.
		activity.visibleItemCount = visibleItemCount;
		activity.totalItemCount = totalItemCount;
		
        for (int i = 0; i < activity.visibleItemCount; i++) { // This will loop through all of the visible views
            View v = view.getChildAt(i);
            // Views with no id and the grid header are skipped.
            if (v.getId() != View.NO_ID && v.getId() != R.id.show_one_honey_grid_header_RelativeLayout) {
            	// Two list rows map to one adapter item, so rows 6 and 7 both give item 3.
            	activity.adapter.onItemScrolled((activity.listView.getFirstVisiblePosition() + i) / 2);
            }
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		Rect r = new Rect();
        // This uses the visible count saved by the last onScroll.
        for (int i = 0; i < activity.visibleItemCount; i++) { // This will loop through all of the visible views
            View v = view.getChildAt(i);
            if (v.getId() != View.NO_ID && v.getId() != R.id.show_one_honey_grid_header_RelativeLayout) {
            	v.getLocalVisibleRect(r); // Getting the values for our Rect from the view

                double visibleShare;
                int itemPosition;
                float visibleHeight = r.height();
                float height = v.getHeight();
                // The factor 3 makes one third of the height enough. For example, 100 of 300
                // visible pixels gives 1.0 and the item plays.
                visibleShare = 3.0 * visibleHeight /height;
                itemPosition = (activity.listView.getFirstVisiblePosition() + i) / 2;
                
                if( visibleShare >= 1.0 ) {
                	// An item the user paused is not restarted automatically.
                	if( activity.adapter.pausedByUser[itemPosition] == false ) {
                		activity.adapter.playItem(itemPosition);
                	}
                }
                else {
                	// Once mostly hidden, the pause flag is cleared, so the item plays again when
                	// it next comes into view.
                	activity.adapter.pausedByUser[itemPosition] = false;
                	activity.adapter.stopItem(itemPosition);
            	}
            }
        }
	}

}
