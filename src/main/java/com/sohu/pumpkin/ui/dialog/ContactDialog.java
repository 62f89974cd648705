/*
 * Full-screen dialog offering a phone call to a contact. setContactInfo stores the number and
 * tracking tag and pushes the name, avatar, formatted number and a ContactHandler into the
 * inflated binding. show() then attaches that binding's root as content. The handler's two buttons
 * send analytics events. One requests CALL_PHONE and dials the stored number; the other closes the
 * dialog.
 */
package com.sohu.pumpkin.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.AppLaunchHelper;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.util.NetworkRequestHelper;
import com.sohu.pumpkin.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

public class ContactDialog extends AlertDialog {
    /**
     * Inflated once in the constructor with no parent; its root becomes the dialog content only
     * when show() runs.
     */
    private final ViewDataBinding binding;

    public static boolean sContactDialogShown;
    private String phoneNumber;
    private String trackingTag;

    /**
     * Must be a BaseActivity, because onCallNowClick casts it to reach the permission requester.
     */
    private Context context;

    public ContactDialog(Context context) {
        super(context, R.style.DialogFullscreen);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_super_call, null, false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.popupWindowAnim);
    }

    @Override
    public void show() {
        super.show();
        // Content is set after super.show(), so the binding root is attached at each show rather
        // than at construction.
        setContentView(binding.getRoot());
    }

    /**
     * Call this before the user can tap a button. Until then phoneNumber and trackingTag are null
     * and no handler is bound in the layout.
     */
    public void setContactInfo(String name, String phoneNumber, String avatar, SpannableString phoneNumberText, String trackingTag) {
        this.phoneNumber = phoneNumber;
        binding.setVariable(2, new ContactHandler());
        binding.setVariable(19, phoneNumberText);
        binding.setVariable(18, name);
        binding.setVariable(17, avatar);
        this.trackingTag = trackingTag;
    }

    public class ContactHandler {
        /**
         * 立即与管家通话
         */
        public void onCallNowClick(View view) {
            MobclickAgent.onEvent(context, "EVENT_CONTACT_RIGHT_NOW_CLICK");
            // Each event is sent twice: once under the fixed tag "all" and once under this
            // dialog's trackingTag.
            NetworkRequestHelper.sendRequest("nangua_android_guanjia_now", "all");
            NetworkRequestHelper.sendRequest("nangua_android_guanjia_now", trackingTag);
            final BaseActivity baseActivity = (BaseActivity) context;
            // The permission result arrives asynchronously. The call is placed only if it is
            // granted; otherwise a toast asks the user to grant it.
            baseActivity.getRxPermissions().request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Consumer() {
                @Override
                public void accept(Object permission) throws Exception {
                    onPermissionResult((Boolean) permission);
                }

                public void onPermissionResult(Boolean permission) throws Exception {
                    if (permission) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Builds a tel: URI from the stored number, and ACTION_CALL dials it
                        // directly.
                        Uri data = Uri.fromParts("tel", phoneNumber, null);
                        intent.setData(data);
                        // The dialog stays open after the call starts; only the "don't contact"
                        // button dismisses it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // Records the contact in the launch helper only after the call intent has
                        // been started.
                        AppLaunchHelper.getInstance().markContractGuanjia();
                    } else {
                        ToastUtils.showShort("请授予应用拨打电话权限!");
                    }
                }
            });
        }

        /**
         * 不需要
         */
        public void onDontContactClick(View view) {
            MobclickAgent.onEvent(context, "EVENT_DONT_CONTACT_CLICK");
            NetworkRequestHelper.sendRequest("nangua_android_guanjia_not_now", "all");
            NetworkRequestHelper.sendRequest("nangua_android_guanjia_not_now", trackingTag);
            // The isShowing check means a repeated tap after dismissal does not call dismiss
            // again.
            if (isShowing()) dismiss();
        }
    }


}
