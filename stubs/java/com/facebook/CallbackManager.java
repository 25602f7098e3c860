/*
 * STAND-IN for com.facebook.CallbackManager (Facebook Android SDK, not shipped). The real SDK
 * routes the sign-in activity's result through it; the stand-in sign-in opens no activity and
 * delivers its result directly, so onActivityResult has nothing to handle and answers false.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
