/*
 * Activity base that wraps every content view in a shared toolbar layout: the given layout or view
 * goes inside the container frame of activity_toolbar, and the toolbar's navigation button
 * triggers back navigation. Titles set through setTitle go to this toolbar.
 */
package com.sohu.pumpkin.ui.activity;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.util.KeyboardUtils;

/**
 * 具有ToolBar的Activity
 */
public class ToolbarActivity extends BaseActivity {
  private ToolBar toolbar;

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    // Inflating with a null parent drops the layout's root layout params, so the view gets the
    // FrameLayout's default params when it is added to the container.
    setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
  }

  @Override
  public void setContentView(View view) {
    View rootView = LayoutInflater.from(this).inflate(R.layout.activity_toolbar, null);
    toolbar = (ToolBar) rootView.findViewById(R.id.soToolbar);
    toolbar.setNavigationClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
    super.setContentView(rootView);
    container.addView(view);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The keyboard is hidden after the back press has been handled, so it also closes when the
    // activity finishes.
    KeyboardUtils.hideKeyboard(this);
  }

  public ToolBar getToolbar() {
    return toolbar;
  }

  @Override
  public void setTitle(CharSequence title) {
    // getToolbar is null until setContentView has run, so calling setTitle before then throws.
    getToolbar().setTitle(title.toString());
  }

  @Override
  public void setTitle(int titleId) {
    getToolbar().setTitle(titleId);
  }
}
