/*
 * Fills MembershipActivity's title bar field by looking up its id under a root view, and nulls it
 * on unbind.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

public class MembershipActivity_ViewBinding implements Unbinder {
    private MembershipActivity target;

    public MembershipActivity_ViewBinding(MembershipActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MembershipActivity_ViewBinding(MembershipActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        MembershipActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
    }
}
