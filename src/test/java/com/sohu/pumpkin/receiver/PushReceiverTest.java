/*
 * Stands in for the push service by broadcasting its message-received intent, with a JSON body, to
 * the app's package. It then idles the main looper so the receiver runs. The tests check the
 * notification and its channel, the order in which MessageManager keeps messages, and what a tap
 * on the notification's PendingIntent starts. That depends on whether an activity is alive and
 * whether the user is signed in. Read state is checked both locally and on the local test server
 * through MessageApi.
 */
package com.sohu.pumpkin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sohu.pumpkin.manager.MessageManager;
import com.sohu.pumpkin.model.Constants;
import com.sohu.pumpkin.model.Message;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.MessageApi;
import com.sohu.pumpkin.testing.TestServer;
import com.sohu.pumpkin.toast.SpUtils;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Push messages as the push service hands them over: its broadcast with the message's JSON, then
 * a tap on the notification. Messages 2 and 3 exist on the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aMessageIsKeptAndShowsANotificationWhenItAsksForOne() {
        // Both messages are kept, but only the one with displayNoticeBoard true posts a
        // notification.
        push(7, "春季租房节", true);
        push(8, "静默消息", false);

        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("春季租房节", shadowOf(shown.get(0)).getContentTitle());
        // The channel the notification names must be registered with the manager, or the platform
        // does not show the notification.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown.get(0).getChannelId()));

        List<Message> kept = MessageManager.getInstance().getMessages();
        // Newest first: message 8, pushed second, sits at index 0 and message 7 at index 1.
        assertEquals(8, kept.get(0).getBaseId());
        assertEquals(7, kept.get(1).getBaseId());
    }

    @Test
    public void aTapOpensThePageBehindTheMainScreenAndASignedInUserReadsIt() throws Exception {
        // Sets the signed-in flag directly in SpUtils storage, so the tap below marks the message
        // read.
        SpUtils.putBoolean(Constants.EXTRA_IS_SIGNED, true);
        push(2, "春季租房节", true);
        PendingIntent tap = notifications().getAllNotifications().get(0).contentIntent;
        // The tap goes back to PushReceiver rather than straight to an activity, and the receiver
        // decides what to start.
        assertTrue(shadowOf(tap).isImmutable());
        assertEquals(PushReceiver.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        tap.send();
        // Idling runs the receiver's handling of the tap, which starts the activities.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest first: the page, then the main screen it sits on.
        Intent page = shadowOf(app).getNextStartedActivity();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.rent.example/p/2", page.getStringExtra(Constants.EXTRA_KEY_URL));
        assertEquals("春季租房节", ((ShareInfo) page.getSerializableExtra(WebViewActivity.EXTRA_KEY_SHARE_INFO)).getTitle());

        // The message is read locally at once, but the server update is asynchronous, so this
        // polls for up to ten seconds.
        assertTrue(MessageManager.getInstance().getMessages().get(0).isRead());
        long end = System.currentTimeMillis() + 10000;
        while (!readOnServer(2) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(readOnServer(2));
    }

    @Test
    public void whileTheAppRunsATapOpensOnlyThePageAndASignedOutUserReadsNothing() throws Exception {
        // One activity taken through setup stands for a running app, so the tap must start only
        // the page.
        Robolectric.buildActivity(Activity.class).setup();
        push(3, "降价提醒", true);
        notifications().getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is started from a receiver, not from an activity, so its intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // There is no second start, so no main screen is put beneath the page.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(MessageManager.getInstance().getMessages().get(0).isRead());
        // The signed-in flag is not set here, so neither the local nor the server read state
        // changes.
        assertFalse(readOnServer(3));
    }

    /** The push service's broadcast of a message. */
    private void push(long baseId, String title, boolean notice) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(app.getPackageName());
        // The JSON carries baseId, title, content, url and displayNoticeBoard, with the url path
        // ending in the baseId so tests can match the page to the message.
        intent.putExtra("cn.jpush.android.MESSAGE", "{\"baseId\":" + baseId + ",\"title\":\"" + title
                + "\",\"content\":\"内容\",\"url\":\"https://m.rent.example/p/" + baseId
                + "\",\"displayNoticeBoard\":" + notice + "}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static boolean readOnServer(long baseId) {
        // Fetches the first ten messages from the server and returns the read flag of the one with
        // that id. Returns false when it is not among them.
        for (Message m : ApiClient.create(MessageApi.class).getMessages(0, 10).blockingGet().getData()) {
            if (m.getBaseId() == baseId) {
                return m.isRead();
            }
        }
        return false;
    }
}
