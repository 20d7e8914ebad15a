/*
 * Intercepts touches in dispatchTouchEvent before the list sees them. A down event records the
 * start point, the row under it and a fresh VelocityTracker. A move past the touch slop
 * horizontally, while staying inside it vertically, switches to slide mode. From then on every
 * event goes to slide and the list gets none. slide drags the row and, on release, slides it out
 * or back; SlideOutListener reports the result when the animation ends.
 */
package com.galreno.wakeuphoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows can be swiped out to the right or to the left. A row dragged past half
 * its width, or flung, slides out; then the remove listener hears the side and the row's position.
 * A shorter drag slides the row back. Vertical drags scroll the list as usual.
 */
public class SlideListView extends ListView{
	// dp per second; a faster horizontal fling removes the row whatever the distance.
	private static final int SNAP_VELOCITY = 600;
	SwipeListener removeListener;
	private final int touchSlop;
	private final float snapVelocity;
	private VelocityTracker velocityTracker;
	private int slidePosition = INVALID_POSITION;
	private View itemView;
	private float downX;
	private float downY;
	private boolean isSlide = false;

	public SlideListView(Context context, AttributeSet attrs){
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// At density 2, 600 dp/s becomes 1200 pixels per second, which is the unit
		// computeCurrentVelocity(1000) reports.
		snapVelocity = SNAP_VELOCITY * context.getResources().getDisplayMetrics().density;
	}

	public void setRemoveListener(SwipeListener listener){
		removeListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				isSlide = false;
				slidePosition = pointToPosition((int) downX, (int) downY);
				// Children are counted from the first visible row, so list position 12 with first
				// visible position 10 is child 2. A touch that lands on no row leaves itemView
				// null, and that gesture never slides.
				itemView = slidePosition == INVALID_POSITION ? null : getChildAt(slidePosition - getFirstVisiblePosition());
				if (velocityTracker != null){
					velocityTracker.recycle();
				}
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (velocityTracker != null){
					velocityTracker.addMovement(event);
				}
				if (!isSlide && itemView != null && Math.abs(event.getX() - downX) > touchSlop
						&& Math.abs(event.getY() - downY) < touchSlop){
					isSlide = true;
					// The list and the row stop treating this touch as a press or a scroll.
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				break;
			default:
				break;
		}
		if (isSlide){
			slide(event);
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	private void slide(MotionEvent event){
		float dx = event.getX() - downX;
		switch (event.getAction()){
			case MotionEvent.ACTION_MOVE:
				itemView.setTranslationX(dx);
				return;
			case MotionEvent.ACTION_UP:
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				int half = itemView.getWidth() / 2;
				// Either test alone is enough. For a 400-pixel row, half is 200, so a slow
				// 250-pixel drag still slides out to the right.
				if (velocityX > snapVelocity || dx > half){
					slideOut(Side.RIGHT);
				}else if (velocityX < -snapVelocity || dx < -half){
					slideOut(Side.LEFT);
				}else{
					itemView.animate().translationX(0).setListener(null);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancel puts the row back without reporting a removal.
				itemView.animate().translationX(0).setListener(null);
				break;
			default:
				return;
		}
		// Slide mode ends only on up or cancel; moves return early and keep the tracker.
		isSlide = false;
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private void slideOut(Side side){
		int width = itemView.getWidth();
		itemView.animate().translationX(side == Side.RIGHT ? width : -width)
				.setListener(new SlideOutListener(this, itemView, side, slidePosition));
	}
}
