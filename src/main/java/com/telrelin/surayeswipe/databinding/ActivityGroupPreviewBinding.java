/*
 * Defines a typed view holder for the activity_group_preview layout, which has accept, reject,
 * meetup and share controls along with the avatar and name views. It exposes those views as final
 * fields and one bindable handler variable of type GroupPreviewActivity. The static inflate and
 * bind methods build an instance either by inflating the layout or by attaching to a view already
 * inflated, and each goes through ViewDataBinding. ActivityGroupPreviewBindingImpl supplies
 * setHandler and turns taps on these views into calls on the handler.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.GroupPreviewActivity;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;

/**
 * Subclasses pass in views they have already located in the layout; this class only holds them.
 */
public abstract class ActivityGroupPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final CustomMultiImageLayout avatarView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView groupProfileIcon;

  @NonNull
  public final ImageView meetupButton;

  @NonNull
  public final AppCompatTextView meetupNameLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final ImageView rejectButton;

  @NonNull
  public final ImageView shareInviteButton;

  /**
   * The activity that receives tap callbacks; while it is null, taps on the screen are ignored.
   */
  @Bindable
  protected GroupPreviewActivity mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityGroupPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acceptButton, CustomMultiImageLayout avatarView, ImageView closeButton,
      ImageView groupProfileIcon, ImageView meetupButton, AppCompatTextView meetupNameLabel,
      AppCompatTextView nameLabel, ImageView rejectButton, ImageView shareInviteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.avatarView = avatarView;
    this.closeButton = closeButton;
    this.groupProfileIcon = groupProfileIcon;
    this.meetupButton = meetupButton;
    this.meetupNameLabel = meetupNameLabel;
    this.nameLabel = nameLabel;
    this.rejectButton = rejectButton;
    this.shareInviteButton = shareInviteButton;
  }

  /**
   * Implementations store the handler and schedule a rebind.
   */
  public abstract void setHandler(@Nullable GroupPreviewActivity handler);

  @Nullable
  public GroupPreviewActivity getHandler() {
    return mHandler;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate, and the default binding component
   * is used.
   */
  @NonNull
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource decides which views fill the nine fields above.
    return ViewDataBinding.<ActivityGroupPreviewBinding>inflateInternal(inflater, R.layout.activity_group_preview, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated unattached, so layout params that a parent would supply
   * are not applied.
   */
  @NonNull
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupPreviewBinding>inflateInternal(inflater, R.layout.activity_group_preview, null, false, component);
  }

  /**
   * The view should be the root of activity_group_preview, because the result is cast to this
   * binding type.
   */
  public static ActivityGroupPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupPreviewBinding)bind(component, view, R.layout.activity_group_preview);
  }
}
