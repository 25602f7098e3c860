/*
 * Wires a MaleFemaleSwitch to the views inside it. Both containers become fields and click targets
 * that call male() or female(), while the two icon views are only stored. unbind clears those
 * fields and listeners, and it can do so only once.
 */
package com.telrelin.surayeswipe.customviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MaleFemaleSwitch_ViewBinding implements Unbinder {
    private MaleFemaleSwitch target;

    private View viewLlMale;
    private View viewLlFemale;

    @UiThread
    public MaleFemaleSwitch_ViewBinding(MaleFemaleSwitch target) {
        // The switch inflates its layout into itself, so it serves as its own search root.
        this(target, target);
    }

    @UiThread
    public MaleFemaleSwitch_ViewBinding(final MaleFemaleSwitch target, View source) {
        this.target = target;

        View view;
        // Each container is looked up once and then cast, because the same view fills a field and
        // receives the click. A missing id, or a view that is not a LinearLayout, throws
        // IllegalStateException.
        view = Utils.findRequiredView(source, R.id.ll_male, "field 'llMale' and method 'male'");
        target.llMale = Utils.castView(view, R.id.ll_male, "field 'llMale'", LinearLayout.class);
        viewLlMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.male();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'female'");
        target.llFemale = Utils.castView(view, R.id.ll_female, "field 'llFemale'", LinearLayout.class);
        viewLlFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.female();
            }
        });
        target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
        target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaleFemaleSwitch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMale = null;
        target.llFemale = null;
        target.tvMale = null;
        target.tvFemale = null;

        // Only the two containers were given listeners, so only they are cleared here, while the
        // icon fields above are just nulled.
        viewLlMale.setOnClickListener(null);
        viewLlMale = null;
        viewLlFemale.setOnClickListener(null);
        viewLlFemale = null;
    }
}
