/*
 * Builds a row of small round dots, one per list element, and colours them so only the current one
 * stands out. addDots creates the views, and setCurrentDot does all the colouring; dots get no
 * colour when created.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sohu.pumpkin.toast.ScreenUtils;

import java.util.List;

/**
 * 轮播图下方的圆点指示器：一张图一个点，当前页的点高亮。
 */
public class SlidingDotView extends LinearLayout {
    private static final int DOT_COLOR = 0x80FFFFFF;
    private static final int CURRENT_DOT_COLOR = 0xFFFF8A00;

    public SlidingDotView(Context context) {
        this(context, null);
    }

    public SlidingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the dots with one per element; the first one is highlighted.
     */
    public void addDots(List<String> datas) {
        removeAllViews();
        // Each dot is 6 dp square with 3 dp on each side, so neighbouring dots sit 6 dp apart.
        int size = ScreenUtils.dp2px(6);
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = ScreenUtils.dp2px(3);
            dot.setLayoutParams(params);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each dot gets its own drawable, so setCurrentDot can recolour one dot without
            // touching the others.
            dot.setBackground(shape);
            addView(dot);
        }
        // Colours every dot; with an empty list there is no dot to highlight.
        setCurrentDot(0);
    }

    /**
     * Highlights the dot at position; null or a position without a dot leaves none highlighted.
     */
    public void setCurrentDot(Integer position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The null check comes first, because comparing a null Integer with i would unbox it
            // and throw.
            boolean current = position != null && position == i;
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(current ? CURRENT_DOT_COLOR : DOT_COLOR);
        }
    }
}
