package com.telrelin.surayeswipe.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MeetUpsFragment_ViewBinding implements Unbinder {
    private MeetUpsFragment target;

    private View view7f0a01e4;
    private View view7f0a01e5;
    private View view7f0a01c9;
    private View view7f0a01eb;
    private View view7f0a01d8;
    private View view7f0a01d9;

    @UiThread
    public MeetUpsFragment_ViewBinding(final MeetUpsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type;
        // the quoted text names the field in that error.
        target.rvMeetUps = Utils.findRequiredViewAsType(source, R.id.rv_meet_ups, "field 'rvMeetUps'", RecyclerView.class);
        target.rvMyMeetUps = Utils.findRequiredViewAsType(source, R.id.rv_my_meet_ups, "field 'rvMyMeetUps'", RecyclerView.class);
        target.rvMyGroups = Utils.findRequiredViewAsType(source, R.id.rv_my_groups, "field 'rvMyGroups'", RecyclerView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_meet_up_gender, "method 'onMeetUpGenderClick'");
        view7f0a01e4 = view;
        // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap
        // does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetUpGenderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_meet_up_travel, "method 'onMeetUpTravelClick'");
        view7f0a01e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetUpTravelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_group, "method 'onCreateGroupClick'");
        view7f0a01c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateGroupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_a_meetup, "method 'onPoastAMeetupClick'");
        view7f0a01eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPoastAMeetupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_my_groups, "method 'onMyGroupsHelpClick'");
        view7f0a01d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyGroupsHelpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_my_meetups, "method 'onMyMeetupsHelpClick'");
        view7f0a01d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyMeetupsHelpClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Bindings can be cleared only once; a second unbind throws.
        MeetUpsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated call reaches the exception above.
        this.target = null;

        target.rvMeetUps = null;
        target.rvMyMeetUps = null;
        target.rvMyGroups = null;
        target.llMain = null;

        // Detaching listeners drops the inner classes that reference the fragment, so the views no
        // longer keep it reachable.
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
        view7f0a01e5.setOnClickListener(null);
        view7f0a01e5 = null;
        view7f0a01c9.setOnClickListener(null);
        view7f0a01c9 = null;
        view7f0a01eb.setOnClickListener(null);
        view7f0a01eb = null;
        view7f0a01d8.setOnClickListener(null);
        view7f0a01d8 = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
    }
}
