/*
 * Callback given the raw response body, or an empty string on failure.
 */
package com.telrelin.surayeswipe.interfaces;

public interface JsonObjectResponseListener {

    void onJsonObjectResponseSuccess(String response);
}
