/*
 * STAND-IN for com.facebook.FacebookRequestError (Facebook Android SDK, not shipped): why a
 * GraphRequest of the stand-in failed.
 */
package com.facebook;

public final class FacebookRequestError {

    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
