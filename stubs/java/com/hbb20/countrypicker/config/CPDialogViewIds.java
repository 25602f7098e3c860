/*
 * STAND-IN for com.hbb20.countrypicker.config.CPDialogViewIds (hbb20 Kotlin country picker, not
 * served by the registry): the ids of views in the picker dialog that callers may look up.
 */
package com.hbb20.countrypicker.config;

import android.view.View;

public class CPDialogViewIds {

    private static final int DEFAULT_TITLE_ID = View.generateViewId();

    private final int titleTextViewId;

    public CPDialogViewIds() {
        this.titleTextViewId = DEFAULT_TITLE_ID;
    }

    /** Id of the dialog's title TextView. */
    public int getTitleTextViewId() {
        return titleTextViewId;
    }
}
