package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Gallery;

import java.util.Timer;

/**
 * A gallery with the ability to detect when items become un(/re)-selected.
 */
public class SmallGallery extends Gallery {
	
	/**
	 * Camera is never used by the shown methods; the ellipse fields below drive the vertical
	 * placement of children in drawChild.
	 */
	private Camera camera = new Camera();
	private int ellipseMajor;
	private int ellipseMinor;
	private int majorSquared;
	private int minorSquared;
	private int centerY;
	private int maxSpread = 100;
	private int maxRotationAngle = 60;
	private int maxZoom = -120;
	private int centerX = 0;
	
	 AdapterView.OnItemSelectedListener onItemReallySelectedListener;
	 Timer timer = new Timer();
	 int lastLeft = Integer.MIN_VALUE;
	 
	 private int halfWidth = 0; // Stores half of the width of the coverflow.
	 
	 private boolean measured = false;
	
	public SmallGallery(Context context) {
		this(context, null);
	}

	public SmallGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmallGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Without this, getChildStaticTransformation would not be called for each child.
		setStaticTransformationsEnabled(true);
		// Without this, getChildDrawingOrder would not be consulted and children would draw in
		// index order.
		setChildrenDrawingOrderEnabled(true);
	}
	
	/**
	 * A cancelled java.util.Timer cannot schedule again, so a new one is made. Each call pushes
	 * the pending check back to 50 ms from now, and the task runs on the Timer's own thread.
	 */
	final void restartTimer() {
		timer.cancel();
		timer = new Timer();
		timer.schedule( new GalleryScrollTask2(this), 50 );
	}
	
	
    /**
     * Reports the current selection to the listener.
     */
	final void notifyItemSelected() {
		if (onItemReallySelectedListener != null) {
			// A negative position means no selection, which is reported as onNothingSelected.
			int currentPosition = getSelectedItemPosition();
			if( currentPosition >= 0 )
				onItemReallySelectedListener.onItemSelected(this, getSelectedView(), currentPosition, getAdapter().getItemId(currentPosition));
			else
				onItemReallySelectedListener.onNothingSelected(this);
		}
	}
	
	private int getCenterOfCoverflow() {
		// Horizontal center inside the padding. For example, width 400 with padding 20 left and 40
		// right gives (400 - 60) / 2 + 20 = 190.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) /2 + getPaddingLeft();
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View view, long drawingTime) {
		
		boolean isRender = true;
		int childLeftPos = view.getLeft();
		int diff = childLeftPos - getWidth() / 2;
		diff += 360 - childLeftPos + 80;
		// Offset of the child's center from the gallery's center, which is the x of the ellipse
		// equation.
		diff = childLeftPos - getWidth() / 2 + view.getWidth() / 2;
		// Ellipse y² = b²(1 - x²/a²). When |diff| exceeds ellipseMajor this goes negative, sqrt
		// gives NaN and the int cast yields 0.
		double ySquared = minorSquared * (1 - Math.pow(diff, 2) / majorSquared);
		int top = (int) (centerY - Math.sqrt(ySquared));
		int childTop = top - (view.getHeight() / 2);

		// Children whose top would land above the view are skipped but still report true.
		if( childTop >= 0 ) {
		
			// The child is moved vertically on every draw, so its top always follows the curve.
			view.layout(childLeftPos, childTop, childLeftPos + view.getWidth(), childTop + view.getHeight());		
			isRender = super.drawChild(canvas, view, drawingTime);
		}
		return isRender;
	}
	
	/**
	 * Draws the children from the selected one on in reverse order,
	 * so the selected item is drawn last and stays on top.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int selectedPos = getSelectedItemPosition() - getFirstVisiblePosition();
		if (selectedPos < 0)
			return i;
		// Example with 5 children and selectedPos 2: i = 0,1,2,3,4 maps to 0,1,4,3,2.
		if (i >= selectedPos) {	
			if (i >= selectedPos && i >= selectedPos)
	    		return (childCount - 1) - i + selectedPos;
		}
		return i;
	}
	

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// The result of super is ignored and true is always returned, so the transformation is
		// always applied.
		super.getChildStaticTransformation(child, t);	
		return true;
	}
	
	
	/**
	 * Gets the height for the ellipse CoverFlow.
	 * @return The height for the ellipse CoverFlow, in pixels.
	 */
	public int getEllipseMinor() {
		return ellipseMinor;
	}
	
	/**
	 * Gets the maximum degree of the rotation (in degrees) of the items on the left and right sides of the coverflow.<br />
	 * Note: By default, will be set at 60 degrees. 
	 * @return The maximum rotation degree.
	 */
	public int getMaxRotationAngle() {
		return maxRotationAngle;
	}
	
	/**
	 * Gets the maximum zooming (in pixels) of the items on the left and right of the focused item.<br />
	 * Note: By default, will be set at -120 pixels.
	 * @return The maximum zooming (in pixels) of the items on the left and right of the focused item.
	 */	
	public int getMaxZoom() {
		return maxZoom;
	}

	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Every layout takes the major axis from the measured width, rounded, and the minor axis
		// from the measured height unless setEllipseMinor gave one (measured).
		this.ellipseMajor = (int) (getMeasuredWidth() * 1.0f + 0.5f);
		if(!measured){
			this.ellipseMinor = (int) (getMeasuredHeight() * 1.0f + 0.5f);
		}
		this.majorSquared = (int) Math.pow(ellipseMajor, 2);
		this.minorSquared = (int) Math.pow(ellipseMinor, 2);
		// With ellipseMinor equal to height 200, centerY is 200 + (200 - 100) = 300, so a centered
		// child gets top 300 - 200 = 100.
		centerY = getMeasuredHeight() + (ellipseMinor - (getMeasuredHeight() / 2));
		halfWidth = getWidth() / 2;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Computed before super, from the view's current width and padding.
		centerX = getCenterOfCoverflow();		
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Releasing the finger starts the settle check rather than reporting at once.
		if( ev.getAction() == MotionEvent.ACTION_UP )
			restartTimer();
		
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The view is gone, so its settle check and the Timer's thread end with it.
		timer.cancel();
		super.onDetachedFromWindow();
	}

	/**
	 * Sets the height for the ellipse CoverFlow.
	 * @param ellipseHeight The height for the ellipse CoverFlow, in pixels.
	 */
	public void setEllipseMinor(int ellipseHeight) {
		// Passing 0 clears measured, so the next layout takes the minor axis from the measured
		// height again; any other height is kept from the next layout on.
		if(ellipseHeight == 0){
			measured = false;
		} else {
			measured = true;
		}
		ellipseMinor = ellipseHeight;
	}

	/**
	 * Sets the maximum rotation angle (in degrees) of the items on the left and right sides of the coverflow.<br />
	 * Note: By default, will be set at 60 degrees.   
	 * @param maxRotationAngle The maximum rotation angle (in degrees) of the items on the left and right sides of the coverflow.
	 */
	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	/**
	 * Sets the maximum zooming (in pixels) of the items on the left and right of the focused item.<br />
	 * Note: By default, will be set at -120 pixels.
	 * @param maxZoom The maximum zooming (in pixels) of the items on the left and right of the focused item.
	 */
	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}
	
	
	/**
	 * This listener fires only through notifyItemSelected, not on every Gallery selection change.
	 */
	public void setOnItemReallySelectedListener(AdapterView.OnItemSelectedListener listener) {
		onItemReallySelectedListener = listener;
	}
	
}
