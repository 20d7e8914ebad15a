/*
 * Draws a circular dial with a ring, an inner circle, clock-face labels and a progress arc, and
 * lets the user drag a bitmap knob around it. onMeasure derives the center, radius and arc bounds
 * from the view size. onTouchEvent passes each touch point to updateFromTouch, which turns it into
 * an angle clockwise from 12 o'clock and moves the knob's mark point. setAngle and setProgress
 * keep angle, percent and progress in step, use angleChanged to stop them calling each other
 * endlessly, and report changes to the listener; onDraw reads the mark point to place the knob.
 */
package com.galreno.wakeuphoney.edithoney;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.widget.LayoutHelper;

public class CircularSeekBar extends View {
    /**
     * The radii and arc edges are in pixels and are set in onMeasure; bitmapX and bitmapY are the
     * knob image's top-left corner, recomputed on every draw.
     */
    private float left,right,top,bottom,centerX,centerY,radius,innerRadius,knobRadius,startX,startY,bitmapX,bitmapY;
    /**
     * angle is the sweep in degrees clockwise from 12 o'clock. startAngle 270 is where 12 o'clock
     * lies in Canvas angles, which start at 3 o'clock and grow clockwise.
     */
    private int startAngle = 270, angle = 0, progress, progressPercent, maxProgress = 100, barWidth = 7, viewHeight, viewWidth;
    private float markPointX = 0, markPointY = 0;
    /**
     * Pixels of slack added outside the ring and inside the inner radius when deciding whether a
     * touch counts.
     */
    private float adjustmentFactor = 100;
    private boolean pressed = false, angleChanged = false;
    private Bitmap activeBitmap,idleBitmap;
    private RectF arcBounds = new RectF();
    /**
     * A default listener is set at construction so setProgress has something to notify before a
     * caller supplies one.
     */
    private OnCircularProgressListener seekBarChangeListener = new EmptySeekBarListener(this);
    private Context context;

    private Paint progressPaint = new Paint();
    private Paint backGroundPaint = new Paint();
    private Paint ringPaint = new Paint();

