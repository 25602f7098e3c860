/*
 * Binds the "Got it" view to SafeguardsActivity.tvGotIt and sends its clicks to gotIt. unbind may
 * run only once; it clears the field and removes the listener.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SafeguardsActivity_ViewBinding implements Unbinder {
    private SafeguardsActivity target;

    private View viewTvGotIt;

    @UiThread
    public SafeguardsActivity_ViewBinding(SafeguardsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeguardsActivity_ViewBinding(final SafeguardsActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_got_it, "field 'tvGotIt' and method 'gotIt'");
        target.tvGotIt = Utils.castView(view, R.id.tv_got_it, "field 'tvGotIt'", TextView.class);
        viewTvGotIt = view;
        // Debouncing means one quick double tap opens only one notice dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotIt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeguardsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGotIt = null;

        viewTvGotIt.setOnClickListener(null);
        viewTvGotIt = null;
    }
}
