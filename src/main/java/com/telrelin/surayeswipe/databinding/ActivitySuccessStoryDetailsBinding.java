/*
 * Declares the views and bindable variables of the success story details layout, along with static
 * ways to inflate or bind it. A concrete subclass supplies the setters and the logic that pushes
 * model values into the views.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData;

public abstract class ActivitySuccessStoryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView ctvActivityTitle;

  @NonNull
  public final CustomTextView ctvGroupOrUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * The subclass writes this in setHandler, and getHandler returns it as stored.
   */
  @Bindable
  protected SuccessStoryDetailsActivity mHandler;

  /**
   * The subclass writes this in setModel; its getters supply the texts shown by the layout.
   */
  @Bindable
  protected SuccessStoriesResponseVoData mModel;

  /**
   * Receives views already located and cast by the subclass. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivitySuccessStoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView ctvActivityTitle, CustomTextView ctvGroupOrUserName,
      ImageView ivBack, RelativeLayout rlActionBar, RecyclerView rvImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvActivityTitle = ctvActivityTitle;
    this.ctvGroupOrUserName = ctvGroupOrUserName;
    this.ivBack = ivBack;
    this.rlActionBar = rlActionBar;
    this.rvImages = rvImages;
  }

  public abstract void setHandler(@Nullable SuccessStoryDetailsActivity handler);

  @Nullable
  public SuccessStoryDetailsActivity getHandler() {
    return mHandler;
  }

  public abstract void setModel(@Nullable SuccessStoriesResponseVoData model);

  @Nullable
  public SuccessStoriesResponseVoData getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySuccessStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_success_story_details and returns its binding. When attachToRoot
    // is true, the inflated view is added to root.
    return ViewDataBinding.<ActivitySuccessStoryDetailsBinding>inflateInternal(inflater, R.layout.activity_success_story_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created without being attached to any parent.
    return ViewDataBinding.<ActivitySuccessStoryDetailsBinding>inflateInternal(inflater, R.layout.activity_success_story_details, null, false, component);
  }

  public static ActivitySuccessStoryDetailsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessStoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or creates the binding for this layout id, and the result is cast to
    // this type.
    return (ActivitySuccessStoryDetailsBinding)bind(component, view, R.layout.activity_success_story_details);
  }
}
