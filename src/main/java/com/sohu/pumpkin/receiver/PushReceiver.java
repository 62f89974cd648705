/*
 * Handles two broadcasts. When the push SDK delivers a custom message, its JSON payload is parsed
 * into a Message, shown as a notification and stored in MessageManager. Tapping that notification
 * sends the Message back to this receiver, which opens it in WebViewActivity with share info and,
 * for a logged-in user, marks it read and reports it. The static notificationId counter is shared
 * by every notification posted in this process.
 */
package com.sohu.pumpkin.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.manager.LoginManager;
import com.sohu.pumpkin.manager.MessageManager;
import com.sohu.pumpkin.model.Message;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.ui.activity.MainActivity;
import com.sohu.pumpkin.ui.activity.WebViewActivity;
import com.sohu.pumpkin.util.app.AppStateTracker;

public class PushReceiver extends BroadcastReceiver {
    public static final String notificationClickAction = "com.sohu.pumpkin.intent.NOTIFICATION_CLICK_ACTION";
    public static final String extraKeyMessage = "extra_key_message";
    private static final String channelId = "push";

    private static int notificationId = 1;

    private Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();

        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            Message message = null;
            // A null payload makes Gson return null, so nothing is shown or stored.
            String messageJson = bundle.getString("cn.jpush.android.MESSAGE");

            try {
                message = gson.fromJson(messageJson, Message.class);
            } catch (Exception e) {
                // malformed payloads are ignored
            }

            if (message != null) {
                showNotification(context, message);
                MessageManager.getInstance().addMessage(message);
            }
        } else if (notificationClickAction.equals(action)) {
            // This is the Serializable extra that showNotification attached to the click intent.
            Message message = (Message) bundle.getSerializable(extraKeyMessage);

            Intent webViewActivityIntent = new Intent(context, WebViewActivity.class);
            webViewActivityIntent.putExtra("extra_key_url", message.getUrl());
            // Falls back to a fixed default image when the message's image is null or empty.
            String shareImage = !TextUtils.isEmpty(message.getImage())
                    ? message.getImage() : "http://images.example/share_default.png";
            webViewActivityIntent.putExtra("extra_key_share_info",
                    new ShareInfo(message.getTitle(), message.getContent(), shareImage));
            Intent mainIntent = new Intent(context, MainActivity.class);
            // When the app is not running, MainActivity is started beneath the web view so that
            // going back lands in the app. NEW_TASK is needed on the first intent because a
            // receiver's context is not an Activity. Otherwise only the web view is started, over
            // the existing task.
            if (AppStateTracker.getInstance().isAppNotRunning()) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{mainIntent, webViewActivityIntent});
            } else {
                webViewActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webViewActivityIntent);
            }

            // Read state is changed and reported only for a logged-in user; otherwise the message
            // stays unread.
            if (LoginManager.getInstance().isLoggedIn()) {
                MessageManager.getInstance().markRead(message);
                MessageManager.getInstance().reportRead(message.getBaseId());
            }
        }
    }

    public void showNotification(Context context, Message message) {
        // Messages with the display flag off are still stored by onReceive; they just get no
        // notification.
        if (!message.isDisplayNoticeBoard()) {
            return;
        }
        // Explicit, as a manifest receiver gets no implicit broadcast (API 26+); immutable, as
        // API 31+ requires a mutability flag.
        Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction(notificationClickAction);
        intent.putExtra(extraKeyMessage, message);
        // notificationId doubles as the request code, so each notification gets its own
        // PendingIntent and its own Message extra instead of replacing an earlier one.
        // FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // API 26+ drops a notification without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel keeps the user's settings for it, so this can run on
            // every notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setTicker(message.getTitle())
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)
                .build();

        // These flags keep the notification from being dismissed by a swipe or by clear-all;
        // auto-cancel still removes it when it is tapped.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Post-increment: the first notification uses id 1 and the next uses 2, matching the
        // request code above. The counter starts again at 1 in a new process.
        notificationManager.notify(notificationId++, notification);
    }
}
