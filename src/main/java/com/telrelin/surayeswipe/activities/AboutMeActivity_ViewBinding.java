/*
 * Looks up AboutMeActivity's two views by id, assigns them to its fields, and clears them again on
 * unbind; the one-argument constructor searches from the window's decor view.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

/**
 * Binds AboutMeActivity's title bar and text field.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etAboutMe = Utils.findRequiredViewAsType(source, R.id.et_about_me, "field 'etAboutMe'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind throws, since the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etAboutMe = null;
  }
}
