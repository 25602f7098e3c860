/*
 * Connects the activity's view fields and click handlers to the views of its layout. The
 * constructor finds each view by id under a root view, checks that it exists and has the field's
 * type, and stores it on the activity. Clickable views also get a debouncing listener that calls
 * the matching handler. Those views are kept here as well, so unbind can detach their listeners
 * and clear every field; unbind works once per binding.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomEditText;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class PostAMeetupActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and unbind uses that to reject a second call.
   */
  private PostAMeetupActivity target;

  /**
   * These references are kept only so unbind can remove each view's listener after the activity's
   * own fields have been cleared.
   */
  private View viewCtvSoloOrGroupPost;

  private View viewCtvChooseOrCreateGroup;

  private View viewCtvLocalOrTravelling;

  private View viewCtvTravellingLoc;

  private View viewCtvWhenIsTheMeetUp;

  private View viewCtvSelectDate;

  private View viewCtvPostAMeetUp;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; the activity
   * calls bind right after setContentView.
   */
  public PostAMeetupActivity_ViewBinding(PostAMeetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view, or one of the wrong type, makes the lookup throw with the field or method
   * named from the description string. A layout change therefore fails at bind time instead of
   * leaving a null for later.
   */
  public PostAMeetupActivity_ViewBinding(final PostAMeetupActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.mivGroupImage = Utils.findRequiredViewAsType(source, R.id.miv_group_image, "field 'mivGroupImage'", CustomMultiImageLayout.class);
    target.ctvHeadline = Utils.findRequiredViewAsType(source, R.id.ctv_headline, "field 'ctvHeadline'", CustomEditText.class);
    target.ctvInterestedIn = Utils.findRequiredViewAsType(source, R.id.ctv_interested_in, "field 'ctvInterestedIn'", CustomEditText.class);
    target.ctvEventLink = Utils.findRequiredViewAsType(source, R.id.ctv_event_link, "field 'ctvEventLink'", CustomEditText.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ctv_solo_or_group_post, "field 'ctvSoloOrGroupPost' and method 'onSoloOrGroupPostClick'");
    target.ctvSoloOrGroupPost = Utils.castView(view, R.id.ctv_solo_or_group_post, "field 'ctvSoloOrGroupPost'", CustomTextView.class);
    viewCtvSoloOrGroupPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoloOrGroupPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_choose_or_create_group, "field 'ctvChooseOrCreateGroup' and method 'onChooseOrCreateGroupClick'");
    target.ctvChooseOrCreateGroup = Utils.castView(view, R.id.ctv_choose_or_create_group, "field 'ctvChooseOrCreateGroup'", CustomTextView.class);
    viewCtvChooseOrCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseOrCreateGroupClick();
      }
    });
    target.llChooseOrCreateGroup = Utils.findRequiredViewAsType(source, R.id.ll_choose_or_create_group, "field 'llChooseOrCreateGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_local_or_travelling, "field 'ctvLocalOrTravelling' and method 'onLocalOrTravellingClick'");
    target.ctvLocalOrTravelling = Utils.castView(view, R.id.ctv_local_or_travelling, "field 'ctvLocalOrTravelling'", CustomTextView.class);
    viewCtvLocalOrTravelling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocalOrTravellingClick();
      }
    });
    target.llTravellingLoc = Utils.findRequiredViewAsType(source, R.id.ll_travelling_loc, "field 'llTravellingLoc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_travelling_loc, "field 'ctvTravellingLoc' and method 'onTravellingLocClick'");
    target.ctvTravellingLoc = Utils.castView(view, R.id.ctv_travelling_loc, "field 'ctvTravellingLoc'", CustomTextView.class);
    viewCtvTravellingLoc = view;
    // The activity later replaces or removes this listener when local or travelling is chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravellingLocClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_when_is_the_meet_up, "field 'ctvWhenIsTheMeetUp' and method 'onWhenIsTheMeetUpClick'");
    target.ctvWhenIsTheMeetUp = Utils.castView(view, R.id.ctv_when_is_the_meet_up, "field 'ctvWhenIsTheMeetUp'", CustomTextView.class);
    viewCtvWhenIsTheMeetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhenIsTheMeetUpClick();
      }
    });
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_select_date, "field 'ctvSelectDate' and method 'onSelectDateClick'");
    target.ctvSelectDate = Utils.castView(view, R.id.ctv_select_date, "field 'ctvSelectDate'", CustomTextView.class);
    viewCtvSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
    // The post button has a handler but no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ctv_post_a_meet_up, "method 'onPostAMeetUpClick'");
    viewCtvPostAMeetUp = view;
    // The debouncing listener drops clicks on any bound view until a re-enable task it posts has
    // run on the main thread. Clicks queued together therefore call at most one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostAMeetUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind throws instead of working on
    // already-cleared state.
    PostAMeetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; a handler that ran after this
    // would see null views.
    target.commonTitleBar = null;
    target.mivGroupImage = null;
    target.ctvHeadline = null;
    target.ctvInterestedIn = null;
    target.ctvEventLink = null;
    target.ctvSoloOrGroupPost = null;
    target.ctvChooseOrCreateGroup = null;
    target.llChooseOrCreateGroup = null;
    target.ctvLocalOrTravelling = null;
    target.llTravellingLoc = null;
    target.ctvTravellingLoc = null;
    target.ctvWhenIsTheMeetUp = null;
    target.llSelectDate = null;
    target.ctvSelectDate = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    viewCtvSoloOrGroupPost.setOnClickListener(null);
    viewCtvSoloOrGroupPost = null;
    viewCtvChooseOrCreateGroup.setOnClickListener(null);
    viewCtvChooseOrCreateGroup = null;
    viewCtvLocalOrTravelling.setOnClickListener(null);
    viewCtvLocalOrTravelling = null;
    viewCtvTravellingLoc.setOnClickListener(null);
    viewCtvTravellingLoc = null;
    viewCtvWhenIsTheMeetUp.setOnClickListener(null);
    viewCtvWhenIsTheMeetUp = null;
    viewCtvSelectDate.setOnClickListener(null);
    viewCtvSelectDate = null;
    viewCtvPostAMeetUp.setOnClickListener(null);
    viewCtvPostAMeetUp = null;
  }
}
