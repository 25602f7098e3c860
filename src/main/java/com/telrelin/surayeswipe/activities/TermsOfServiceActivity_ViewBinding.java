/*
 * Connects TermsOfServiceActivity's two annotated view fields to the views with ids tv_tos and
 * wv_tos, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and each lookup throws with the field's name if the view is missing or of the wrong
 * type.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class TermsOfServiceActivity_ViewBinding implements Unbinder {
  private TermsOfServiceActivity target;

  @UiThread
  public TermsOfServiceActivity_ViewBinding(TermsOfServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsOfServiceActivity_ViewBinding(TermsOfServiceActivity target, View source) {
    this.target = target;

    target.tvTos = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'tvTos'", TextView.class);
    target.wvTos = Utils.findRequiredViewAsType(source, R.id.wv_tos, "field 'wvTos'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsOfServiceActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTos = null;
    target.wvTos = null;
  }
}
