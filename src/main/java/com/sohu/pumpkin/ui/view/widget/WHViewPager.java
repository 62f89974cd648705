/*
 * Measures every page with an unbounded height after the pager's own measure pass and keeps the
 * largest result. Unless the parent fixed the height exactly, it then measures the pager again
 * with that height as an exact spec.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height wraps its tallest page (a plain ViewPager fills its parent, which in a
 * scroll view leaves it without height).
 */
public class WHViewPager extends ViewPager {

    public WHViewPager(Context context) {
        super(context);
    }

    public WHViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the pager adds its pages in its own measure pass
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height. For pages of 120 and 300 px,
            // height ends at 300.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
