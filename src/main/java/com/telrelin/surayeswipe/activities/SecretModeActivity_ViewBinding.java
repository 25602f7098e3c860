/*
 * Connects SecretModeActivity's six annotated fields to their views by id, and routes clicks on
 * the two option rows to onTurnOffClick and onTurnOnClick. The one-argument constructor searches
 * the activity's decor view. unbind may run only once: it clears every field, removes both
 * listeners and drops the stored rows.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class SecretModeActivity_ViewBinding implements Unbinder {
    private SecretModeActivity target;

    /**
     * The two clickable rows are kept so unbind can remove their listeners.
     */
    private View viewLlTurnOff;
    private View viewLlTurnOn;

    @UiThread
    public SecretModeActivity_ViewBinding(SecretModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretModeActivity_ViewBinding(final SecretModeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
        target.llSecretModeBlueText = Utils.findRequiredViewAsType(source, R.id.ll_secret_mode_blue_text, "field 'llSecretModeBlueText'", LinearLayout.class);
        View view;
        // The off row is both a field and a click target, so it is looked up once and castView
        // checks that it is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_turn_off, "field 'llTurnOff' and method 'onTurnOffClick'");
        target.llTurnOff = Utils.castView(view, R.id.ll_turn_off, "field 'llTurnOff'", LinearLayout.class);
        viewLlTurnOff = view;
        // Clicks on the off row go to onTurnOffClick, which selects "0". Debouncing drops a repeat
        // tap that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTurnOffClick();
            }
        });
        target.ctvTurnOff = Utils.findRequiredViewAsType(source, R.id.ctv_turn_off, "field 'ctvTurnOff'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_turn_on, "field 'llTurnOn' and method 'onTurnOnClick'");
        target.llTurnOn = Utils.castView(view, R.id.ll_turn_on, "field 'llTurnOn'", LinearLayout.class);
        viewLlTurnOn = view;
        // Clicks on the on row go to onTurnOnClick, which selects "1".
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTurnOnClick();
            }
        });
        target.ctvTurnOn = Utils.findRequiredViewAsType(source, R.id.ctv_turn_on, "field 'ctvTurnOn'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretModeActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.llSecretModeBlueText = null;
        target.llTurnOff = null;
        target.ctvTurnOff = null;
        target.llTurnOn = null;
        target.ctvTurnOn = null;

        // Each anonymous listener holds the activity passed to the constructor, so removing it
        // releases that reference along with the row.
        viewLlTurnOff.setOnClickListener(null);
        viewLlTurnOff = null;
        viewLlTurnOn.setOnClickListener(null);
        viewLlTurnOn = null;
    }
}
