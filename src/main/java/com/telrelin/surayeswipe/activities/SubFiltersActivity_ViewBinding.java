/*
 * Butter Knife view binding for SubFiltersActivity: the constructor finds each required view,
 * stores it in the activity's fields, and attaches click listeners that call back(), selectAll(),
 * helpClicked() and becomeAMember(). It keeps its own references to the clickable views so that
 * unbind() can remove their listeners and clear the activity's fields. Binding must happen after
 * the activity's content view is set.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SubFiltersActivity_ViewBinding implements Unbinder {
  private SubFiltersActivity target;

  /**
   * The four clickable views are kept here so unbind() can detach their listeners; iv_back and
   * help have no field on the activity.
   */
  private View viewLlBecomeAMember;

  private View viewIvSelectAll;

  private View viewIvBack;

  private View viewHelp;

  @UiThread
  public SubFiltersActivity_ViewBinding(SubFiltersActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubFiltersActivity_ViewBinding(final SubFiltersActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired methods throw if the id is missing or the view has the wrong
    // type, so a layout change fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_become_a_member, "field 'llBecomeAMember' and method 'becomeAMember'");
    target.llBecomeAMember = Utils.castView(view, R.id.ll_become_a_member, "field 'llBecomeAMember'", LinearLayout.class);
    viewLlBecomeAMember = view;
    // A debouncing listener, so a quick double tap on the banner calls becomeAMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.becomeAMember();
      }
    });
    target.rvSubFilters = Utils.findRequiredViewAsType(source, R.id.rv_sub_filters, "field 'rvSubFilters'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'selectAll'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    viewIvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'helpClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClicked();
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws. It nulls the activity's view
   * fields and removes each listener so the views no longer point back at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubFiltersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBecomeAMember = null;
    target.rvSubFilters = null;
    target.ivSelectAll = null;

    viewLlBecomeAMember.setOnClickListener(null);
    viewLlBecomeAMember = null;
    viewIvSelectAll.setOnClickListener(null);
    viewIvSelectAll = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
