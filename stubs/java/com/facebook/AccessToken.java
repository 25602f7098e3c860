/*
 * STAND-IN for com.facebook.AccessToken (Facebook Android SDK, not shipped). The token of the
 * account signed in through the LoginManager stand-in. The current token is kept in the app's
 * SharedPreferences (Context from FacebookSdk.sdkInitialize) so that it survives a restart, as
 * the real SDK's does, until LoginManager.logOut() or its expiry (60 days after sign-in).
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The current token is cached in memory and in SharedPreferences, and is reloaded whenever
 * FacebookSdk's Context changes. Unlike the SDK, setting the token notifies no AccessTokenTracker.
 */
public final class AccessToken {

    private static final String PREFS_NAME = "facebook_standin_access_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_APPLICATION_ID = "applicationId";
    private static final String KEY_EXPIRES = "expires";

    private static AccessToken currentAccessToken;
    private static Context loadedFrom;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Date expires;

    /**
     * This stub's constructor takes only four values. The SDK's public constructor also takes the
     * granted, declined and expired permissions, a source and refresh dates.
     */
    public AccessToken(String token, String applicationId, String userId, Date expires) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        Context context = FacebookSdk.getApplicationContext();
        if (context != null && context != loadedFrom) {
            loadedFrom = context;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String savedToken = prefs.getString(KEY_TOKEN, null);
            currentAccessToken = savedToken == null ? null : new AccessToken(savedToken,
                    prefs.getString(KEY_APPLICATION_ID, null),
                    prefs.getString(KEY_USER_ID, null),
                    new Date(prefs.getLong(KEY_EXPIRES, 0L)));
        }
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            loadedFrom = context;
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
            if (accessToken == null) {
                editor.clear();
            } else {
                editor.putString(KEY_TOKEN, accessToken.token)
                        .putString(KEY_APPLICATION_ID, accessToken.applicationId)
                        .putString(KEY_USER_ID, accessToken.userId)
                        .putLong(KEY_EXPIRES, accessToken.expires.getTime());
            }
            editor.commit();
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " expires:" + expires + "}";
    }
}
