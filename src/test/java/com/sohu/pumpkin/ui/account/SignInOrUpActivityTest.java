/*
 * Robolectric tests of SignInOrUpActivity. A number is typed and a captcha requested, then the
 * code the shared TestServer recorded is read back through captchaFor and typed in. Local checks
 * toast at once. Server answers are awaited by clickAndWaitForToast, or by waiting for the
 * activity to finish when sign-in succeeds. Each test uses its own number, because the server
 * limits captcha requests per number, as the second test shows.
 */
package com.sohu.pumpkin.ui.account;

import static com.sohu.pumpkin.ui.account.AccountTesting.lastToast;
import static com.sohu.pumpkin.ui.account.AccountTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.activity.SignInOrUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Sign-in by phone number and SMS captcha against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInOrUpActivityTest {

    private SignInOrUpActivity activity;

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Each call builds a fresh activity; the second test uses this to reopen the screen.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(SignInOrUpActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void clickAndWaitForToast(int id) throws Exception {
        // Reset so that only a toast raised by this click ends the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    private void signInAndWaitForTheEnd() throws Exception {
        activity.findViewById(R.id.btn_sign_in).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Success shows as the activity finishing, not as a toast.
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void signInFromAMinePageRowStoresTheMarkersAndGoesOnToThatPage() throws Exception {
        // MinePage's stars row while signed out: flag 4 with the (empty) stored name and number
        start(new Intent(RuntimeEnvironment.getApplication(), SignInOrUpActivity.class)
                .putExtra("EXTRA_FRAGMENT_FLAG", 4)
                .putExtra("EXTRA_NICK_NAME", SpUtils.getString("EXTRA_NICK_NAME"))
                .putExtra("EXTRA_PHONE_NUMBER", SpUtils.getString("EXTRA_PHONE_NUMBER")));
        String mobile = "13912340001";
        type(R.id.et_phone_number, mobile);
        // The captcha request goes to the server, so its toast is awaited.
        clickAndWaitForToast(R.id.btn_get_captcha);
        assertEquals("验证码已发送", lastToast());
        Button captchaButton = (Button) activity.findViewById(R.id.btn_get_captcha);
        assertFalse(captchaButton.isEnabled());
        // the countdown runs: a minute less the moments the test clock may have moved
        assertTrue(captchaButton.getText().toString().matches("(60|59)s"));

        // captchaFor returns the code the server issued for this number.
        type(R.id.et_captcha, TestServer.get().captchaFor(mobile));
        signInAndWaitForTheEnd();

        assertTrue(SpUtils.getBoolean("extra_is _signed"));
        assertEquals("用户0001", SpUtils.getString("EXTRA_NICK_NAME"));
        assertEquals(mobile, SpUtils.getString("EXTRA_PHONE_NUMBER"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("用户0001", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_NICK_NAME"));
        // Because flag 4 came in, the activity goes on to ProfileActivity with that same flag
        // after signing in.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("EXTRA_FRAGMENT_FLAG", -1));
    }

    @Test
    public void wrongOrMissingNumberOrCaptchaIsRefusedWithTheCodesOrTheServersMessage() throws Exception {
        // The detail screen's star while signed out: no extras
        start(new Intent(RuntimeEnvironment.getApplication(), SignInOrUpActivity.class));
        String mobile = "13912340002";

        // Seven digits: refused locally with an immediate toast, and the server records no captcha
        // for it.
        type(R.id.et_phone_number, "1391234");
        ShadowToast.reset();
        activity.findViewById(R.id.btn_get_captcha).performClick();
        assertEquals("请输入正确的11位手机号", lastToast());
        assertNull(TestServer.get().captchaFor("1391234"));

        type(R.id.et_phone_number, mobile);
        type(R.id.et_captcha, "123456");
        // No captcha has yet been requested for this number, so the server answers with the
        // expired-code message.
        clickAndWaitForToast(R.id.btn_sign_in);
        assertEquals("验证码已失效，请重新获取", lastToast());

        // This request succeeds and starts the server's one-minute window for the number.
        clickAndWaitForToast(R.id.btn_get_captcha);
        // the screen opened again within the minute: the server sends no second captcha
        start(new Intent(RuntimeEnvironment.getApplication(), SignInOrUpActivity.class));
        type(R.id.et_phone_number, mobile);
        clickAndWaitForToast(R.id.btn_get_captcha);
        // The toast text is passed as the assertion message, so a failure shows what was said.
        assertTrue(lastToast(), lastToast().startsWith("验证码发送过于频繁"));

        ShadowToast.reset();
        // An empty captcha field is refused locally, without waiting.
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals("请输入验证码", lastToast());

        String captcha = TestServer.get().captchaFor(mobile);
        // The wrong code is whichever of 000000 and 000001 differs from the real one.
        type(R.id.et_captcha, captcha.equals("000000") ? "000001" : "000000");
        clickAndWaitForToast(R.id.btn_sign_in);
        assertEquals("验证码错误", lastToast());
        // A failed attempt stores no sign-in marker.
        assertFalse(SpUtils.getBoolean("extra_is _signed"));

        type(R.id.et_captcha, captcha);
        signInAndWaitForTheEnd();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(mobile, SpUtils.getString("EXTRA_PHONE_NUMBER"));
        // opened for no page: nothing else starts
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
