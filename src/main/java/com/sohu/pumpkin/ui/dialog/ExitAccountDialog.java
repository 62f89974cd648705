/*
 * Full-screen confirmation dialog for signing out. Confirming dismisses it, signs off analytics,
 * clears the stored API cookies plus the saved nickname and phone number, returns RESULT_OK to the
 * host Activity and navigates back. Cancelling only dismisses.
 */
package com.sohu.pumpkin.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.cookie.PersistentCookieJar;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class ExitAccountDialog extends Dialog {
    /**
     * Must be an Activity, because the confirm path casts it to set the result and go back.
     */
    private final Context context;
    private final ViewDataBinding binding;

    public ExitAccountDialog(@NonNull Context context) {
        super(context, R.style.DialogFullscreen);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_exit_current_account, null, false);
        binding.setVariable(2, new ExitAccountHandler());
    }

    @Override
    public void show() {
        super.show();
        setContentView(binding.getRoot());
    }

    public class ExitAccountHandler {
        private void dismissSelf() {
            ExitAccountDialog.this.dismiss();
        }

        public void onConfirmExitClick(View view) {
            dismissSelf();
            MobclickAgent.onProfileSignOff();
            ToastUtils.showShort(R.string.toast_exit_current_account);
            // Login data is cleared before the activity result is set. The caller therefore sees
            // RESULT_OK only after the cookies and saved profile are gone.
            clearLoginInfo();
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).onBackPressed();
            // The signed-in flag is written last, after navigation back has already been
            // requested.
            SpUtils.putBoolean("extra_is _signed", false);
        }

        public void onCancelClick(View view) {
            dismissSelf();
        }
    }

    private void clearLoginInfo() {
        // Removing the cookies stored for the API base URL drops the client's session with that
        // server.
        PersistentCookieJar cookieJar = PersistentCookieJar.getInstance(context);
        cookieJar.removeCookiesFor(ApiClient.BASE_URL);
        // 清除本地保存的昵称和手机号
        SpUtils.remove("EXTRA_NICK_NAME");
        SpUtils.remove("EXTRA_PHONE_NUMBER");
    }
}
