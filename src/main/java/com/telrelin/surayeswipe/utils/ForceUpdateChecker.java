/*
 * Decides whether the installed app must be updated. check() reads a switch, a minimum version and
 * a store URL from Firebase Remote Config, gets the installed version name from PackageManager,
 * and compares the two dotted versions part by part. Callers build a checker with with(), attach
 * the listener and call check(). check() does not fetch anything, so it sees whatever values
 * Remote Config holds at the time of the call.
 */
package com.telrelin.surayeswipe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Checks whether the installed app version is below the version remote configuration requires.
 * Usage: {@code ForceUpdateChecker.with(context).onUpdateNeeded(listener).check();} calls exactly
 * one of the listener's methods.
 */
public class ForceUpdateChecker {

    /**
     * Remote Config keys: a boolean switch, the minimum version string, and the store URL handed
     * to onUpdateNeeded.
     */
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private final Context context;
    private final OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);

        void updateNotRequired();
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String requiredVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
        String appVersion = getAppVersion(context);
        Util.log(this, "check() :: appVersion : " + appVersion + ", requiredVersion : " + requiredVersion);

        // An update is required only when the switch is on, the version name was found, and that
        // version is strictly lower. For example, app "1.9" against required "1.10" compares 9
        // with 10, gives -1 and calls onUpdateNeeded. Equal versions do not. An empty required
        // version parses as all zeros, so it never triggers.
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)
                && !TextUtils.isEmpty(appVersion)
                && compareVersions(appVersion, requiredVersion) < 0) {
            onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL));
        } else {
            onUpdateNeededListener.updateNotRequired();
        }
    }

    private String getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Util.log(this, "getAppVersion() :: " + e.getMessage());
            // Returning null makes check() take the not-required branch, because the isEmpty test
            // fails.
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is above "1.9"); a part that is not
     * a number counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        // Runs to the longer of the two lengths and treats the missing parts of the shorter
        // version as 0, so "1.2" equals "1.2.0".
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int diff = Integer.compare(versionPart(partsA, i), versionPart(partsB, i));
            if (diff != 0) {
                // The first part that differs decides: "2.0" against "1.9" returns a positive
                // value at part 0 and looks no further.
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            // trim lets " 3" count as 3, but "3-beta" fails to parse and falls to the 0 below.
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class Builder {

        private final Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        public void check() {
            // Builds a fresh checker from the builder's current context and listener on each call,
            // then runs it.
            build().check();
        }
    }
}
