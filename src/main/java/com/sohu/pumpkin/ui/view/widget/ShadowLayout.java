/*
 * Paints a white rounded card behind the children, with its shadow coming from the paint's shadow
 * layer. setShadowColor updates the paint and redraws. dispatchDraw paints the card before the
 * children, so the children appear on top of it.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.ScreenUtils;

/**
 * 带阴影的容器：在子视图下方画一块白底圆角卡片，卡片四周是柔和的阴影。阴影色为0时不画卡片和阴影。
 * The card is drawn inside the padding, so the layout's padding leaves room for the shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float radius = ScreenUtils.dp2px(4);
    /**
     * The blur radius also sets the shadow's downward offset, a third of the blur, in
     * setShadowColor.
     */
    private final float blur = ScreenUtils.dp2px(5);
    private int shadowColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
        // Starts with the resource's default shadow colour. The blur field is already set at this
        // point, because field initializers run before this body.
        setShadowColor(getResources().getColor(R.color.default_shadow_color));
    }

    /**
     * @param shadowColor 阴影颜色，0表示无阴影
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        paint.setShadowLayer(blur, 0, blur / 3, shadowColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowColor != 0) {
            // Rebuilt on every draw from the current size and padding, so a change to either needs
            // no extra bookkeeping.
            card.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.drawRoundRect(card, radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }
}
