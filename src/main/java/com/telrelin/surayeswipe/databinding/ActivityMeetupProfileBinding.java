/*
 * Gives typed access to the views of the activity_meetup_profile layout and holds a bindable
 * MeetupProfileActivity handler. Its view set closely follows ActivityGroupProfileBinding: it has
 * ivLeftIcon where that class has ivChatIcon and ivIshtar, and it has no rlActionBar. Instances
 * come from the static inflate and bind methods, which resolve the layout through ViewDataBinding
 * and cast the result. A subclass decides how setHandler stores the activity and which views get
 * click behaviour.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

/**
 * Abstract because setHandler has no body here, so a concrete subclass must supply it before an
 * instance can exist.
 */
public abstract class ActivityMeetupProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivGroupEmblemIcon;

  @NonNull
  public final CustomTextView ctvActivityTitle;

  @NonNull
  public final CustomTextView ctvEdit;

  @NonNull
  public final CustomTextView ctvGroupOrUserName;

  @NonNull
  public final CustomTextView ctvHeadline;

  @NonNull
  public final CustomTextView ctvPersonName;

  @NonNull
  public final CustomTextView ctvSelectedGroupName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ImageView ivReportIcon;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChooseGroup;

  @NonNull
  public final LinearLayout llMultipleMessage;

  @NonNull
  public final LinearLayout llSingleMessage;

  @NonNull
  public final CustomMultiImageLayout mivChooseGroup;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvMeetUpDetails;

  @NonNull
  public final TextView tvClose;

  @Bindable
  protected MeetupProfileActivity mHandler;

  /**
   * The argument order fixes which view lands in which field, so a subclass that passes views in a
   * different order would swap fields of the same type, such as the seven CustomTextViews.
   */
  protected ActivityMeetupProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivGroupEmblemIcon, CustomTextView ctvActivityTitle, CustomTextView ctvEdit,
      CustomTextView ctvGroupOrUserName, CustomTextView ctvHeadline, CustomTextView ctvPersonName,
      CustomTextView ctvSelectedGroupName, ImageView ivBack, ImageView ivLeftIcon,
      ImageView ivProfilePic, ImageView ivReportIcon, ImageView ivShareIcon, LinearLayout llBottom,
      LinearLayout llChooseGroup, LinearLayout llMultipleMessage, LinearLayout llSingleMessage,
      CustomMultiImageLayout mivChooseGroup, RecyclerView rvImages, RecyclerView rvMeetUpDetails,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivGroupEmblemIcon = acivGroupEmblemIcon;
    this.ctvActivityTitle = ctvActivityTitle;
    this.ctvEdit = ctvEdit;
    this.ctvGroupOrUserName = ctvGroupOrUserName;
    this.ctvHeadline = ctvHeadline;
    this.ctvPersonName = ctvPersonName;
    this.ctvSelectedGroupName = ctvSelectedGroupName;
    this.ivBack = ivBack;
    this.ivLeftIcon = ivLeftIcon;
    this.ivProfilePic = ivProfilePic;
    this.ivReportIcon = ivReportIcon;
    this.ivShareIcon = ivShareIcon;
    this.llBottom = llBottom;
    this.llChooseGroup = llChooseGroup;
    this.llMultipleMessage = llMultipleMessage;
    this.llSingleMessage = llSingleMessage;
    this.mivChooseGroup = mivChooseGroup;
    this.rvImages = rvImages;
    this.rvMeetUpDetails = rvMeetUpDetails;
    this.tvClose = tvClose;
  }

  /**
   * Null is allowed, which leaves the binding with no activity to act on.
   */
  public abstract void setHandler(@Nullable MeetupProfileActivity handler);

  @Nullable
  public MeetupProfileActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMeetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_meetup_profile; root is the parent when attachToRoot is
    // true, and otherwise only a source of layout parameters.
    return ViewDataBinding.<ActivityMeetupProfileBinding>inflateInternal(inflater, R.layout.activity_meetup_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeetupProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the caller attaches the returned root view, for
    // example through setContentView.
    return ViewDataBinding.<ActivityMeetupProfileBinding>inflateInternal(inflater, R.layout.activity_meetup_profile, null, false, component);
  }

  @NonNull
  public static ActivityMeetupProfileBinding bind(@NonNull View view) {
    // For an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetupProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from activity_meetup_profile, because bind looks up the
    // binding by that layout id.
    return (ActivityMeetupProfileBinding)bind(component, view, R.layout.activity_meetup_profile);
  }
}
