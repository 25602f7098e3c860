/*
 * STAND-IN for com.facebook.FacebookCallback (Facebook Android SDK, not shipped): receives the
 * outcome of a sign-in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
