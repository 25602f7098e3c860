/*
 * Connects the views of a MeetupMatchMessagesActivity layout to that activity. The constructor
 * looks up each view by id under a root view, stores six of them in the activity's fields and
 * attaches click listeners that call the activity's handlers. Eight views get listeners, and this
 * object keeps its own reference to each of them because three (profile info, report, meetup) have
 * no activity field. unbind reverses this once: it clears the activity fields, removes every
 * listener and drops its own references, and a second call throws.
 */
package com.telrelin.surayeswipe.chat.features.demo.styled;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;

public class MeetupMatchMessagesActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a null here marks a binding that has already been undone.
     */
    private MeetupMatchMessagesActivity target;

    /**
     * Each view with a listener is held here so unbind can detach its listener without going
     * through the activity.
     */
    private View ivWheelView;

    private View ivBackView;

    private View ivGroupView;

    private View ivProfileView;

    private View tvNameView;

    private View llProfileInfoView;

    private View ivReportView;

    private View ivMeetupView;

    public MeetupMatchMessagesActivity_ViewBinding(MeetupMatchMessagesActivity target) {
        // Searches the whole window, from the decor view down, for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public MeetupMatchMessagesActivity_ViewBinding(final MeetupMatchMessagesActivity target, View source) {
        this.target = target;


        // The Utils lookups throw when the id is absent from source or the view has the wrong
        // class, and the description string is quoted in the message.
        target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", CustomMultiImageLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_wheel, "field 'ivWheel' and method 'wheelClick'");
        target.ivWheel = Utils.castView(view, R.id.iv_wheel, "field 'ivWheel'", ImageView.class);
        ivWheelView = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled, so a double tap does not run wheelClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wheelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_group, "field 'ivGroup' and method 'groupIconClicked'");
        target.ivGroup = Utils.castView(view, R.id.iv_group, "field 'ivGroup'", ImageView.class);
        ivGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.groupIconClicked();
            }
        });
        // Group icon, profile image and name all lead to groupIconClicked, so a tap on any of
        // these three header views has the same effect.
        view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'groupIconClicked'");
        target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
        ivProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.groupIconClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'groupIconClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.groupIconClicked();
            }
        });
        // Only the click is bound here and the activity gets no field for this view, which is why
        // llProfileInfoView is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.ll_profile_info, "method 'profileInfo'");
        llProfileInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profileInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report, "method 'reportClicked'");
        ivReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_meetup, "method 'onMeetupIconClick'");
        ivMeetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMeetupIconClick();
            }
        });
    }

    @Override
    public void unbind() {
        MeetupMatchMessagesActivity target = this.target;
        // Reading and nulling target first makes unbind single-use, and this check throws on any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileIcon = null;
        target.ivWheel = null;
        target.ivBack = null;
        target.ivGroup = null;
        target.ivProfile = null;
        target.tvName = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which holds the activity.
        ivWheelView.setOnClickListener(null);
        ivWheelView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivGroupView.setOnClickListener(null);
        ivGroupView = null;
        ivProfileView.setOnClickListener(null);
        ivProfileView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        llProfileInfoView.setOnClickListener(null);
        llProfileInfoView = null;
        ivReportView.setOnClickListener(null);
        ivReportView = null;
        ivMeetupView.setOnClickListener(null);
        ivMeetupView = null;
    }
}
