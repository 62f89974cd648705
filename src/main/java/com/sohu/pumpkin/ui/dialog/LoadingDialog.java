/*
 * Non-cancellable 100×100 dp dialog, centred on screen, showing an animated loading GIF that Glide
 * loads as soon as the dialog is constructed.
 */
package com.sohu.pumpkin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.ScreenUtils;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        ImageView imgvLoading = (ImageView) findViewById(R.id.loading);
        // asGif makes Glide decode the drawable as an animated GIF rather than a still image.
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.gif_loading)
                .into(imgvLoading);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // dp2px converts to pixels so the box keeps the same physical size across screen
        // densities.
        params.width = ScreenUtils.dp2px(100);
        params.gravity = Gravity.CENTER;
        params.height = ScreenUtils.dp2px(100);
        getWindow().setAttributes(params);

        // Neither outside taps nor the back key close this dialog, so its owner must call
        // dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
