package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;

/**
 * Rounded corner frame layout
 */
public class RoundedFrameLayout extends FrameLayout {

    private float radius;
    /**
     * 绘制圆角矩形
     */
    public class RoundedCornerHelper {
        private final RectF rect = new RectF();

        /**
         * 圆角大小
         */
        private float cornerRadius = 30;

        /**
         * 绘笔2
         */
        private final Paint maskPaint = new Paint();
        private Context context;

        /**
         * 构造方法
         *
         * @param view View
         */
        public RoundedCornerHelper(View view, Context context) {
            this.view = view;
            this.context = context;
            initPaints();
        }

        /**
         * Invalidates the view so the new radius is used on the next draw.
         */
        public void setRadius(float rad) {
            this.cornerRadius = rad;
            if (view != null) {
                view.invalidate();
            }
        }

        /**
         * 绘笔1 SRC_IN
         */
        private final Paint layerPaint = new Paint();

        private View view;

        private void initPaints() {
            // The paint used to clip the SRC image to the mask.
            layerPaint.setAntiAlias(true);

            // SRC_IN keeps source pixels only where the destination, the white mask, is opaque,
            // which cuts off the corners.
            layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The paint used to draw the white mask.
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(0xFFFFFFFF);
        }

        /**
         * @param width  宽
         * @param height 高
         */
        public void setSize(int width, int height) {
            // The mask covers the whole view; for example, 200 by 100 gives a rect from 0,0 to
            // 200,100. It is empty until the first layout.
            rect.set(0, 0, width, height);
        }

        /**
         * 绘制
         *
         * @param canvas 画布
         */
        public void drawClip(Canvas canvas) {
            // Order matters: the mask layer and its rounded rect must exist before the SRC_IN
            // layer opens. That layer then holds the children until restore.
            canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);
            canvas.saveLayer(rect, layerPaint, Canvas.ALL_SAVE_FLAG);
        }

    }

    private RoundedCornerHelper roundedHelper;

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        // The three-argument constructor creates the helper and reads attributes, so the null
        // check below never builds a second one.
        this(context, attrs, -1);
        if (roundedHelper == null) {
            roundedHelper = new RoundedCornerHelper(this, this.getContext());
        }
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (roundedHelper == null) {
            roundedHelper = new RoundedCornerHelper(this, this.getContext());
        }
        readAttributes(context, attrs, defStyle);
    }
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
        // Radius in pixels; 30 px when the attribute is missing.
        radius = typedArray.getDimension(R.styleable.RoundedFrameLayout_roundedRadius, 30);
        typedArray.recycle();
        roundedHelper.setRadius(radius);
    }

    /**
     * This constructor reads no attributes, so the helper keeps its 30 px default radius.
     */
    public RoundedFrameLayout(Context context) {
        super(context);
        if (roundedHelper == null) {
            roundedHelper = new RoundedCornerHelper(this, this.getContext());
        }
    }




    /**
     * onLayout
     *
     * @param changed 有否改变
     * @param left    左
     * @param top     上
     * @param right   右
     * @param bottom  下
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Keeps the mask rect in step with the laid-out size.
        roundedHelper.setSize(width, height);


    }

    /**
     * dispatchDraw
     *
     * @param canvas 画布
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Layers open before the children draw, and the two restores afterwards composite them
        // through the mask.
        roundedHelper.drawClip(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
        canvas.restore();
    }

}
