/*
 * Base for a page built on a Context: subclasses supply their view through createView, and may
 * react to visibility changes and activity results, which do nothing by default.
 */
package com.sohu.pumpkin.ui.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class ContextPage {
    private Context context;

    public ContextPage(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public void onVisibleChanged(boolean visible) {

    }

    protected Context getContext() {
        return context;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
