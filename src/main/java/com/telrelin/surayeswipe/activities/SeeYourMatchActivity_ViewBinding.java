/*
 * Binds ivProfilePic and otherUserName on SeeYourMatchActivity from a root view, and clears both
 * on unbind. A second unbind throws because target is nulled on the first call.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SeeYourMatchActivity_ViewBinding implements Unbinder {
  private SeeYourMatchActivity target;

  @UiThread
  public SeeYourMatchActivity_ViewBinding(SeeYourMatchActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeYourMatchActivity_ViewBinding(SeeYourMatchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or has the
    // wrong view type.
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
    target.otherUserName = Utils.findRequiredViewAsType(source, R.id.otherUserName, "field 'otherUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeYourMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfilePic = null;
    target.otherUserName = null;
  }
}
