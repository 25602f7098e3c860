/*
 * Progress dialog made non-cancelable in both constructors, so neither the back key nor a touch
 * outside can dismiss it; only code can.
 */
package com.telrelin.surayeswipe.customviews;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        initialize();
    }

    public CustomProgressDialog (Context context, int theme) {
        super(context, theme);
        initialize();
    }

    private void initialize() {
        setCancelable(false);
    }
}
