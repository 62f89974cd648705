/*
 * Data-binding adapter that passes a bound visibility value straight to a LoadingView.
 */
package com.sohu.pumpkin.ui.binding.viewadapter.loadingview;

import android.databinding.BindingAdapter;

import com.sohu.pumpkin.ui.view.widget.LoadingView;

public class LoadingViewBindingAdapter {
    @BindingAdapter("visibility")
    public static void bindVisibility(LoadingView loadingView, Integer visibility) {
        loadingView.setVisibility(visibility);
    }
}
