/*
 * STAND-IN for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging): one push as
 * FirebaseMessaging delivers it, with the data payload the server sent.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
