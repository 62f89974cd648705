/*
 * Robolectric tests that open ProfileActivity with the intents the app sends, then run the
 * nickname, phone-number and feedback pages end to end against the shared TestServer. Text is
 * typed straight into EditTexts and clicks go through performClick. Server answers are awaited by
 * waitForToast, which resets the toast shadow, runs the action and polls until a toast appears.
 * After each change the test reads the server's state back, through the API or
 * TestServer.received. It also checks the stored markers and the activity's result.
 */
package com.sohu.pumpkin.ui.account;

import static com.sohu.pumpkin.ui.account.AccountTesting.lastToast;
import static com.sohu.pumpkin.ui.account.AccountTesting.signIn;
import static com.sohu.pumpkin.ui.account.AccountTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.SignedResult;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.view.widget.ToolBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The pages that change the account: nickname, phone number, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {

    private ProfileActivity profile;

    @Before
    public void setUp() {
        // Starts the server and sets the base URL before signIn builds an API client.
        TestServer.get();
    }

    private void open(Intent intent) {
        profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // setup() takes the activity to resumed; the idle lets its first fragment and posted work
        // settle.
        idle();
    }

    /**
     * The intent of the mine page's personal-info row (the stored name and number go along).
     */
    private static Intent personalInfo() {
        // The stored name and number are read when this is called, so signIn must run first or the
        // extras are empty.
        return new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("EXTRA_FRAGMENT_FLAG", 1)
                .putExtra("EXTRA_NICK_NAME", SpUtils.getString("EXTRA_NICK_NAME"))
                .putExtra("EXTRA_PHONE_NUMBER", SpUtils.getString("EXTRA_PHONE_NUMBER"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) profile.findViewById(id)).setText(text);
    }

    private void click(int id) {
        profile.findViewById(id).performClick();
    }

    private static void waitForToast(Runnable action) throws Exception {
        // Reset first, so a toast left from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        action.run();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    private static SignedResult serverUser() {
        // Reads the signed-in user back from the server, to confirm the change reached it and not
        // only the screen.
        return ApiClient.create(PumpkinApi.class).getUserInfo().blockingGet().getData();
    }

    @Test
    public void nicknameIsSavedUnlessEmptyOrUnchanged() throws Exception {
        signIn("13912340021");
        open(personalInfo());
        click(R.id.row_nick_name);
        idle();
        assertEquals("修改昵称", text(R.id.toolbar_title));
        assertEquals("用户0021", text(R.id.et_nick_name));
        // Opening the nickname page also raises the soft keyboard.
        assertTrue(shadowOf((InputMethodManager) profile.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        ViewGroup menu = (ViewGroup) profile.findViewById(R.id.toolbar_menu);
        // Save is the first child the page adds to the toolbar menu. The same view is checked
        // again after the page is popped.
        final ToolBar.MenuItemView save = (ToolBar.MenuItemView) menu.getChildAt(0);
        assertEquals("保存", save.getMenuTextView().getText().toString());

        click(R.id.iv_clear_nick_name);
        assertEquals("", text(R.id.et_nick_name));
        // With the field empty, Save is disabled.
        assertFalse(save.isEnabled());

        type(R.id.et_nick_name, "用户0021");
        // An unchanged name gets its toast straight away, so it is read with no wait.
        ShadowToast.reset();
        save.performClick();
        assertEquals("昵称未修改", lastToast());

        type(R.id.et_nick_name, "小李");
        waitForToast(new Runnable() {
            public void run() {
                save.performClick();
            }
        });
        assertEquals("昵称已保存", lastToast());
        // The new name is checked in three places: on the server, in the stored marker and in the
        // result intent with RESULT_OK.
        assertEquals("小李", serverUser().getNickname());
        assertEquals("小李", SpUtils.getString("EXTRA_NICK_NAME"));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("小李", shadowOf(profile).getResultIntent().getStringExtra("EXTRA_NICK_NAME"));
        // Robolectric's activity shadow finishes on a back press, where the platform first pops
        // the page off the back stack
        profile.getFragmentManager().popBackStackImmediate();
        idle();
        // back on the personal page, which shows the new name; the Save item has gone
        assertEquals("小李", text(R.id.text_personal_nick_name));
        // No children left: leaving the nickname page removes the Save item it had added.
        assertEquals(0, menu.getChildCount());
    }

    @Test
    public void phoneNumberChangesWithTheCaptchaSentToTheNewNumber() throws Exception {
        signIn("13912340031");
        open(personalInfo());
        click(R.id.row_phone_number);
        idle();
        assertEquals("修改手机号", text(R.id.toolbar_title));
        final Button captchaButton = (Button) profile.findViewById(R.id.btn_get_verify_code_or_timer);
        Runnable askCaptcha = new Runnable() {
            public void run() {
                captchaButton.performClick();
            }
        };

        // Typing the user's current number is refused, because a new number is required.
        type(R.id.et_phone_num_or_verifying_code, "13912340031");
        waitForToast(askCaptcha);
        assertEquals("请输入新的手机号！", lastToast());

        // the seeded user's number
        type(R.id.et_phone_num_or_verifying_code, "13800000001");
        waitForToast(askCaptcha);
        assertEquals("该手机号已注册，请换一个号码", lastToast());

        String mobile = "13912340032";
        type(R.id.et_phone_num_or_verifying_code, mobile);
        waitForToast(askCaptcha);
        assertEquals("验证码已发送", lastToast());
        // On success the number moves to the label above, and the field is cleared for the
        // captcha.
        assertEquals(mobile, text(R.id.tv_phone_number));
        assertEquals("", text(R.id.et_phone_num_or_verifying_code));
        assertFalse(captchaButton.isEnabled());
        // After one more second the countdown label reads 59s or 58s, allowing for time the test
        // clock had already moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(captchaButton.getText().toString().matches("(59|58)s"));

        // the sixth character sends it
        final String captcha = TestServer.get().captchaFor(mobile);
        waitForToast(new Runnable() {
            public void run() {
                // The wrong code is six digits other than the real one: 000001 if the real code is
                // 000000, otherwise 000000.
                type(R.id.et_phone_num_or_verifying_code, captcha.equals("000000") ? "000001" : "000000");
            }
        });
        assertEquals("验证码错误", lastToast());
        // A wrong captcha clears the field for another try.
        assertEquals("", text(R.id.et_phone_num_or_verifying_code));

        // Sixty more seconds end the countdown: the button is enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(captchaButton.isEnabled());
        assertEquals("获取验证码", captchaButton.getText().toString());

        waitForToast(new Runnable() {
            public void run() {
                // Typing the real six digits sends it with no click. The new number then shows on
                // the server, in the stored marker and on the personal page.
                type(R.id.et_phone_num_or_verifying_code, captcha);
            }
        });
        assertEquals("手机号修改成功", lastToast());
        assertEquals(mobile, serverUser().getMobile());
        assertEquals(mobile, SpUtils.getString("EXTRA_PHONE_NUMBER"));
        // as in the nickname test: the platform's back press pops the page
        profile.getFragmentManager().popBackStackImmediate();
        idle();
        assertEquals(mobile, text(R.id.text_personal_phone_number));
    }

    @Test
    public void feedbackOfOneTo300CharactersReachesTheServer() throws Exception {
        signIn("13912340041");
        // the rent page's score prompt: flag 3 with its own extras
        open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("EXTRA_FRAGMENT_FLAG", 3)
                .putExtra("EXTRA_PHONE_NUMBER", SpUtils.getString("EXTRA_PHONE_NUMBER"))
                .putExtra("EXTRA_FROM_FEEDBACK_ITEM", 0));
        // With no text the counter shows the bare limit, 300, and Submit is disabled.
        assertEquals("300", text(R.id.char_count));
        assertFalse(profile.findViewById(R.id.submit_button).isEnabled());

        // The shared server collects feedback bodies for the whole run, so only entries from this
        // index on belong to this test.
        int before = TestServer.get().received("feedbacks").size();
        StringBuilder tooLong = new StringBuilder();
        // 301 characters, one over the limit.
        for (int i = 0; i < 301; i++) {
            tooLong.append('字');
        }
        type(R.id.feedback_edit, tooLong.toString());
        // Over the limit, the counter switches to the "n / 300" form and Submit stays enabled. The
        // length is checked on click, which toasts at once and sends nothing, as the count of
        // before + 1 later confirms.
        assertEquals("301 / 300", text(R.id.char_count));
        assertTrue(profile.findViewById(R.id.submit_button).isEnabled());
        ShadowToast.reset();
        click(R.id.submit_button);
        assertEquals("请输入1-300字的反馈内容", lastToast());

        type(R.id.feedback_edit, "房源照片和实际一致，管家很耐心");
        // 15 characters: the counter shows the text's length against 300.
        assertEquals("15 / 300", text(R.id.char_count));
        waitForToast(new Runnable() {
            public void run() {
                click(R.id.submit_button);
            }
        });
        assertEquals("提交成功，感谢你的反馈", lastToast());
        List<JsonObject> received = TestServer.get().received("feedbacks");
        assertEquals(before + 1, received.size());
        // The new body sits at index before and carries the typed text and the signed-in number.
        JsonObject sent = received.get(before);
        assertEquals("房源照片和实际一致，管家很耐心", sent.get("msg").getAsString());
        assertEquals("13912340041", sent.get("mobile").getAsString());
        // A successful submit finishes the page.
        assertTrue(profile.isFinishing());
    }
}
