/*
 * Treats a selection as final only once the selected view stops moving. Each restartSelectionTimer
 * call replaces the Timer, so a burst of scroll events leaves only one pending check, and
 * notifyReallySelected then passes the settled position to onItemReallySelectedListener.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Gallery;

import java.util.Timer;

/**
 * The plain-row twin of SmallGallery, as far as GalleryScrollTask uses it: the task checks every
 * 50 ms whether the selected view still moves and then reports the selection.
 */
public class BigGallery extends Gallery {
	AdapterView.OnItemSelectedListener onItemReallySelectedListener;
	Timer timer = new Timer();
	int lastSelectedLeft = Integer.MIN_VALUE;

	public BigGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void restartSelectionTimer() {
		// A cancelled java.util.Timer cannot schedule again, so a new instance is needed for each
		// restart.
		timer.cancel();
		timer = new Timer();
		timer.schedule(new GalleryScrollTask(this), 50);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The view is gone, so its settle check and the Timer's thread end with it.
		timer.cancel();
		super.onDetachedFromWindow();
	}

	final void notifyReallySelected() {
		if (onItemReallySelectedListener != null) {
			int currentPosition = getSelectedItemPosition();
			// A negative position means nothing is selected, which is reported as
			// onNothingSelected.
			if (currentPosition >= 0)
				onItemReallySelectedListener.onItemSelected(this, getSelectedView(), currentPosition, getAdapter().getItemId(currentPosition));
			else
				onItemReallySelectedListener.onNothingSelected(this);
		}
	}
}
