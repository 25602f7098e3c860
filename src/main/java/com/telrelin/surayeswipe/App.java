package com.telrelin.surayeswipe;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Hands the application Context to Util, whose context-less members (preferences, stored login)
 * need it, and starts Firebase for the push token.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Util.init(this);
        FirebaseApp.initializeApp(this);
    }
}
