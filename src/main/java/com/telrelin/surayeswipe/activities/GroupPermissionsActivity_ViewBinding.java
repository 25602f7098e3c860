/*
 * Connects GroupPermissionsActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id and assigns the three fields. It
 * attaches debounced click listeners that call the matching activity method. The create-group view
 * is both a field and a click target, so one lookup serves both. The clicked views are kept in
 * fields so unbind can detach their listeners later.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class GroupPermissionsActivity_ViewBinding implements Unbinder {
    private GroupPermissionsActivity target;

    private View viewCtvCreateGroup;
    private View viewIvBack;
    private View viewCtvEnterOrScanCode;
    private View viewIvHelp;
    private View viewCtvSendCode;

    public GroupPermissionsActivity_ViewBinding(GroupPermissionsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public GroupPermissionsActivity_ViewBinding(final GroupPermissionsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here, with the quoted description in the
        // error, instead of surfacing later as a null.
        target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.ctv_create_group, "field 'ctvCreateGroup' and method 'onCreateGroupClick'");
        target.ctvCreateGroup = Utils.castView(view, R.id.ctv_create_group, "field 'ctvCreateGroup'", CustomTextView.class);
        viewCtvCreateGroup = view;
        // Debouncing suppresses a rapid second click, so one double tap does not run a handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateGroupClick();
            }
        });
        target.rvPermittedFriends = Utils.findRequiredViewAsType(source, R.id.rv_permitted_friends, "field 'rvPermittedFriends'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_send_code, "method 'onSendCodeClick'");
        viewCtvSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_enter_or_scan_code, "method 'onEnterOrScanCodeClick'");
        viewCtvEnterOrScanCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterOrScanCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onHelpClick'");
        viewIvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClick();
            }
        });
    }

    @Override
    public void unbind() {
        GroupPermissionsActivity target = this.target;
        // A second unbind is an error. The nulled target serves as the already-unbound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvTitle = null;
        target.ctvCreateGroup = null;
        target.rvPermittedFriends = null;

        // Each listener captures the activity through target, so clearing them lets the activity
        // be released after unbinding.
        viewCtvCreateGroup.setOnClickListener(null);
        viewCtvCreateGroup = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewCtvSendCode.setOnClickListener(null);
        viewCtvSendCode = null;
        viewCtvEnterOrScanCode.setOnClickListener(null);
        viewCtvEnterOrScanCode = null;
        viewIvHelp.setOnClickListener(null);
        viewIvHelp = null;
    }
}
