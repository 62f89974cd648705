/*
 * Helpers the account tests share. waitFor polls a condition while draining Robolectric's main
 * looper. lastToast reads the text of the newest shadowed toast. signIn logs in directly through
 * the API and then writes the stored sign-in markers. signIn reads the captcha from the shared
 * TestServer, so that server must already be running.
 */
package com.sohu.pumpkin.ui.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sohu.pumpkin.model.SignedResult;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.SpUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * What the account tests share: waiting for the server's answer, the last toast, and a signed-in
 * user of their own (each test its own number, so no session or captcha is shared).
 */
final class AccountTesting {

    private AccountTesting() {
    }

    /**
     * Requests run on the io thread; their answers are posted to the main looper, run when idled.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten-second deadline. The condition is checked once more after the loop, so a timeout
        // fails the test with "timed out" instead of returning quietly.
        long end = System.currentTimeMillis() + 10000;
        // Idled before the first check, so answers already posted are delivered before the
        // condition is read.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // The text comes from the toast view's android.R.id.message TextView.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /**
     * Signs in as SignInOrUpActivity leaves it: the session cookie and the three stored markers.
     */
    static SignedResult signIn(String mobile) {
        PumpkinApi api = ApiClient.create(PumpkinApi.class);
        // The captcha is requested first. The login then uses the code the test server recorded
        // for this number, read back through captchaFor, so no SMS is involved.
        api.requestLoginCaptcha(new FormParams.FormParamsBuilder().add("mobile", mobile).build()).blockingGet();
        SignedResult user = api.login(new FormParams.FormParamsBuilder().add("mobile", mobile)
                .add("captcha", TestServer.get().captchaFor(mobile)).build()).blockingGet().getData();
        SpUtils.putBoolean("extra_is _signed", true);
        SpUtils.putString("EXTRA_NICK_NAME", user.getNickname());
        SpUtils.putString("EXTRA_PHONE_NUMBER", user.getMobile());
        return user;
    }
}
