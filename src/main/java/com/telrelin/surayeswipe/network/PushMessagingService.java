package com.telrelin.surayeswipe.network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.GroupProfileActivity;
import com.telrelin.surayeswipe.activities.MatchGifActivity;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.activities.SignUpActivity;

import java.util.Map;

/**
 * Receives the server's pushes. The data payload carries type, message and the ids of what it is
 * about (fromUser, meetupId, meetupMatchId, groupId). A new match opens the match screen; a chat
 * message reloads an open chat (GET_MESSAGES_ACTION / GET_MEETUP_MESSAGES_ACTION) and, like every
 * other push, shows a notification on channel 88888888 (the one Settings points at) whose tap opens
 * the meetup, the group, or else the app, with fromPush and the message.
 */
public class PushMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "88888888";
    private static int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        String message = data.get("message");
        if ("match".equals(type)) {
            MatchGifActivity.navigate(this, data.get("fromUser"));
            return;
        }
        Intent intent;
        if ("message".equals(type) || "meetupMessage".equals(type)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("message".equals(type)
                    ? "GET_MESSAGES_ACTION" : "GET_MEETUP_MESSAGES_ACTION").putExtra("message", message));
            intent = new Intent(this, SignUpActivity.class);
        } else if (!TextUtils.isEmpty(data.get("meetupId"))) {
            intent = new Intent(this, MeetupProfileActivity.class).putExtra("MEETUP_DICTIONARY", "{}")
                    .putExtra("meetupId", data.get("meetupId")).putExtra("meetupMatchId", data.get("meetupMatchId"));
        } else if (!TextUtils.isEmpty(data.get("groupId"))) {
            intent = new Intent(this, GroupProfileActivity.class).putExtra("MEETUP_DICTIONARY", "{}")
                    .putExtra(GroupProfileActivity.ComingFrom.class.getCanonicalName(), GroupProfileActivity.ComingFrom.groupList)
                    .putExtra("groupId", data.get("groupId"));
        } else {
            intent = new Intent(this, SignUpActivity.class);
        }
        intent.putExtra("fromPush", true).putExtra("message", message);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++notificationId;
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.chat_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
