/*
 * Looks up MyGroupsActivity's four views, the title bar, the main layout and the two group lists,
 * by id under a root view, and assigns them to its fields. The one-argument constructor searches
 * the activity's decor view. unbind() clears the target reference before nulling the fields, so a
 * second call throws.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

public class MyGroupsActivity_ViewBinding implements Unbinder {
    private MyGroupsActivity target;

    public MyGroupsActivity_ViewBinding(MyGroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyGroupsActivity_ViewBinding(MyGroupsActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error message when the id is not found or the view
        // has another type.
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.rvMyGroups = Utils.findRequiredViewAsType(source, R.id.rv_my_groups, "field 'rvMyGroups'", RecyclerView.class);
        target.rvOtherGroups = Utils.findRequiredViewAsType(source, R.id.rv_other_groups, "field 'rvOtherGroups'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyGroupsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated unbind hit the null check above.
        this.target = null;

        target.commonTitleBar = null;
        target.llMain = null;
        target.rvMyGroups = null;
        target.rvOtherGroups = null;
    }
}
