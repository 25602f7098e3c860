/*
 * Gives typed access to the views of the activity_group_profile layout and carries one bindable
 * variable, the GroupProfileActivity handler. Callers get an instance from the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding and cast the returned binding to this
 * type. A subclass supplies setHandler and the logic that attaches click behaviour. The public
 * view fields are final and set once in the constructor, so callers can keep references to them
 * for as long as they keep the binding.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.GroupProfileActivity;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

/**
 * Left abstract because setHandler has no body here; ActivityGroupProfileBindingImpl supplies it
 * together with the dirty-flag and click handling.
 */
public abstract class ActivityGroupProfileBinding extends ViewDataBinding {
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
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivIshtar;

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
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvMeetUpDetails;

  @NonNull
  public final TextView tvClose;

  @Bindable
  protected GroupProfileActivity mHandler;

  /**
   * Receives the views from a subclass in field order, so the argument order must match the
   * subclass's casts exactly; _localFieldCount goes to ViewDataBinding as the number of observable
   * fields the binding tracks.
   */
  protected ActivityGroupProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivGroupEmblemIcon, CustomTextView ctvActivityTitle, CustomTextView ctvEdit,
      CustomTextView ctvGroupOrUserName, CustomTextView ctvHeadline, CustomTextView ctvPersonName,
      CustomTextView ctvSelectedGroupName, ImageView ivBack, ImageView ivChatIcon, ImageView ivIshtar,
      ImageView ivProfilePic, ImageView ivReportIcon, ImageView ivShareIcon, LinearLayout llBottom,
      LinearLayout llChooseGroup, LinearLayout llMultipleMessage, LinearLayout llSingleMessage,
      CustomMultiImageLayout mivChooseGroup, RelativeLayout rlActionBar, RecyclerView rvImages,
      RecyclerView rvMeetUpDetails, TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivGroupEmblemIcon = acivGroupEmblemIcon;
    this.ctvActivityTitle = ctvActivityTitle;
    this.ctvEdit = ctvEdit;
    this.ctvGroupOrUserName = ctvGroupOrUserName;
    this.ctvHeadline = ctvHeadline;
    this.ctvPersonName = ctvPersonName;
    this.ctvSelectedGroupName = ctvSelectedGroupName;
    this.ivBack = ivBack;
    this.ivChatIcon = ivChatIcon;
    this.ivIshtar = ivIshtar;
    this.ivProfilePic = ivProfilePic;
    this.ivReportIcon = ivReportIcon;
    this.ivShareIcon = ivShareIcon;
    this.llBottom = llBottom;
    this.llChooseGroup = llChooseGroup;
    this.llMultipleMessage = llMultipleMessage;
    this.llSingleMessage = llSingleMessage;
    this.mivChooseGroup = mivChooseGroup;
    this.rlActionBar = rlActionBar;
    this.rvImages = rvImages;
    this.rvMeetUpDetails = rvMeetUpDetails;
    this.tvClose = tvClose;
  }

  /**
   * The subclass stores the activity, sets a dirty bit and asks for a rebind; null is accepted,
   * and clicks then have no target.
   */
  public abstract void setHandler(@Nullable GroupProfileActivity handler);

  @Nullable
  public GroupProfileActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument form with the default component from DataBindingUtil,
    // which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_group_profile and returns its binding; with attachToRoot
    // true the new view is added to root, otherwise root only supplies layout parameters for the
    // new view.
    return ViewDataBinding.<ActivityGroupProfileBinding>inflateInternal(inflater, R.layout.activity_group_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent, so the caller has to place the returned root
    // view itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated view detached; its root-level layout
    // attributes have no parent to resolve against until it is attached.
    return ViewDataBinding.<ActivityGroupProfileBinding>inflateInternal(inflater, R.layout.activity_group_profile, null, false, component);
  }

  @NonNull
  public static ActivityGroupProfileBinding bind(@NonNull View view) {
    // For a view already inflated from activity_group_profile; the default component is used here
    // too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_group_profile; bind looks up the binding for
    // that layout id, so a view from another layout does not give this type.
    return (ActivityGroupProfileBinding)bind(component, view, R.layout.activity_group_profile);
  }
}
