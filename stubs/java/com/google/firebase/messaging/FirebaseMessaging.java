/*
 * STAND-IN for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging; the
 * app does not ship the real SDK and no push service is reachable). getToken() answers with a
 * registration token for this install: a random UUID made on first use and kept in the app's
 * SharedPreferences, so it stays the same until the app data is cleared. The returned Task is
 * already complete; its listeners run on the main thread (play-services-tasks).
 * Delivery: once the install has a token, pushes are fetched every 200 ms from the push part of
 * the server the app is pointed at (system property surayeswipe.server, path /fcm?token=...; none
 * when it is not set) and handed, on the main thread, to the messaging service the manifest
 * declares for com.google.firebase.MESSAGING_EVENT. It stops when another app is started.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS_NAME = "firebase_messaging_standin";
    private static final String KEY_TOKEN = "registration_token";

    private static FirebaseMessaging instance;
    private static Context deliveringTo;

    private FirebaseMessaging() {
    }

    /** Needs the FirebaseApp stand-in to be started (App calls initializeApp). */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String token;
        synchronized (FirebaseMessaging.class) {
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
        }
        startDelivery(context, token);
        return Tasks.forResult(token);
    }

    private static synchronized void startDelivery(Context context, String token) {
        String server = System.getProperty("surayeswipe.server");
        if (server == null || deliveringTo == context) {
            return;
        }
        deliveringTo = context;
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            while (FirebaseApp.getInstance().getApplicationContext() == context) {
                try {
                    URL url = new URL(new URL(server), "/fcm?token=" + URLEncoder.encode(token, "UTF-8"));
                    try (InputStream in = url.openStream()) {
                        JSONArray pushes = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                        for (int i = 0; i < pushes.length(); i++) {
                            Map<String, String> data = new HashMap<>();
                            JSONObject push = pushes.getJSONObject(i);
                            for (Iterator<String> keys = push.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                data.put(key, push.getString(key));
                            }
                            main.post(() -> deliver(context, data));
                        }
                    }
                } catch (Exception e) {
                    // The server is away for now: try again.
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "fcm-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void deliver(Context context, Map<String, String> data) {
        if (FirebaseApp.getInstance().getApplicationContext() != context) {
            return;
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(event, 0)) {
            try {
                ((FirebaseMessagingService) Class.forName(service.serviceInfo.name).getDeclaredConstructor().newInstance())
                        .handle(context, new RemoteMessage(data));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
