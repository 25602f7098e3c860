/*
 * Binds the iv_another_language image view of a MatchGifActivity to its ivAnotherLanguage field
 * and clears that field on unbind; the one-argument constructor searches the window's decor view.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MatchGifActivity_ViewBinding implements Unbinder {
  private MatchGifActivity target;

  public MatchGifActivity_ViewBinding(MatchGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchGifActivity_ViewBinding(MatchGifActivity target, View source) {
    this.target = target;

    target.ivAnotherLanguage = Utils.findRequiredViewAsType(source, R.id.iv_another_language, "field 'ivAnotherLanguage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchGifActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnotherLanguage = null;
  }
}
