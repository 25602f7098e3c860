/*
 * Finds the pager and tab-dot views of an InstructionsActivity and stores them in its fields, then
 * clears those fields on unbind. The one-argument constructor searches the activity window's decor
 * view, and each instance can be unbound only once.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomViewPager;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must hold a CustomViewPager with the id pager.
    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mImageViewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPager = null;
    target.tabLayout = null;
  }
}
