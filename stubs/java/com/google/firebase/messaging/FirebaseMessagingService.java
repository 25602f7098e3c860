/*
 * STAND-IN for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging; the
 * app does not ship the real SDK). The app's messaging service extends it and is declared in the
 * manifest for com.google.firebase.MESSAGING_EVENT; FirebaseMessaging hands it each push as FCM
 * would: the service is created on the application context, onMessageReceived runs on the main
 * thread, then the service is destroyed.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** One push: its data payload. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void handle(Context base, RemoteMessage remoteMessage) {
        attachBaseContext(base);
        onCreate();
        onMessageReceived(remoteMessage);
        onDestroy();
    }
}
