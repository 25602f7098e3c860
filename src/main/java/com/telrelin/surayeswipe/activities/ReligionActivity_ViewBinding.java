/*
 * Connects ReligionActivity's single list field to the rv_religion view and disconnects it again.
 * The one-argument constructor searches the window's decor view, and unbind clears both the field
 * and the stored target.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ReligionActivity_ViewBinding implements Unbinder {
  private ReligionActivity target;

  @UiThread
  public ReligionActivity_ViewBinding(ReligionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReligionActivity_ViewBinding(ReligionActivity target, View source) {
    this.target = target;

    // Lookup throws, naming the field, if the id is missing or the view is not a RecyclerView.
    target.rvReligion = Utils.findRequiredViewAsType(source, R.id.rv_religion, "field 'rvReligion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReligionActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReligion = null;
  }
}
