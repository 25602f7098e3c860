/*
 * Connects ViewProfileFragment's four view fields to its inflated layout by id, with no click
 * handlers. The constructor throws if any id is missing or has the wrong type, naming the field in
 * the message. unbind nulls the fields and throws if it is called a second time.
 */
package com.telrelin.surayeswipe.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ViewProfileFragment_ViewBinding implements Unbinder {
  private ViewProfileFragment target;

  public ViewProfileFragment_ViewBinding(ViewProfileFragment target, View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvReviewDetails = Utils.findRequiredViewAsType(source, R.id.rv_review_details, "field 'rvReviewDetails'", RecyclerView.class);
    // The iv_eye_icon view is stored in the fragment's premiumIcon field.
    target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.iv_eye_icon, "field 'premiumIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.tvName = null;
    target.rvReviewDetails = null;
    target.premiumIcon = null;
  }
}
