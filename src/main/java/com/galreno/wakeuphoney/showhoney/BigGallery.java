package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.Gallery;

import java.util.Timer;

/**
 * The plain-row twin of SmallGallery: reports the item that stays selected once a fling settles,
 * checked by GalleryScrollTask every 50 ms after the finger lifts.
 */
public class BigGallery extends Gallery {
	AdapterView.OnItemSelectedListener onItemReallySelectedListener;
	Timer timer = new Timer();
	int lastSelectedPosition = Integer.MIN_VALUE;

	public BigGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void restartSelectionTimer() {
		timer.cancel();
		timer = new Timer();
		timer.schedule(new GalleryScrollTask(this), 50);
	}

	final void notifyReallySelected() {
		if (onItemReallySelectedListener != null) {
			int currentPosition = getSelectedItemPosition();
			if (currentPosition >= 0)
				onItemReallySelectedListener.onItemSelected(this, getSelectedView(), currentPosition, getAdapter().getItemId(currentPosition));
			else
				onItemReallySelectedListener.onNothingSelected(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP)
			restartSelectionTimer();
		return super.onTouchEvent(ev);
	}
}
