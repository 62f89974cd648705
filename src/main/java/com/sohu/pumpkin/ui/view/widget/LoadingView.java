/*
 * A white view that mirrors its own visibility onto a LoadingDialog: VISIBLE shows the dialog and
 * any other value hides it. Detaching from the window dismisses the dialog.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.dialog.LoadingDialog;

/**
 * 加载页
 */

public class LoadingView extends FrameLayout {
    private LoadingDialog dialog;

    public LoadingView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        dialog = new LoadingDialog(context);
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE and GONE both hide the dialog.
        if (visibility == View.VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
        // The dialog is toggled first, then the view's own visibility is applied.
        super.setVisibility(visibility);
    }

    private void showLoading() {
        dialog.show();
    }

    private void hideLoading() {
        dialog.hide();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing releases the dialog's window when the view leaves the screen; hide alone
        // would keep it.
        dialog.dismiss();
        super.onDetachedFromWindow();
    }

}
