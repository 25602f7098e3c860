/*
 * STAND-IN for com.facebook.FacebookException (Facebook Android SDK, not shipped): the error a
 * FacebookCallback receives.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
