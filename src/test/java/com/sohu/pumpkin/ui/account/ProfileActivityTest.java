/*
 * Robolectric tests that put MinePage inside a bare HostActivity, click its rows, and build
 * ProfileActivity from the intent each row started. They check titles, fields and the coupon
 * WebView's JavaScript bridge. The sign-out test carries the personal-info row's result back into
 * MinePage. Each test signs in with its own number against the shared TestServer, which setUp
 * starts first.
 */
package com.sohu.pumpkin.ui.account;

import static com.sohu.pumpkin.ui.account.AccountTesting.lastToast;
import static com.sohu.pumpkin.ui.account.AccountTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.MinePageBinding;
import com.sohu.pumpkin.network.cookie.PersistentCookieJar;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.ProfileActivity;
import com.sohu.pumpkin.ui.fragment.MyCouponsFragment;
import com.sohu.pumpkin.ui.page.MinePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import okhttp3.Cookie;

/**
 * The mine page's rows open the profile screen on their pages; the personal-info page signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private Activity host;
    private MinePage page;
    private MinePage.ClickHandler rows;

    @Before
    public void setUp() {
        // Starting the server here sets the base-URL property before signIn creates an API client.
        TestServer.get();
    }

    private void openMinePage() {
        // MinePage needs a live activity to start its intents from; HostActivity is an empty one.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        page = new MinePage(host);
        // Binding the page's view exposes the handler the layout calls, so rows are clicked
        // through those same methods with a null view.
        rows = DataBindingUtil.<MinePageBinding>bind(page.createView()).getHandler();
    }

    /**
     * Starts the profile screen with the intent that the row just sent.
     */
    private ProfileActivity openStartedPage() {
        // getNextStartedActivity removes the intent from the queue, so each row click must be
        // followed by exactly one call here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Idling lets the new screen's posted work and fragment transactions finish before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the value of the "sid" cookie in the app's cookie jar, or null when there is none.
     */
    private static String sessionCookie() {
        for (Cookie cookie : PersistentCookieJar.getInstance(RuntimeEnvironment.getApplication()).getCookies()) {
            if (cookie.name().equals("sid")) {
                return cookie.value();
            }
        }
        return null;
    }

    @Test
    public void eachMinePageRowOpensItsPage() throws Exception {
        signIn("13912340011");
        openMinePage();

        rows.onCouponsClick(null);
        ProfileActivity profile = openStartedPage();
        assertEquals("我的优惠券", text(profile, R.id.toolbar_title));
        WebView webView = (WebView) profile.findViewById(R.id.webView);
        assertEquals(MyCouponsFragment.COUPONS_URL, shadowOf(webView).getLastLoadedUrl());
        // the page asks the app for the session of the signed-in user
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        // Looked up by reflection, with access forced, because the bridge is known here only as an
        // Object.
        Method getSessionId = bridge.getClass().getMethod("getSessionId");
        getSessionId.setAccessible(true);
        assertEquals(sessionCookie(), getSessionId.invoke(bridge));
        // a page of another origin that the coupon page goes on to gets no session
        webView.loadUrl("https://m.other.example/");
        // After loading another origin, the same bridge returns an empty string instead of the
        // cookie.
        assertEquals("", getSessionId.invoke(bridge));

        rows.onProfileInfoClick(null);
        profile = openStartedPage();
        assertEquals("个人信息", text(profile, R.id.toolbar_title));
        assertEquals("用户0011", text(profile, R.id.text_personal_nick_name));
        assertEquals("13912340011", text(profile, R.id.text_personal_phone_number));

        rows.onAboutClick(null);
        profile = openStartedPage();
        assertEquals("关于我们", text(profile, R.id.toolbar_title));
        assertEquals("版本 1.0", text(profile, R.id.text_version));

        rows.onFeedbackClick(null);
        assertEquals("意见反馈", text(openStartedPage(), R.id.toolbar_title));

        rows.onFavoritesClick(null);
        assertEquals("我的收藏", text(openStartedPage(), R.id.toolbar_title));
    }

    @Test
    public void signingOutClearsTheMarkersAndTheSessionAndTheMinePageShowsSignedOut() throws Exception {
        signIn("13912340012");
        openMinePage();
        rows.onProfileInfoClick(null);
        // peek leaves the intent queued, so openStartedPage can still take it. Request code 2 is
        // what the result is routed back with at the end.
        ShadowActivity.IntentForResult request = shadowOf(host).peekNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        ProfileActivity profile = openStartedPage();

        profile.findViewById(R.id.row_exit_current_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling only dismisses the dialog; the sign-in marker stays true.
        dialog.findViewById(R.id.btn_cancel_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getBoolean("extra_is _signed"));

        profile.findViewById(R.id.row_exit_current_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm_exit).performClick();
        assertEquals("已退出登录", lastToast());
        assertFalse(SpUtils.getBoolean("extra_is _signed"));
        assertEquals("", SpUtils.getString("EXTRA_NICK_NAME"));
        assertEquals("", SpUtils.getString("EXTRA_PHONE_NUMBER"));
        // Signing out removes the sid cookie from the jar as well as clearing the three markers.
        assertNull(sessionCookie());
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // The recorded request code, result code and result intent are passed to MinePage
        // directly. Re-creating its view then binds the signed-out state.
        page.onActivityResult(request.requestCode, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertFalse(DataBindingUtil.<MinePageBinding>bind(page.createView()).getLoggedIn());
    }

    /**
     * Empty activity that MinePage is attached to; it is public and static so Robolectric can
     * build it.
     */
    public static class HostActivity extends Activity {
    }
}
