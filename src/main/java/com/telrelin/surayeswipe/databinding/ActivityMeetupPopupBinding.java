/*
 * Gives typed access to three views of the activity_meetup_popup layout and holds a bindable
 * MeetupPopupActivity handler. The static inflate and bind methods pass the layout id to
 * ViewDataBinding and cast the binding it returns; a subclass provides setHandler.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.MeetupPopupActivity;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract because setHandler has no body here; ActivityMeetupPopupBindingImpl provides it.
 */
public abstract class ActivityMeetupPopupBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView avatarView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The subclass reads this on every click, so replacing it changes the target of the next tap.
   */
  @Bindable
  protected MeetupPopupActivity mHandler;

  /**
   * The views must arrive in the order avatarView, bottomLayout, label, to match the subclass's
   * casts.
   */
  protected ActivityMeetupPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView avatarView, LinearLayout bottomLayout, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.label = label;
  }

  public abstract void setHandler(@Nullable MeetupPopupActivity handler);

  @Nullable
  public MeetupPopupActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMeetupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated popup is added to root; otherwise root only supplies its
    // layout parameters.
    return ViewDataBinding.<ActivityMeetupPopupBinding>inflateInternal(inflater, R.layout.activity_meetup_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeetupPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityMeetupPopupBinding>inflateInternal(inflater, R.layout.activity_meetup_popup, null, false, component);
  }

  @NonNull
  public static ActivityMeetupPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_meetup_popup yields this type.
    return (ActivityMeetupPopupBinding)bind(component, view, R.layout.activity_meetup_popup);
  }
}
