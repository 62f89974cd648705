/*
 * Edits the user's nick name on a screen that borrows the hosting ToolbarActivity's toolbar. The
 * current name comes in the arguments and prefills the input. onActivityCreated shows the
 * keyboard, adds a Save menu item with id 1 and its click listener, and lets Save be used only
 * while the input is non-empty. Saving checks the name, sends it to the server, and on success
 * stores it in shared preferences, returns it to the activity as a result and goes back.
 * onDestroyView removes the item and listener, so adding and removing them must stay paired.
 */
package com.sohu.pumpkin.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentNickNameModifierBinding;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.activity.ToolbarActivity;
import com.sohu.pumpkin.ui.view.widget.ToolBar;
import com.sohu.pumpkin.util.KeyboardUtils;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

public class NickNameModifierFragment extends BaseFragment {

    /**
     * The name passed in under "EXTRA_NICK_NAME", or null when there are no arguments or no such
     * key; saving identical text is rejected.
     */
    private String originalNickName;
    private EditText nickInput;
    private ToolbarActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentNickNameModifierBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nick_name_modifier, container, false);
        initViews(getArguments(), binding);
        return binding.getRoot();

    }

    private void initViews(Bundle arguments, FragmentNickNameModifierBinding binding) {
        if (arguments != null) {
            originalNickName = arguments.getString("EXTRA_NICK_NAME");
        }
        nickInput = binding.etNickName;
        binding.setListener(new ClearInputListener());
        // A null or empty original name leaves the field empty.
        nickInput.setText(TextUtils.isEmpty(originalNickName) ? "" : originalNickName);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ToolbarActivity) getActivity();
        activity.setTitle(R.string.title_nick_name);
        // 显示输入键盘
        KeyboardUtils.showKeyboard(nickInput, activity);

        //添加toolbar保存按钮
        final ToolBar.MenuItemView saveItem = activity.getToolbar().addMenuItem(new ToolBar.MenuItem(1, R.string.action_save));
        // Save starts enabled and in the accent colour even when the prefilled name is empty,
        // because the watcher reacts only to later edits; saveNickName still rejects empty text.
        saveItem.getMenuTextView().setTextColor(activity.getResources().getColor(R.color.text_accent));

        //设置监听
        activity.getToolbar().setOnMenuItemClickListener(new ToolBar.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(ToolBar.MenuItemView menuItemView) {
                // Id 1 matches the item added above and the one removed in onDestroyView.
                if (menuItemView.getMenu().getId() == 1) {
                    saveNickName();
                }
            }
        });

        nickInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables Save and greys its label; typing any character enables it
                // again.
                if (s.toString().length() == 0) {
                    saveItem.setEnabled(false);
                    saveItem.getMenuTextView().setTextColor(getResources().getColor(R.color.text_save_no_enable));
                } else {
                    saveItem.setEnabled(true);
                    saveItem.getMenuTextView().setTextColor(getResources().getColor(R.color.text_accent));
                }

            }
        });
    }

    private void saveNickName() {
        final String nickName = nickInput.getText().toString();
        // Empty input gets the length-limit toast; no maximum length is checked here.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(R.string.toast_length_limit_nick_name);
            return;
        }
        // An unchanged name gets the duplicate toast and sends no request.
        if (nickName.equals(originalNickName)) {
            ToastUtils.showShort(R.string.toast_duplicate_nick_name);
            return;
        }

        // 隐藏输入法
        KeyboardUtils.hideKeyboard(activity);

        // The request is bound to this fragment's lifecycle; loading shows in onSubscribe and
        // hides in onFinish.
        ApiClient.create(PumpkinApi.class).updateNickname(nickName)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.showLoading();
                    }

                    @Override
                    public void onResult(Void aVoid) {
                        // Stored under the key PersonalInfoFragment reads when its view is set up
                        // again, so the info screen shows the new name after going back. The
                        // intent extra carries the same name to the activity's result.
                        SpUtils.putString("EXTRA_NICK_NAME", nickName);
                        ToastUtils.showShort(R.string.toast_save_nick_name_successfully);
                        Intent intent = new Intent();
                        intent.putExtra("EXTRA_NICK_NAME", nickName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.onBackPressed();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Network errors and code 1005 show the error's own message; all other
                        // codes show the generic save-failed toast. This override does not call
                        // the base handling.
                        if (e.getCode() != ApiException.CODE_NETWORK && e.getCode() != 1005) {
                            ToastUtils.showShort(R.string.toast_save_nick_name_failed);
                        } else {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        activity.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the Save item and its listener so neither stays on the shared toolbar after
        // going back.
        activity.getToolbar().removeMenuItem(1);
        activity.getToolbar().setOnMenuItemClickListener(null);
    }

    /**
     * Bound as the layout's listener; clearing the field also fires the watcher, which disables
     * Save.
     */
    public class ClearInputListener {
        public void clearInput(View v) {
            nickInput.setText("");
        }
    }
}
