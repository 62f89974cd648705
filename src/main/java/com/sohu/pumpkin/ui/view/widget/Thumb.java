/*
 * Maps between three things for one slider thumb: a value between min and max, a pixel position on
 * the line, and a touch x. setBounds and setProgress derive the position from the value, and
 * moveTo derives the value from the position. toPosition turns a touch into a position snapped to
 * a step. draw and isTouched both use the same drawable rectangle centred on the position, so the
 * hit area always matches the picture.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * One thumb of a RangeSeekBar. It travels along a line that starts at x = left and is travel px
 * long; its position is the px offset on that line, and its value runs from min at 0 to max at
 * travel (in stepCount equal steps when stepCount is above 0). The drawable is drawn centred on
 * its point of the line. The value is kept while the bar has no size yet, and the position
 * follows it once setBounds gives the line.
 */
public class Thumb {
    private final Drawable thumbDrawable;
    private final float min;
    private final float max;
    /** Extra room around the drawable that still counts as touching it. */
    private final int touchExtra;
    private float value;
    private int left;
    private int top;
    private int travel;
    private int position;
    private int stepCount;
    private Paint shadowPaint;
    private ThumbListener listener;

    public interface ThumbListener {
        void onThumbChanged(Thumb thumb, float value, boolean isFromUser);
    }

    public Thumb(Context context, Drawable thumb, float min, float max) {
        this.thumbDrawable = thumb;
        this.min = min;
        this.max = max;
        this.value = min;
        // Converts 8 dp into pixels for the current screen density.
        touchExtra = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    public void setThumbListener(ThumbListener listener) {
        this.listener = listener;
    }

    /**
     * A shadow of the given radius and offset under the thumb; a radius of 0 draws none.
     */
    public void setShadow(int radius, int offsetX, int offsetY, int color) {
        if (radius > 0) {
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shadow is cast by a white circle drawn under the drawable, so the circle shows
            // only where the drawable leaves it uncovered.
            shadowPaint.setColor(Color.WHITE);
            shadowPaint.setShadowLayer(radius, offsetX, offsetY, color);
        } else {
            shadowPaint = null;
        }
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getThumbWidth() {
        return thumbDrawable.getIntrinsicWidth();
    }

    public int getThumbHeight() {
        return thumbDrawable.getIntrinsicHeight();
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    /**
     * The line starts at x = left and is travel px long; the drawable's top is at top.
     */
    public void setBounds(int left, int top, int travel) {
        this.left = left;
        this.top = top;
        // A negative length is treated as 0, which keeps the value fixed in moveTo.
        this.travel = Math.max(travel, 0);
        // Re-derives the position from the kept value, so a resize keeps the value and moves the
        // thumb.
        position = positionOf(value);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Moves the thumb to a position on its line (kept within the line) and reports the value it
     * gives. The move is immediate, animate or not. Before the bar has a size the value stays.
     */
    public void moveTo(int position, boolean isFromUser, boolean animate) {
        // Positions beyond either end are pulled back onto the line, so -5 becomes 0.
        this.position = Math.max(0, Math.min(position, travel));
        if (travel > 0) {
            float fraction = (float) this.position / travel;
            if (stepCount > 0) {
                // Example: with travel 200, stepCount 4 and position 130, the fraction 0.65 is
                // snapped to 0.75, so min 0 and max 1000 give the value 750. The position stays at
                // 130; only the value lands on the step.
                fraction = (float) Math.round(fraction * stepCount) / stepCount;
            }
            value = min + fraction * (max - min);
        }
        // The listener is called even when nothing has changed.
        if (listener != null) {
            listener.onThumbChanged(this, value, isFromUser);
        }
    }

    /**
     * The position on the line under a touch at x, kept within the line and put on a step.
     */
    public int toPosition(float touchX) {
        // Measures from the line's start, so left is subtracted before clamping.
        int p = Math.max(0, Math.min(Math.round(touchX - left), travel));
        if (stepCount > 0 && travel > 0) {
            // Rounds to the nearest step and converts back to pixels. For example, touchX 150 with
            // left 20 gives 130; with travel 200 and stepCount 4 that is 2.6 steps, rounded to 3,
            // which gives 150.
            p = Math.round(Math.round((float) p * stepCount / travel) * (float) travel / stepCount);
        }
        return p;
    }

    public boolean isTouched(float x, float y) {
        Rect r = drawableBounds();
        // Checks the drawable rectangle grown by touchExtra on every side.
        return x >= r.left - touchExtra && x <= r.right + touchExtra
                && y >= r.top - touchExtra && y <= r.bottom + touchExtra;
    }

    public Point getCenter() {
        // Returns the point on the line under the thumb, at the drawable's vertical middle.
        return new Point(left + position, top + getThumbHeight() / 2);
    }

    /**
     * Sets the value (kept within min and max) and reports it as not from the user.
     */
    public void setProgress(float value) {
        // Clamped first, so setProgress(-1) with min 0 stores 0.
        this.value = Math.max(min, Math.min(value, max));
        position = positionOf(this.value);
        if (listener != null) {
            // Reported even when the value has not changed.
            listener.onThumbChanged(this, this.value, false);
        }
    }

    public float getProgress() {
        return value;
    }

    public void setPressed(boolean pressed) {
        // An empty state array returns the drawable to its default look.
        thumbDrawable.setState(pressed ? new int[]{android.R.attr.state_pressed} : new int[0]);
    }

    public void draw(Canvas canvas) {
        Rect r = drawableBounds();
        if (shadowPaint != null) {
            // The radius is half the smaller side, so the circle fits inside a drawable that is
            // not square.
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, shadowPaint);
        }
        // Bounds are set on every draw, so the drawable follows each move.
        thumbDrawable.setBounds(r);
        thumbDrawable.draw(canvas);
    }

    private int positionOf(float value) {
        // With min equal to max, the ratio is 0/0, which Math.round turns into 0, so the thumb
        // stays at the line's start. Before setBounds, travel is 0 and every value maps to
        // position 0.
        return Math.round((value - min) / (max - min) * travel);
    }

    private Rect drawableBounds() {
        // Starts half the drawable's width to the left of the position, so the drawable is centred
        // on it.
        int x = left + position - getThumbWidth() / 2;
        return new Rect(x, top, x + getThumbWidth(), top + getThumbHeight());
    }
}
