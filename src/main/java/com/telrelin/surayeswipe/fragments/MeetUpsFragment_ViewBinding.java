/*
 * Connects a MeetUpsFragment to its inflated layout. The constructor stores four views in the
 * fragment's fields and gives six views debounced click listeners, each of which calls one
 * fragment method. unbind undoes both steps by clearing those fields and removing the listeners,
 * and it can run only once for each binding.
 */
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
    /**
     * Cleared in unbind; a null value here also marks the binding as already released.
     */
    private MeetUpsFragment target;

    /**
     * The six clickable views are kept so unbind can remove their listeners without searching the
     * layout again.
     */
    private View viewIvMeetUpGender;
    private View viewIvMeetUpTravel;
    private View viewIvCreateGroup;
    private View viewIvPostAMeetup;
    private View viewIvHelpMyGroups;
    private View viewIvHelpMyMeetups;

    @UiThread
    public MeetUpsFragment_ViewBinding(final MeetUpsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has a
        // different type; the description string names the field in that error.
        target.rvMeetUps = Utils.findRequiredViewAsType(source, R.id.rv_meet_ups, "field 'rvMeetUps'", RecyclerView.class);
        target.rvMyMeetUps = Utils.findRequiredViewAsType(source, R.id.rv_my_meet_ups, "field 'rvMyMeetUps'", RecyclerView.class);
        target.rvMyGroups = Utils.findRequiredViewAsType(source, R.id.rv_my_groups, "field 'rvMyGroups'", RecyclerView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_meet_up_gender, "method 'onMeetUpGenderClick'");
        viewIvMeetUpGender = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetUpGenderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_meet_up_travel, "method 'onMeetUpTravelClick'");
        viewIvMeetUpTravel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetUpTravelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_group, "method 'onCreateGroupClick'");
        viewIvCreateGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateGroupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_a_meetup, "method 'onPoastAMeetupClick'");
        viewIvPostAMeetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPoastAMeetupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_my_groups, "method 'onMyGroupsHelpClick'");
        viewIvHelpMyGroups = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyGroupsHelpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help_my_meetups, "method 'onMyMeetupsHelpClick'");
        viewIvHelpMyMeetups = view;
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
        MeetUpsFragment target = this.target;
        // A second call throws instead of doing nothing, because target was set to null by the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvMeetUps = null;
        target.rvMyMeetUps = null;
        target.rvMyGroups = null;
        target.llMain = null;

        // Removing each listener drops the anonymous class's reference to the fragment before the
        // view reference itself is cleared.
        viewIvMeetUpGender.setOnClickListener(null);
        viewIvMeetUpGender = null;
        viewIvMeetUpTravel.setOnClickListener(null);
        viewIvMeetUpTravel = null;
        viewIvCreateGroup.setOnClickListener(null);
        viewIvCreateGroup = null;
        viewIvPostAMeetup.setOnClickListener(null);
        viewIvPostAMeetup = null;
        viewIvHelpMyGroups.setOnClickListener(null);
        viewIvHelpMyGroups = null;
        viewIvHelpMyMeetups.setOnClickListener(null);
        viewIvHelpMyMeetups = null;
    }
}
