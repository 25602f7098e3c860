/*
 * Defines a typed view holder for the activity_group_preview_accepted layout. It exposes the
 * layout's views as final fields and one bindable handler variable of type
 * GroupPreviewAcceptedActivity. The static inflate and bind methods build an instance either by
 * inflating the layout or by attaching to a view already inflated, and each goes through
 * ViewDataBinding. ActivityGroupPreviewAcceptedBindingImpl supplies setHandler and connects taps
 * on the views to the handler's methods.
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
import com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;

/**
 * Subclasses pass in views they have already located in the layout; this class only holds them.
 */
public abstract class ActivityGroupPreviewAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final CustomMultiImageLayout avatarView;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView meetupNameLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final ImageView shareInviteButton;

  /**
   * The activity whose click methods run when views are tapped; while it is null, taps do nothing.
   */
  @Bindable
  protected GroupPreviewAcceptedActivity mHandler;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected ActivityGroupPreviewAcceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomMultiImageLayout avatarView, ImageView chatButton,
      ImageView closeButton, AppCompatTextView meetupNameLabel, AppCompatTextView nameLabel,
      ImageView profileButton, ImageView shareInviteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.chatButton = chatButton;
    this.closeButton = closeButton;
    this.meetupNameLabel = meetupNameLabel;
    this.nameLabel = nameLabel;
    this.profileButton = profileButton;
    this.shareInviteButton = shareInviteButton;
  }

  /**
   * Implementations store the handler and schedule a rebind.
   */
  public abstract void setHandler(@Nullable GroupPreviewAcceptedActivity handler);

  @Nullable
  public GroupPreviewAcceptedActivity getHandler() {
    return mHandler;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate, and the default binding component
   * is used.
   */
  @NonNull
  public static ActivityGroupPreviewAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupPreviewAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which views end up in the fields above.
    return ViewDataBinding.<ActivityGroupPreviewAcceptedBinding>inflateInternal(inflater, R.layout.activity_group_preview_accepted, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated unattached, so layout params that a parent would supply
   * are not applied.
   */
  @NonNull
  public static ActivityGroupPreviewAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupPreviewAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupPreviewAcceptedBinding>inflateInternal(inflater, R.layout.activity_group_preview_accepted, null, false, component);
  }

  /**
   * The view should be the root of activity_group_preview_accepted, because the result is cast to
   * this binding type.
   */
  public static ActivityGroupPreviewAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupPreviewAcceptedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupPreviewAcceptedBinding)bind(component, view, R.layout.activity_group_preview_accepted);
  }
}
