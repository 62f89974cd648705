/*
 * A horizontal picker with two draggable thumbs that select a range. The constructor reads style
 * attributes for track sizes and colors, value range, step count, shadow, tap-to-seek and minimum
 * gap, and builds two Thumb objects over the same range. onSizeChanged lays out the track and
 * thumbs, and onTouchEvent either drags the thumb that was hit or, on a tap, moves the nearer one.
 * Thumbs report changes through onThumbChanged, which passes both progresses to the outer
 * listener; the two thumb positions are saved and restored with the view state.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sohu.pumpkin.R;

/**
 * 水平方向的范围选择控件，由左右两个可拖动的滑块组成
 */
public class RangeSeekBar extends View implements Thumb.ThumbListener {
    private static final String TAG = "RangeSeekBar";
    private static final int DEFAULT_SIZE_DP = 5;
    private static final float HALF_RATIO = 0.5F;

    /**
     * progressHeight sets the filled bar between the thumbs; progressBackgroundHeight sets the
     * track rectangle behind it.
     */
    private float progressHeight;
    private float progressBackgroundHeight;
    private int progressColor;
    private int progressBackgroundColor;

    private Paint paint;

    private Thumb leftThumb;
    private Thumb rightThumb;
    /**
     * The thumb the current drag moves; it can switch to the other thumb mid-drag when one is
     * pushed against the other.
     */
    private Thumb activeThumb;

    private OnRangeChangedListener listener;
    
    /**
     * The X coordinate at ACTION_DOWN, compared on ACTION_UP against touchSlop to tell a tap from
     * a drag.
     */
    private float touchDownX;
    private int touchSlop;
    /**
     * True only while a gesture that began on a thumb is in progress.
     */
    private boolean dragging;
    /**
     * Set in onSizeChanged; onDraw needs it set before the first draw.
     */
    private RectF progressRect;
    private int centerY;
    //是否快速滑动到点击位置
    private boolean seekToTouch;
    //两个滑块之间的最小间隔
    private int gap;

    public interface OnRangeChangedListener {
		 void onRangeChanged(RangeSeekBar bar, float leftValue, float rightValue, boolean isFromUser);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes resolve through defStyleAttr; the array must be released by the recycle call
        // below once reading is done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, defStyleAttr, 0);
        progressHeight = typedArray.getDimension(R.styleable.RangeSeekBar_rb_progressHeight, dpToPx(DEFAULT_SIZE_DP));
        progressBackgroundColor = typedArray.getColor(R.styleable.RangeSeekBar_rb_progressBackground, Color.GRAY);
        progressColor = typedArray.getColor(R.styleable.RangeSeekBar_rb_progressColor, Color.YELLOW);
        progressBackgroundHeight = typedArray.getDimension(R.styleable.RangeSeekBar_rb_progressBackgroundHeight, dpToPx(DEFAULT_SIZE_DP));
        Drawable thumb;
        if (typedArray.hasValue(R.styleable.RangeSeekBar_rb_thumb)) {
            thumb = typedArray.getDrawable(R.styleable.RangeSeekBar_rb_thumb);
        } else {
            thumb = getResources().getDrawable(R.drawable.default_thumb);
        }
        //取值范围
        float min = typedArray.getFloat(R.styleable.RangeSeekBar_rb_min, 0);
        float max = typedArray.getFloat(R.styleable.RangeSeekBar_rb_max, 100);
        // An empty or inverted range is rejected, e.g. min 0 and max 0 throws.
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min");
        }
		//创建两个滑块
        leftThumb = new Thumb(getContext(), thumb, min, max);
        // Gives the right thumb its own Drawable instance so per-instance state such as bounds is
        // not shared with the left thumb.
        rightThumb = new Thumb(getContext(), thumb.mutate().getConstantState().newDrawable(), min, max);
		
		//设置滑块的监听
        leftThumb.setThumbListener(this);
        rightThumb.setThumbListener(this);

