/*
 * Signs in with a phone number and an SMS code. SignInHandler checks the input, sendCaptcha asks
 * the server for a code and starts the button's countdown, and signIn posts number and code. Both
 * requests open the loading dialog on subscribe and close it in onFinish. onSignedIn stores the
 * result and closes the page, and the activity itself is the countdown updater that restyles the
 * code button.
 */
package com.sohu.pumpkin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ActivitySignInOrUpBinding;
import com.sohu.pumpkin.model.SignedResult;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.toast.ToastUtils;
import com.sohu.pumpkin.ui.view.widget.CountDownTimerButton;

import io.reactivex.disposables.Disposable;

/**
 * 手机号+验证码登录（新号码即注册）。登录成功后保存登录标记、昵称和手机号，带昵称返回 RESULT_OK；
 * 若是为打开某个页面（EXTRA_FRAGMENT_FLAG）而来，则接着打开该页面。
 */
public class SignInOrUpActivity extends ToolbarActivity implements CountDownTimerButton.CountDownUpdater {

    /**
     * Inflated detached in onCreate; the handler reads the phone and code fields through it.
     */
    private ActivitySignInOrUpBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sign_in_or_up, null, false);
        setContentView(binding.getRoot());
        setTitle(R.string.title_sign_in);
        // Gives the layout the handler whose methods receive the get-code and sign-in clicks.
        binding.setHandler(new SignInHandler());
        // The activity receives the button's countdown start, ticks and finish.
        binding.btnGetCaptcha.setUpdater(this);
    }

    /**
     * Trimmed so spaces around the number do not count toward the 11-character check.
     */
    private String getPhone() {
        return binding.etPhoneNumber.getText().toString().trim();
    }

    private void sendCaptcha(String phone) {
        FormParams formParams = new FormParams.FormParamsBuilder()
                .add("mobile", phone)
                .build();
        ApiClient.create(PumpkinApi.class)
                .requestLoginCaptcha(formParams)
                .compose(LifecycleUtils.<Void>bind(this))
                .subscribe(new ApiObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opened here is closed in onFinish.
                        showLoading();
                    }

                    @Override
                    protected void onResult(Void aVoid) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable at once.
                        binding.btnGetCaptcha.startCountDown();
                        binding.etCaptcha.requestFocus();
                        ToastUtils.showShort(R.string.toast_send_captcha_successfully);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // 手机号不合法、发送过于频繁、超出当日次数时显示服务器的提示
                        if (e.getCode() == ApiException.CODE_NETWORK || e.getCode() == 1001 || e.getCode() == 1012 || e.getCode() == 1013) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            // Any other code gets the generic send-failure text instead of the
                            // server's message.
                            ToastUtils.showShort(R.string.toast_send_captcha_failed);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void signIn(String phone, String captcha) {
        FormParams formParams = new FormParams.FormParamsBuilder()
                .add("mobile", phone)
                .add("captcha", captcha)
                .build();
        ApiClient.create(PumpkinApi.class)
                .login(formParams)
                .compose(LifecycleUtils.<SignedResult>bind(this))
                .subscribe(new ApiObserver<SignedResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    protected void onResult(SignedResult result) {
                        onSignedIn(result);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        // 验证码错误或失效时显示服务器的提示
                        if (e.getCode() == ApiException.CODE_NETWORK || e.getCode() == 1001 || e.getCode() == 1004 || e.getCode() == 1006) {
                            ToastUtils.showShort(e.getMessage());
                        } else {
                            // Codes outside the listed ones get the generic sign-in failure text.
                            ToastUtils.showShort(R.string.toast_sign_in_failed);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void onSignedIn(SignedResult result) {
        // The flag, nickname and phone are written before the follow-up page is started below.
        SpUtils.putBoolean("extra_is _signed", true);
        SpUtils.putString("EXTRA_NICK_NAME", result.getNickname());
        SpUtils.putString("EXTRA_PHONE_NUMBER", result.getMobile());
        ToastUtils.showShort(R.string.toast_sign_in_successfully);

        // 为打开某个页面而登录：接着打开该页面
        if (getIntent().hasExtra("EXTRA_FRAGMENT_FLAG")) {
            Intent page = new Intent(this, ProfileActivity.class);
            // All of this intent's extras are copied, so ProfileActivity gets the same
            // EXTRA_FRAGMENT_FLAG along with anything else the caller set.
            page.putExtras(getIntent());
            startActivity(page);
        }
        // The result is set in both cases, so the caller gets RESULT_OK and the nickname even when
        // a page was also opened.
        Intent data = new Intent();
        data.putExtra("EXTRA_NICK_NAME", result.getNickname());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCountDownStart(CountDownTimerButton timerButton) {
        // Grey while counting down; onCountDownFinish restores the orange background and the
        // label.
        timerButton.setBackgroundResource(R.drawable.grey_solid_button_bg);
    }

    @Override
    public void onCountDownTick(CountDownTimerButton timerButton, long elapsedMillis, long remainingMillis) {
        // Integer division floors the seconds, so 59,900 ms remaining shows "59s".
        timerButton.setText(remainingMillis / 1000 + "s");
    }

    @Override
    public void onCountDownFinish(CountDownTimerButton timerButton) {
        timerButton.setText(R.string.action_get_verifying_code);
        timerButton.setBackgroundResource(R.drawable.orange_solid_button_bg);
    }

    public class SignInHandler {

        public void onCaptchaClick(View v) {
            String phone = getPhone();
            // Only the length is checked here: exactly 11 characters after trimming.
            if (phone.length() != 11) {
                ToastUtils.showShort(R.string.toast_invalid_phone_number);
                return;
            }
            sendCaptcha(phone);
        }

        public void onSignInClick(View v) {
            String phone = getPhone();
            String captcha = binding.etCaptcha.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.showShort(R.string.toast_invalid_phone_number);
                return;
            }
            // An empty code stops here, and any other check on the code is left to the server.
            if (captcha.isEmpty()) {
                ToastUtils.showShort(R.string.toast_empty_captcha);
                return;
            }
            signIn(phone, captcha);
        }
    }
}
