/*
 * Looks up the title image, title text and web content views of a rule page in a given root view
 * and stores them in the adapter's fields, then clears them on unbind. The same adapter can be
 * bound again to each new page's root.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class SafeguardPagerAdapter_ViewBinding implements Unbinder {
  private SafeguardPagerAdapter target;

  @UiThread
  public SafeguardPagerAdapter_ViewBinding(SafeguardPagerAdapter target, View source) {
    this.target = target;

    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup fails if the id is missing or the view there has another type.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    SafeguardPagerAdapter target = this.target;
    // The target is cleared before its fields, and a second unbind throws because it finds the
    // target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleImage = null;
    target.tvTitle = null;
    target.wvContent = null;
  }
}
