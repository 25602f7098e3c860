/*
 * Binds the fragment's rvMatches to R.id.rv_matches inside a given root view, and unbind sets it
 * back to null.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SeeTelrelinMatchesFragment_ViewBinding implements Unbinder {
  private SeeTelrelinMatchesFragment target;

  @UiThread
  public SeeTelrelinMatchesFragment_ViewBinding(SeeTelrelinMatchesFragment target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the view is missing or is not a
    // RecyclerView.
    target.rvMatches = Utils.findRequiredViewAsType(source, R.id.rv_matches, "field 'rvMatches'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeTelrelinMatchesFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMatches = null;
  }
}
