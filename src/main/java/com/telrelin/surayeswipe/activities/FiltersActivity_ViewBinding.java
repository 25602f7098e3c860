/*
 * Assigns FiltersActivity's title bar, two age fields and filter list from views under a root
 * view, throwing at once if an id is missing, and nulls them on unbind. The one-argument
 * constructor searches the whole window, so the content view must already be set. unbind works
 * once and throws on a repeat.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

/**
 * Binds FiltersActivity's title bar, age fields and filter list.
 */
public class FiltersActivity_ViewBinding implements Unbinder {
  private FiltersActivity target;

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target) {
    // The window's decor view contains the content view, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltersActivity_ViewBinding(FiltersActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etMinAge = Utils.findRequiredViewAsType(source, R.id.et_min_age, "field 'etMinAge'", EditText.class);
    target.etMaxAge = Utils.findRequiredViewAsType(source, R.id.et_max_age, "field 'etMaxAge'", EditText.class);
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'rvFilters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etMinAge = null;
    target.etMaxAge = null;
    target.rvFilters = null;
  }
}
