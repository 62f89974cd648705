/*
 * Reports main-page visibility to Umeng analytics: when shown it starts a page session named by
 * the subclass's simple class name and resumes, and when hidden it ends that session and pauses.
 */
package com.sohu.pumpkin.ui.page;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseMainPage extends ContextPage {

    public BaseMainPage(Context context) {
        super(context);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            MobclickAgent.onResume(getContext());
        } else {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            MobclickAgent.onPause(getContext());
        }
    }
}
