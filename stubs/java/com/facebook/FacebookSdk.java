/*
 * STAND-IN for com.facebook.FacebookSdk (Facebook Android SDK; the app does not ship the real SDK
 * and no Facebook service is reachable). Keeps the application id and the application Context
 * that the sign-in stand-in (LoginManager, AccessToken) uses to keep the signed-in account.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static String applicationId;
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static synchronized void sdkInitialize(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
