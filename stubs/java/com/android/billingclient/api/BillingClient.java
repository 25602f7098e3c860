/*
 * STAND-IN for Google Play Billing (com.android.billingclient), whose purchases need the Play Store.
 * There is no store here: every purchase flow answers USER_CANCELED, so nothing is ever paid.
 * Only test code may set testPaidSku, to make the flow answer OK for that one product.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** For tests only: the product whose purchase flow answers OK. Never set by the app. */
    public static String testPaidSku;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String sku);
    }

    private BillingClient() {
    }

    /** Answers on the main thread, as the store's purchase screen would after it closes. */
    public static void launchBillingFlow(Activity activity, String sku, PurchasesUpdatedListener listener) {
        int responseCode = sku != null && sku.equals(testPaidSku) ? OK : USER_CANCELED;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(responseCode, sku));
    }
}
