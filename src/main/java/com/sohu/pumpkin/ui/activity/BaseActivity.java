/*
 * Base activity that sets up a loading dialog, a permission helper and status-bar styling in
 * onCreate, and reports page start and end to the analytics agent on resume and pause. Subclasses
 * turn off styling or statistics by overriding the two boolean hooks, which both return true here.
 * showLoading and hideLoading create a Handler on the calling thread's looper, so they must be
 * called from a thread that has one, normally the main thread.
 */
package com.sohu.pumpkin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sohu.pumpkin.ui.dialog.LoadingDialog;
import com.sohu.pumpkin.toast.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity {
  //加载动画
  private LoadingDialog loadingDialog;
  private RxPermissions rxPermissions;
  protected Context context;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context=this;
    //加载等待
    loadingDialog = new LoadingDialog(this);
    // getRxPermissions returns null until onCreate has run.
    rxPermissions=new RxPermissions(this);
    // Status bar styling runs whenever needsStatusBarStyle() returns true, which is the default; a
    // subclass returns false to skip it.
    if (needsStatusBarStyle())
      StatusBarUtils.applyStatusBar(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (isStatisticsEnabled()) {
      // The page name is the runtime simple class name, so each subclass is tracked as its own
      // page, and onPageEnd in onPause closes it with the same name.
      MobclickAgent.onPageStart(getClass().getSimpleName());
      MobclickAgent.onResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (isStatisticsEnabled()) {
      MobclickAgent.onPageEnd(getClass().getSimpleName());
      MobclickAgent.onPause(this);
    }
  }

  public void showLoading() {
    Handler handler = new Handler();
    handler.post(new Runnable() {
      @Override
      public void run() {
        loadingDialog.show();
      }
    });
  }

  public void hideLoading() {
    Handler handler = new Handler();
    // The dismiss is delayed by 100 ms, so a showLoading posted just before still runs first and
    // the dialog does not stay up after a quick show and hide.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        loadingDialog.dismiss();
      }
    }, 100);
  }

  protected boolean needsStatusBarStyle() {
    return true;
  }

  protected boolean isStatisticsEnabled() {
    return true;
  }

  public RxPermissions getRxPermissions() {
    return rxPermissions;
  }
}
