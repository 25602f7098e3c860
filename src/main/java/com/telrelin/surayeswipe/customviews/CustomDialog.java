/*
 * Dialog without a title bar that shows a given layout, optionally stretched to fill the window
 * over a transparent background, and that can wire views to dismiss the dialog before running a
 * callback.
 */
package com.telrelin.surayeswipe.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telrelin.surayeswipe.utils.Util;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int resId) {
        super(context);
        init(resId, false);
    }

    public CustomDialog(Context context, int resId, boolean requireFullScreen) {
        super(context);
        init(resId, requireFullScreen);
    }

    private void init(int resId, boolean requireFullScreen) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(resId);
        if (requireFullScreen) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Dismissal happens before the callback, so the callback runs with the dialog already closed
     * and receives the tapped view.
     */
    public void setOnClickListenerWithDialogDismiss(View view, final OnClickListener onClickListener) {
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        Util.log(this, "? - Dialog Dismissed.");
                        onClickListener.onClick(v);
                    }
                }
        );
    }

    public interface OnClickListener {
        public void onClick(View v);
    }
}
