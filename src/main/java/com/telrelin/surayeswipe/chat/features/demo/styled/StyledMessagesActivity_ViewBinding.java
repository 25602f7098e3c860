/*
 * Finds the chat header's views inside a root view, stores the typed ones on a
 * StyledMessagesActivity, and sends debounced clicks to its wheelClick, back, profileInfo and
 * reportChat methods; unbind reverses all of this. The constructor must run on the UI thread after
 * the layout exists, because findRequiredView throws, naming the quoted field or method, for any
 * id it cannot find. The private View fields keep the four clickable views so that unbind can
 * detach their listeners after the activity's fields have been cleared.
 */
package com.telrelin.surayeswipe.chat.features.demo.styled;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

/**
 * Binds the chat header views and its profile, wheel, back and report clicks. The report icon is
 * iv_report.
 */
public class StyledMessagesActivity_ViewBinding implements Unbinder {
  private StyledMessagesActivity target;

  private View ivWheelView;

  private View ivBackView;

  private View llProfileInfoView;

  private View ivReportView;

  @UiThread
  public StyledMessagesActivity_ViewBinding(StyledMessagesActivity target) {
    // Searches from the window's decor view, so it only finds the header once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyledMessagesActivity_ViewBinding(final StyledMessagesActivity target, View source) {
    this.target = target;

    View view;
    // One view is both the ivWheel field and the wheelClick target, so it is looked up once and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_wheel, "field 'ivWheel' and method 'wheelClick'");
    target.ivWheel = Utils.castView(view, R.id.iv_wheel, "field 'ivWheel'", ImageView.class);
    ivWheelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wheelClick();
      }
    });
    target.ivProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_profile_icon, "field 'ivProfileIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // ll_profile_info and iv_report fill no field; they are kept only so that unbind can remove
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.ll_profile_info, "method 'profileInfo'");
    llProfileInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'reportChat'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StyledMessagesActivity target = this.target;
    // Because target is cleared first, a second unbind stops at this check instead of failing on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWheel = null;
    target.ivProfileIcon = null;
    target.tvName = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so the views no
    // longer reference it.
    ivWheelView.setOnClickListener(null);
    ivWheelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llProfileInfoView.setOnClickListener(null);
    llProfileInfoView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
  }
}
