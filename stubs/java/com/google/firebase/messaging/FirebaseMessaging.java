/*
 * STAND-IN for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging; the
 * app does not ship the real SDK and no push service is reachable). getToken() answers with a
 * registration token for this install: a random UUID made on first use and kept in the app's
 * SharedPreferences, so it stays the same until the app data is cleared. The returned Task is
 * already complete; its listeners run on the main thread (play-services-tasks).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS_NAME = "firebase_messaging_standin";
    private static final String KEY_TOKEN = "registration_token";

    private static FirebaseMessaging instance;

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
        return Tasks.forResult(token);
    }
}
