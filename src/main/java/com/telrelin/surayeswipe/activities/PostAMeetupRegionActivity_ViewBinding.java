/*
 * Links the region picker's two fields to the views with ids ctb and rv_regions, and clears them
 * again on unbind.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

public class PostAMeetupRegionActivity_ViewBinding implements Unbinder {
  private PostAMeetupRegionActivity target;

  public PostAMeetupRegionActivity_ViewBinding(PostAMeetupRegionActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PostAMeetupRegionActivity_ViewBinding(PostAMeetupRegionActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.rvRegions = Utils.findRequiredViewAsType(source, R.id.rv_regions, "field 'rvRegions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostAMeetupRegionActivity target = this.target;
    // Unbinding works only once: target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.rvRegions = null;
  }
}
