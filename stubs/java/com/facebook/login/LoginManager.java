/*
 * STAND-IN for com.facebook.login.LoginManager (Facebook Android SDK, not shipped; no Facebook
 * service is reachable). Signs in one local account given by settings, instead of Facebook:
 *   - system property surayeswipe.facebook.user = the account's user id (e.g. "1000001"); its
 *     token is derived from it (same user id, same token);
 *   - no such property: the sign-in is cancelled;
 *   - system property surayeswipe.facebook.result = cancel | error forces a cancel or an error.
 * The outcome goes to the registered FacebookCallback asynchronously, posted to the main looper
 * after logInWithReadPermissions returns. A success also makes the token current (AccessToken).
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class LoginManager {

    static final String PROPERTY_USER = "surayeswipe.facebook.user";
    static final String PROPERTY_RESULT = "surayeswipe.facebook.result";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (FacebookSdk.getApplicationContext() == null) {
            FacebookSdk.sdkInitialize(activity);
        }
        final FacebookCallback<LoginResult> target = callback;
        final String result = System.getProperty(PROPERTY_RESULT, "");
        final String userId = System.getProperty(PROPERTY_USER, "");
        final HashSet<String> granted = new HashSet<>(permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("error".equals(result)) {
                if (target != null) {
                    target.onError(new FacebookException("Facebook sign-in failed (" + PROPERTY_RESULT + "=error)."));
                }
            } else if ("cancel".equals(result) || userId.isEmpty()) {
                if (target != null) {
                    target.onCancel();
                }
            } else {
                AccessToken accessToken = new AccessToken(tokenFor(userId), FacebookSdk.getApplicationId(), userId,
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
                AccessToken.setCurrentAccessToken(accessToken);
                if (target != null) {
                    target.onSuccess(new LoginResult(accessToken, granted, Collections.<String>emptySet()));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static String tokenFor(String userId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("surayeswipe-facebook-standin:" + userId).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder("EAA");
            for (byte b : digest) {
                token.append(String.format("%02x", b & 0xff));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
