/*
 * Changes the account phone number in two stages that share one input field. First the field takes
 * the new number; the button click checks it and requests a captcha. On success the number moves
 * to the text view above, the field clears, its hint asks for the code, and the button counts
 * down. After that, typing six characters locks the field and submits number and captcha. Success
 * stores the number in shared preferences and goes back; failure unlocks and clears the field for
 * another try. The class is its own text watcher, click listener and countdown updater.
 */
package com.sohu.pumpkin.ui.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.FragmentPhoneNumModifierBinding;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.view.widget.CountDownTimerButton;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class PhoneNumModifierFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, CountDownTimerButton.CountDownUpdater {

    /**
     * After a captcha is sent this holds the number it went to; onClick reads it before the input
     * field.
     */
    private TextView oldPhoneText;
    private CountDownTimerButton captchaButton;
    private EditText phoneInput;
    private BaseActivity activity;
    /**
     * Set by the first successful captcha request and never cleared. Once set, afterTextChanged
     * submits codes instead of ignoring input.
     */
    private boolean phoneVerified;
    /**
     * Number taken by the last click. changePhone sends it with the captcha, so it has to be the
     * number the code went to.
     */
    private String phoneNumber;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentPhoneNumModifierBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_num_modifier, container, false);
        bindViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        activity.setTitle(R.string.title_change_phone_number);
    }

    private void bindViews(FragmentPhoneNumModifierBinding binding) {
        oldPhoneText = binding.tvPhoneNumber;
        captchaButton = binding.btnGetVerifyCode;
        phoneInput = binding.etVerifyCode;
        //重置hint
        phoneInput.setHint(R.string.hint_input_new_phone_number);
        phoneInput.addTextChangedListener(this);
        captchaButton.setUpdater(this);
        captchaButton.setOnClickListener(this);
    }

    private void sendCaptcha(final String phone) {
        FormParams formParams = new FormParams.FormParamsBuilder()
                .add("mobile", phone)
                .build();
        ApiClient.create(PumpkinApi.class)
                .requestMobileCaptcha(formParams)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        activity.showLoading();
                    }

                    @Override
                    public void onResult(Void aVoid) {
                        phoneVerified = true;
                        // Moving the number out of the input frees the field for the code, and
                        // later clicks resend to this same number.
                        oldPhoneText.setText(phone);
                        // Clearing fires afterTextChanged with length 0, which submits nothing.
                        phoneInput.setText("");
                        phoneInput.setHint(R.string.hint_input_verifying_code);
                        captchaButton.startCountDown();
                        ToastUtils.showShort(R.string.toast_send_captcha_successfully);

                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Network errors and codes 1001, 1012 and 1013 show the error's message,
                        // 1014 the already-registered toast, and anything else a generic toast.
                        // Every failure cancels the countdown.
                        if (e.getCode() == ApiException.CODE_NETWORK || e.getCode() == 1001 || e.getCode() == 1012 || e.getCode() == 1013) {
                            ToastUtils.showShort(e.getMessage());
                        } else if (e.getCode() == 1014) {
                            ToastUtils.showShort(R.string.toast_phone_num_already_registered);
                        } else {
                            ToastUtils.showShort(R.string.toast_send_captcha_failed);
                        }
                        captchaButton.cancelCountDown();
                    }

                    @Override
                    protected void onFinish() {
                        activity.hideLoading();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Takes the number from the text view, which is filled once a captcha has been sent, so
        // later clicks ignore the code typed in the field. Before that the text view is empty and
        // the input field holds the number.
        phoneNumber = oldPhoneText.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneInput.getText().toString();
        }
        // The currently stored number; requesting a code for it is rejected.
        String oldPhoneNum = SpUtils.getString("EXTRA_PHONE_NUMBER");
        if (!isValidPhone(phoneNumber)) {
            ToastUtils.showShort("输入的新手机号不合法");
            return;
        }
        if(phoneNumber.equals(oldPhoneNum)){
            ToastUtils.showShort("请输入新的手机号！");
            return;
        }
        sendCaptcha(phoneNumber);
    }

    @Override
    public void onCountDownStart(CountDownTimerButton timerButton) {
        timerButton.setBackgroundResource(R.drawable.grey_solid_button_bg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCountDownTick(CountDownTimerButton timerButton, long elapsedMillis, long remainingMillis) {
        // Integer division truncates, so 59,999 ms remaining shows "59s".
        timerButton.setText(remainingMillis / 1000 + "s");
    }

    @Override
    public void onCountDownFinish(CountDownTimerButton timerButton) {
        timerButton.setText(R.string.action_get_verifying_code);
        timerButton.setBackgroundResource(R.drawable.orange_solid_button_bg);
    }

    /**
     * Accepts any non-empty string of exactly 11 characters; the characters themselves are not
     * checked.
     */
    private boolean isValidPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        if (phoneNum.length() != 11) {
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable captcha) {
        // Before any captcha is sent, typing never submits, even at six characters. Afterwards,
        // exactly six characters submits and makes the field unfocusable, which blocks further
        // typing until a failure restores it.
        if (phoneVerified && captcha.length() == 6) {
            phoneInput.setFocusable(false);
            phoneInput.setFocusableInTouchMode(false);
            changePhone(phoneNumber, captcha.toString());
        }
    }

    private void changePhone(final String phone, String captcha) {
        FormParams formParams = new FormParams.FormParamsBuilder()
                .add("mobile", phone)
                .add("captcha", captcha)
                .build();

        ApiClient.create(PumpkinApi.class)
                .updateMobile(formParams)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        activity.showLoading();
                    }

                    @Override
                    public void onResult(Void aVoid) {
                        ToastUtils.showShort(R.string.toast_change_phone_num_successfully);
                        // 重置默认SharePreference中的phoneNumer
                        SpUtils.putString("EXTRA_PHONE_NUMBER", phone);
                        activity.onBackPressed();
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // Runs the base failure handling first, then shows this screen's own
                        // toast.
                        super.onFailure(e);
                        if (e.getCode() == ApiException.CODE_NETWORK || e.getCode() == 1004 || e.getCode() == 1006) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            ToastUtils.showShort(R.string.toast_change_phone_num_failed);
                        }
                        // Restores the focusability removed in afterTextChanged. Clearing the text
                        // afterwards fires the watcher with length 0, so nothing is resent.
                        phoneInput.setFocusableInTouchMode(true);
                        phoneInput.setFocusable(true);
                        phoneInput.requestFocus();
                        phoneInput.setText("");
                    }

                    @Override
                    protected void onFinish() {
                        activity.hideLoading();
                    }
                });
    }

}
