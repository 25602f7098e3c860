/*
 * Wires EditMeetupActivity's title bar and three text fields to views found under a root view,
 * which is the window's decor view by default, and nulls them again on unbind. Each lookup throws
 * at once when its id is missing, so the layout must already be set. unbind works once, and a
 * second call throws.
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
 * Binds EditMeetupActivity's title bar and its three text fields.
 */
public class EditMeetupActivity_ViewBinding implements Unbinder {
  private EditMeetupActivity target;

  @UiThread
  public EditMeetupActivity_ViewBinding(EditMeetupActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run for any of
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMeetupActivity_ViewBinding(EditMeetupActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.etHeadline = Utils.findRequiredViewAsType(source, R.id.et_headline, "field 'etHeadline'", EditText.class);
    target.etInterestedIn = Utils.findRequiredViewAsType(source, R.id.et_interested_in, "field 'etInterestedIn'", EditText.class);
    target.etEventLink = Utils.findRequiredViewAsType(source, R.id.et_event_link, "field 'etEventLink'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMeetupActivity target = this.target;
    // A null target marks an unbind that has already run, so a repeated call fails at once and
    // never touches the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.etHeadline = null;
    target.etInterestedIn = null;
    target.etEventLink = null;
  }
}
