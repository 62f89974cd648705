/*
 * Data-binding adapters for a SlidingDotView: one adds dots from the bound string list, and the
 * other marks which dot is highlighted.
 */
package com.sohu.pumpkin.ui.binding.viewadapter.slidingdot;

import android.databinding.BindingAdapter;

import com.sohu.pumpkin.ui.view.widget.SlidingDotView;

import java.util.List;

public class SlidingDotBindingAdapter {

    /**
     * 所有的doverData
     */
    @BindingAdapter("datas")
    public static void bindDatas(SlidingDotView slidingDotView, List<String> datas) {
        // A null list is skipped entirely, so no dots are added and existing ones are left as they
        // are.
        if (datas != null)
            slidingDotView.addDots(datas);
    }

    /**
     * 高亮的Dot
     */
    @BindingAdapter("position")
    public static void bindPosition(SlidingDotView slidingDotView, Integer position) {
        slidingDotView.setCurrentDot(position);
    }
}
