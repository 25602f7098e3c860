/*
 * Finds a meet-up member row's three views by id and stores them in its holder: the photo, the
 * first-name text and the leader flag. Each lookup fails if the row lacks that id or the view has
 * another type. unbind nulls all three fields and throws on a second call.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class ViewMeetUpImagesRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ViewMeetUpImagesRvAdapter.MyViewHolder target;

  @UiThread
  public ViewMeetUpImagesRvAdapter$MyViewHolder_ViewBinding(ViewMeetUpImagesRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivFbPhoto = Utils.findRequiredViewAsType(source, R.id.iv_fb_photo, "field 'ivFbPhoto'", ImageView.class);
    target.ctvName = Utils.findRequiredViewAsType(source, R.id.ctv_name, "field 'ctvName'", CustomTextView.class);
    // Only the view is bound here; the adapter decides the flag's visibility again on every bind.
    target.ivLeaderFlag = Utils.findRequiredViewAsType(source, R.id.iv_leader_flag, "field 'ivLeaderFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMeetUpImagesRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFbPhoto = null;
    target.ctvName = null;
    target.ivLeaderFlag = null;
  }
}
