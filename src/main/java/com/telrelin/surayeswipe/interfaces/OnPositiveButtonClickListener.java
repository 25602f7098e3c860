/*
 * Declares one callback that receives the DialogInterface, so the handler can dismiss the dialog.
 */
package com.telrelin.surayeswipe.interfaces;

import android.content.DialogInterface;

public interface OnPositiveButtonClickListener {

    void onPositiveButtonClicked(DialogInterface dialog);
}
