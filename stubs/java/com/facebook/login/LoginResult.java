/*
 * STAND-IN for com.facebook.login.LoginResult (Facebook Android SDK, not shipped): a successful
 * sign-in's token and the permissions granted and declined.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/**
 * Only the token has a getter in this stub; the SDK's LoginResult also exposes the granted and
 * denied permissions.
 */
public class LoginResult {

    private final AccessToken accessToken;
    private final Set<String> recentlyGrantedPermissions;
    private final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions,
                       Set<String> recentlyDeniedPermissions) {
        this.accessToken = accessToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginResult{accessToken=" + accessToken + ", granted=" + recentlyGrantedPermissions
                + ", denied=" + recentlyDeniedPermissions + "}";
    }
}