        //设置滑块周边的阴影
        int shadowRadius = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rb_shadowRadius, 0);
        int shadowColor = typedArray.getColor(R.styleable.RangeSeekBar_rb_shadowColor, Color.TRANSPARENT);
        int shadowOffsetX = (int) typedArray.getDimension(R.styleable.RangeSeekBar_rb_shadowOffsetX, 0);
        int shadowOffsetY = typedArray.getDimensionPixelOffset(R.styleable.RangeSeekBar_rb_shadowOffsetY, 0);

        leftThumb.setShadow(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        rightThumb.setShadow(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);


        //进行分段
        int stepCount = typedArray.getInt(R.styleable.RangeSeekBar_rb_stepCount, 0);
        leftThumb.setStepCount(stepCount);
        rightThumb.setStepCount(stepCount);
        
        //设置拖动滑块是否快速移动到点击位置
        seekToTouch = typedArray.getBoolean(R.styleable.RangeSeekBar_rb_seekToTouch, true);
        //两个滑块之间的最小间隔
        gap = typedArray.getInt(R.styleable.RangeSeekBar_rb_gap, 0);
        
        typedArray.recycle();

        // The system distance below which finger movement still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        
        // 使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initPaint();

    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thumbWidth = leftThumb.getThumbWidth();
        int thumbHeight = leftThumb.getThumbHeight();

        int width;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽度适配
        if (widthMode != MeasureSpec.EXACTLY) {
            width = thumbWidth * 2;
        } else {
            width = widthSize;
        }

        // 高度适配
        if (heightMode != MeasureSpec.EXACTLY) {
            height = thumbHeight;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Midpoint between the padded top and bottom edges: height 100 with top padding 10 and
        // bottom padding 20 gives (10 + 80) / 2 = 45.
        centerY = (getPaddingTop() + (getHeight() - getPaddingBottom())) / 2;
        // The track is inset by half a thumb width at each end so thumb centers can reach both
        // ends: width 500, thumb width 40 and no padding give a track from 20 to 480.
        progressRect = new RectF(getPaddingLeft() + leftThumb.getThumbWidth() / 2, centerY - progressBackgroundHeight / 2, getWidth() - leftThumb.getThumbWidth() / 2 - getPaddingRight(), centerY + progressBackgroundHeight / 2);

        // 初始化两个滑块的位置
        leftThumb.setBounds((int) progressRect.left, centerY - leftThumb.getThumbDrawable().getIntrinsicHeight() / 2, (int) progressRect.right - (int) progressRect.left - leftThumb.getThumbDrawable().getIntrinsicWidth());
        rightThumb.setBounds((int) progressRect.left + leftThumb.getThumbDrawable().getIntrinsicHeight(), centerY - rightThumb.getThumbDrawable().getIntrinsicHeight() / 2, (int) progressRect.right - (int) progressRect.left - leftThumb.getThumbDrawable().getIntrinsicWidth());
        
        // Keeps the minimum gap after layout by pushing the right thumb to the left position plus
        // gap.
        if(rightThumb.getPosition() < leftThumb.getPosition() + gap) {
            rightThumb.moveTo(leftThumb.getPosition() + gap, false, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        paint.setColor(progressBackgroundColor);
        // The background corners use half of progressHeight as their radius.
        canvas.drawRoundRect(progressRect, progressHeight * HALF_RATIO, progressHeight * HALF_RATIO, paint);

        // 绘制进度条
        paint.setColor(progressColor);
        // Fills only the span between the two thumb centres.
        canvas.drawRect(leftThumb.getCenter().x, centerY - progressHeight / 2, rightThumb.getCenter().x, centerY + progressHeight / 2, paint);

        // Thumbs are drawn last so they sit on top of both bars.
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置两个滑块的进度
     * @param leftPercentProgress The left progress
     * @param rightProgressPercent The right progress
     */
    public void setValue(float leftPercentProgress, float rightProgressPercent) {
        // Equal values are allowed, and the gap is not enforced here.
        if (leftPercentProgress > rightProgressPercent) {
            throw new IllegalArgumentException("lesserProgress must be less than largerProgress");
        }
        leftThumb.setProgress(leftPercentProgress);
        rightThumb.setProgress(rightProgressPercent);
        // postInvalidate lets callers off the UI thread request a redraw.
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from taking over the gesture, so horizontal drags stay with
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = event.getX();
                
                // The left thumb is tested first, so where both thumbs cover the touch point the
                // left one is picked.
                if (leftThumb.isTouched(event.getX(), event.getY())) {
                    dragging = true;
                	activeThumb = leftThumb;
                } else if (rightThumb.isTouched(event.getX(), event.getY())) {
                    dragging = true;
                    activeThumb = rightThumb;
                } else {
                	dragging = false;
                }
                if (dragging) {
                    activeThumb.setPressed(true);
                }
            // ACTION_DOWN has no break and falls through here, so a thumb that was hit moves to
            // the touch point at once.
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (activeThumb == leftThumb) {
                    	
	                	int xLeft = leftThumb.toPosition(event.getX());
	                	// Pushing left past right minus gap pins left at that limit and hands the
	                	// drag to the right thumb: with gap 10, right at 60 and a finger at 75,
	                	// left stops at 50 and the next move drags right to 75.
	                	if (xLeft > rightThumb.getPosition() - gap) {
	                    	activeThumb = rightThumb;
	                    	leftThumb.moveTo(rightThumb.getPosition() - gap, true, false);
	                	} else {
               						leftThumb.setPressed(true);
               						rightThumb.setPressed(false);
               						activeThumb.moveTo(xLeft, true, false);
	                	}
                    } else if (activeThumb == rightThumb) {
	                	int xRight = rightThumb.toPosition(event.getX());
	                	// Mirror case: pushing right below left plus gap pins right and hands the
	                	// drag to the left thumb.
	                	if (xRight < leftThumb.getPosition() + gap) {
	                    	activeThumb = leftThumb;
	                    	rightThumb.moveTo(leftThumb.getPosition() + gap, true, false);
	                	} else {
	                    	rightThumb.setPressed(true);
	                    	leftThumb.setPressed(false);
	                    	activeThumb.moveTo(xRight, true, false);
	                	}
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap means the finger stayed within touchSlop, the gesture did not start on a
                // thumb, and seekToTouch is on.
                if (Math.abs(event.getX() - touchDownX) < touchSlop && !dragging && seekToTouch) {
                    moveNearestThumb(event.getX());
                }
                if (dragging) {
                    activeThumb.setPressed(false);
                    invalidate();
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Every event is consumed so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * 移动离触摸点最近的滑块
     */
    private void moveNearestThumb(float x) {
        // 计算当前距离左右那个近
    	if (Math.abs(x - leftThumb.getCenter().x) < Math.abs(x - rightThumb.getCenter().x)) {
    		int xLeft = leftThumb.toPosition(x);
    		// Clamping keeps the gap: with gap 10 and right at 60, a tap mapping to 58 moves left
    		// only to 50.
    		xLeft = Math.min(xLeft, rightThumb.getPosition() - gap);
            leftThumb.moveTo(xLeft, true, true);
    	} else {
    		int xRight = rightThumb.toPosition(x);
    		// Likewise the right thumb never goes below left plus gap.
    		xRight = Math.max(xRight, leftThumb.getPosition() + gap);
    		rightThumb.moveTo(xRight, true, true);
    	}
        invalidate();
    }

    /**
     * 获取左右两个滑块的当前进度
     */
    public float[] getCurrentRange() {
        // A new two-element array on each call: left progress first, then right.
        return new float[]{leftThumb.getProgress(), rightThumb.getProgress()};
    }

    private float dpToPx(float dp) {
        // Converts using the display density, e.g. 5dp at density 2.0 gives 10px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 滑块变化时回调，通知外部监听
     */
    @Override
	public void onThumbChanged(Thumb thumb, float percentProgress, boolean isFromUser) {
        // Fires for either thumb and always reports both progresses; the thumb and percentProgress
        // arguments are not passed on.
        if (listener != null) {
            listener.onRangeChanged(this, leftThumb.getProgress(), rightThumb.getProgress(), isFromUser);
        }
	}
	
    /**
     *  save current state  当前状态
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        RangeSeekBarState ss = new RangeSeekBarState(superState);
        // Saves integer thumb positions, not progress values; restore moves the thumbs back to
        // them.
        ss.leftPosition = leftThumb.getPosition();
        ss.rightPosition = rightThumb.getPosition();

        return ss;
    }

    /**
     * @see #onSaveInstanceState()
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        RangeSeekBarState ss = (RangeSeekBarState) state;
        super.onRestoreInstanceState(((RangeSeekBarState) state).getSuperState());
        leftThumb.moveTo(ss.leftPosition, false, false);
        rightThumb.moveTo(ss.rightPosition, false, false);
    }

    private static class RangeSeekBarState extends BaseSavedState {
        private int leftPosition;
        private int rightPosition;
        
        public RangeSeekBarState(Parcelable superState) {
            super(superState);
        }

        public RangeSeekBarState(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them.
            leftPosition = in.readInt();
            rightPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(leftPosition);
            out.writeInt(rightPosition);
        }     

        /**
         * Parcelable requires this CREATOR to rebuild saved state from a Parcel.
         */
        public static final Parcelable.Creator<RangeSeekBarState> CREATOR = new Parcelable.Creator<RangeSeekBarState>() {
            @Override
            public RangeSeekBarState createFromParcel(Parcel in) {
                return new RangeSeekBarState(in);
            }

            @Override
            public RangeSeekBarState[] newArray(int size) {
                return new RangeSeekBarState[size];
            }
        };
    }
}
