/*
 * Links the privacy policy screen's tvTos and wvTos fields to the views tv_tos and wv_tos. unbind
 * sets both fields back to null and throws if it is called a second time.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Without an explicit root, the views are searched for from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.tvTos = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'tvTos'", TextView.class);
    target.wvTos = Utils.findRequiredViewAsType(source, R.id.wv_tos, "field 'wvTos'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTos = null;
    target.wvTos = null;
  }
}
