/*
 * A WebView with a thin horizontal progress bar added as a child view. Page-load progress from the
 * chrome client fills the bar, hides it at 100 and shows it again below 100. On every scroll, the
 * bar is moved to the scroll offset so it stays at the top of the visible area.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sina.weibo.sdk.utils.LogUtil;
import com.sohu.pumpkin.R;

/**
 * 进度条webView
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    private static final String TAG = "ProgressWebView";

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 2 dp high, converted to pixels with the display metrics.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_state);
        progressBar.setProgressDrawable(drawable);
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        addView(progressBar);
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new ProgressChromeClient());
    }

    //自定义进度条
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and then hidden; the next load below 100 makes it visible
            // again.
            if (newProgress == 100) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            LogUtil.i(TAG, "progress--" + newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    //进度条跟随滑动
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar's position is read and written as AbsoluteLayout params, with x and y as its
        // offset inside the web view.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // The scroll offsets become the bar's position: after scrolling to y = 300, the bar sits
        // at y = 300, the top edge of what is visible.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