    public CircularSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        progressPaint.setColor(Color.parseColor("#FFABEFEE"));
        backGroundPaint.setColor(Color.parseColor("#00000000"));
        ringPaint.setColor(Color.parseColor("#96FFFFFF"));
        progressPaint.setAntiAlias(true);
        backGroundPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(13f);
        backGroundPaint.setStrokeWidth(5f);
        ringPaint.setStrokeWidth(13f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true); // 反鋸齒
        backGroundPaint.setStyle(Paint.Style.STROKE);
        backGroundPaint.setAntiAlias(true); // 反鋸齒
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true); // 反鋸齒

        // context must be stored before loadBitmaps, which reads resources through it.
        this.context = context;
        loadBitmaps();
    }

    public CircularSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        progressPaint.setColor(Color.parseColor("#FFABEFEE"));
        backGroundPaint.setColor(Color.parseColor("#00000000"));
        ringPaint.setColor(Color.parseColor("#96FFFFFF"));
        progressPaint.setAntiAlias(true);
        backGroundPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(13f);
        backGroundPaint.setStrokeWidth(5f);
        ringPaint.setStrokeWidth(13f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true); // 反鋸齒
        backGroundPaint.setStyle(Paint.Style.STROKE);
        backGroundPaint.setAntiAlias(true); // 反鋸齒
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true); // 反鋸齒

        this.context = context;
        loadBitmaps();
    }

    public CircularSeekBar(final Context context) {
        super(context);

        progressPaint.setColor(Color.parseColor("#FFABEFEE"));
        backGroundPaint.setColor(Color.parseColor("#00000000"));
        ringPaint.setColor(Color.parseColor("#96FFFFFF"));
        progressPaint.setAntiAlias(true);
        backGroundPaint.setAntiAlias(true);
        ringPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(13f);
        backGroundPaint.setStrokeWidth(5f);
        ringPaint.setStrokeWidth(13f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true); // 反鋸齒
        backGroundPaint.setStyle(Paint.Style.STROKE);
        backGroundPaint.setAntiAlias(true); // 反鋸齒
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true); // 反鋸齒

        this.context = context;
        loadBitmaps();
    }

    private void updateFromTouch(final float x, final float y, final boolean up) {
        // A touch counts only inside the band from innerRadius - adjustmentFactor to radius +
        // adjustmentFactor, and never on lift; otherwise the knob only loses its pressed look and
        // the angle stays where it was.
        final float distance = (float) Math.sqrt(Math.pow(x - centerX, 2)
                + Math.pow(y - centerY, 2));
        if (distance < radius + adjustmentFactor
                && distance > innerRadius - adjustmentFactor && !up) {
            pressed = true;
            // atan2(x - centerX, centerY - y) measures clockwise from straight up. Subtracting
            // PI/2 converts it to the cos/sin convention, whose zero points right, so the mark
            // lands on the ring under the finger.
            markPointX = (float) (centerX + (radius * Math.cos(Math.atan2(x
                            - centerX, centerY - y) - (Math.PI / 2))));
            markPointY = (float) (centerY + (radius * Math.sin(Math.atan2(x
                            - centerX, centerY - y) - (Math.PI / 2))));
            // Adding 360 and then taking the remainder maps atan2's range of -180 to 180 degrees
            // onto 0 to 360. Example: a touch directly left of center gives atan2 = -90, so the
            // angle is 270; a touch directly right gives 90, the 3 o'clock label.
            float touchAngle = (float) ((float) (Math.toDegrees(Math.atan2(x - centerX, centerY - y)) + 360.0) % 360.0);
            if (touchAngle < 0) {
                touchAngle = (float) (2 * Math.PI + touchAngle);
            }
            setAngle(Math.round(touchAngle));
            invalidate();
        } else {
            pressed = false;
            invalidate();
        }
    }

    public void loadBitmaps() {
        idleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_honey_seek_bar);
        activeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.edit_honey_seek_bar);
    }

    public void drawKnob(final Canvas canvas) {
        if (pressed) {
            canvas.drawBitmap(activeBitmap, bitmapX, bitmapY, null);
        } else {
            canvas.drawBitmap(idleBitmap, bitmapX, bitmapY, null);
        }
    }

    public float getAdjustmentFactor() {
        return adjustmentFactor;
    }

    public int getAngle() {
        return angle;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public float getMarkPointX() {
        return markPointX;
    }

    public float getMarkPointY() {
        return markPointY;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public OnCircularProgressListener getSeekBarChangeListener() {
        return seekBarChangeListener;
    }

    /**
     * Offsets by half the wider bitmap so the knob image is centered on the mark point; integer
     * division drops a trailing half pixel.
     */
    public float getXFromAngle() {
        final int idleWidth = idleBitmap.getWidth();
        final int activeWidth = activeBitmap.getWidth();
        int biggestBitmapWidth = idleWidth <= activeWidth ? activeWidth
                : idleWidth;
        return markPointX - (biggestBitmapWidth / 2);
    }

    public float getYFromAngle() {
        final int idleHeight = idleBitmap.getHeight();
        final int activeHeight = activeBitmap.getHeight();
        int biggestBitmapHeight = idleHeight <= activeHeight ? activeHeight
                : idleHeight;
        return markPointY - (biggestBitmapHeight / 2);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        bitmapX = getXFromAngle();
        bitmapY = getYFromAngle();
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        canvas.drawCircle(centerX, centerY, knobRadius, ringPaint);
        // The arc starts at 12 o'clock and sweeps angle degrees clockwise, which matches the angle
        // computed from touches.
        canvas.drawArc(arcBounds, startAngle, angle, false, progressPaint);

        //畫刻度
        Paint labelPaint = new Paint();
        // Text size and label insets scale with LayoutHelper.density divided by 320, and the
        // insets also grow with barWidth, so each label sits just inside the ring at its clock
        // position.
        labelPaint.setTextSize(30.0f * LayoutHelper.density / 320.0f);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("9", (centerX - (radius)) + (barWidth * 4 * LayoutHelper.density / 320.0f), centerY, labelPaint);
        canvas.drawText("3", (centerX + radius) - (barWidth * 4 * LayoutHelper.density / 320.0f), centerY, labelPaint);
        canvas.drawText("12", centerX, (centerY - radius) + (barWidth * 6 * LayoutHelper.density / 320.0f), labelPaint);
        canvas.drawText("6", centerX, (centerY + radius) - (barWidth * 3 * LayoutHelper.density / 320.0f), labelPaint);

        // The knob is drawn last so it sits above the ring, arc and labels.
        drawKnob(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        final int availableWidth = viewWidth;
        final int availableHeight = viewHeight;

        // 取較短尺寸
        int shortEdge = (availableWidth > availableHeight) ? availableHeight : availableWidth;

        centerX = (viewWidth / 2);
        centerY = (viewHeight / 2);

        // Integer division happens first, so the radius is a multiple of 47. Example: a short edge
        // of 1000 gives 1000 / 106 = 9, then 9 * 47 = 423 pixels; an edge under 106 gives radius
        // 0.
        radius = (shortEdge / 106) * 47;
        innerRadius = radius - barWidth;
        // knobRadius sizes the inner circle drawn by onDraw and depends on screen density and
        // barWidth, not on the view size.
        knobRadius = (178.0f * LayoutHelper.density / 320.0f) + barWidth;
        left = centerX - radius;
        right = centerX + radius;
        top = centerY - radius;
        bottom = centerY + radius;

        startX = centerX;
        startY = centerY - radius;

        // Before any touch or progress set, the knob starts at the top of the ring; later measures
        // keep the current mark point.
        if (markPointX == 0 && markPointY == 0) {
            markPointX = startX;
            markPointY = startY;
        }

        arcBounds.set(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the knob is dragged;
                // ACTION_UP hands control back.
                getParent().requestDisallowInterceptTouchEvent(true);
                this.updateFromTouch(x, y, false);
                break;

            case MotionEvent.ACTION_MOVE:
                this.updateFromTouch(x, y, false);
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                this.updateFromTouch(x, y, true);
                break;

            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setAdjustmentFactor(final float adjustmentFactor) {
        this.adjustmentFactor = adjustmentFactor;
    }

    /**
     * Example with maxProgress 200: angle 90 gives percent 25 and progress 50. angleChanged is set
     * before setProgress so that call keeps this angle instead of recomputing it.
     */
    public void setAngle(final int angle) {
        this.angle = angle;
        final float percent = (this.angle / 360.0f) * 100.0f;
        final float newProgress = (percent / 100) * getMaxProgress();
        this.setProgressPercent(Math.round(percent));
        this.angleChanged = true;
        this.setProgress(Math.round(newProgress));
    }

    public void setBackGroundColor(final int progressBackGroundColor) {
        backGroundPaint.setColor(progressBackGroundColor);
    }

    public void setBarWidth(final int barWidth) {
        this.barWidth = barWidth;
    }

    public void setMarkPointX(final float markPointX) {
        this.markPointX = markPointX;
    }

    public void setMarkPointY(final float markPointY) {
        this.markPointY = markPointY;
    }

    public void setMaxProgress(final int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * A repeated value changes nothing and notifies no one, although angleChanged is still cleared
     * at the end.
     */
    public void setProgress(final int progress) {
        if (this.progress != progress) {
            this.progress = progress;

            // Only a direct call, not one coming from setAngle, converts progress back to an
            // angle. Example with maxProgress 100 and progress 37: percent 37 and angle (int)133.2
            // = 133; the nested setAngle call rounds back to 37, finds no change and clears
            // angleChanged.
            if (!this.angleChanged) {
                final int newProgressPercent = ((int) ((this.progress / (float) this.maxProgress) * 100));
                final int newAngle = ((int) ((newProgressPercent / 100.0f) * 360));
                this.setAngle(newAngle);
                this.setProgressPercent(newProgressPercent);
                // The knob moves to the new angle, where a touch at that angle would put it.
                markPointX = (float) (centerX + radius * Math.cos(Math.toRadians(newAngle) - Math.PI / 2));
                markPointY = (float) (centerY + radius * Math.sin(Math.toRadians(newAngle) - Math.PI / 2));
                invalidate();
            }

            // The listener hears each changed progress value, whether it came from a touch or from
            // a direct call.
            this.seekBarChangeListener.onProgressChanged(this, this.getProgress());
        }
        this.angleChanged = false;
    }

    public void setProgressColor(final int progressColor) {
        progressPaint.setColor(progressColor);
    }

    public void setProgressPercent(final int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setRingBackgroundColor(final int ringBackgroundColor) {
        ringPaint.setColor(ringBackgroundColor);
    }

    public void setSeekBarChangeListener(final OnCircularProgressListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }
}
