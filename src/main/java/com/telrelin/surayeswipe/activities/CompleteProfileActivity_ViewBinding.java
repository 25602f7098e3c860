/*
 * Connects a CompleteProfileActivity's views to its fields and sends taps on two image views to
 * its handler methods, then undoes all of that on unbind. The constructor looks up each view by id
 * under a root view and stores it on the activity. The email-verified and promo-validation views
 * also get debounced click listeners and are kept in private fields so unbind can detach them.
 * unbind may run only once, and afterwards every bound field on the activity is null.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.telrelin.surayeswipe.customviews.MaleFemaleSwitch;

public class CompleteProfileActivity_ViewBinding implements Unbinder {
  private CompleteProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view that was given one.
   */
  private View viewIvEmailVerified;

  private View viewIvValidatePromo;

  @UiThread
  public CompleteProfileActivity_ViewBinding(CompleteProfileActivity target) {
    // Searches from the window's decor view, so it finds the views only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteProfileActivity_ViewBinding(final CompleteProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up here rather than as a later null.
    target.mfw = Utils.findRequiredViewAsType(source, R.id.mfw, "field 'mfw'", MaleFemaleSwitch.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.et_promo_code, "field 'etPromoCode'", EditText.class);
    target.rvProfileDetails = Utils.findRequiredViewAsType(source, R.id.rv_profile_details, "field 'rvProfileDetails'", RecyclerView.class);
    target.rvProfileDetails2 = Utils.findRequiredViewAsType(source, R.id.rv_profile_details2, "field 'rvProfileDetails2'", RecyclerView.class);
    target.tvAboutMe = Utils.findRequiredViewAsType(source, R.id.tv_about_me, "field 'tvAboutMe'", TextView.class);
    target.optionalsTextView = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'optionalsTextView'", TextView.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_email_verified, "field 'emailVerifiedButton' and method 'emailHelpClicked'");
    target.emailVerifiedButton = Utils.castView(view, R.id.iv_email_verified, "field 'emailVerifiedButton'", ImageButton.class);
    viewIvEmailVerified = view;
    // The debounced listener drops a repeat tap that arrives before the first is handled, so
    // emailHelpClicked is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_validate_promo, "field 'validPromoImage' and method 'validatePromo'");
    target.validPromoImage = Utils.castView(view, R.id.iv_validate_promo, "field 'validPromoImage'", ImageView.class);
    viewIvValidatePromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validatePromo();
      }
    });
    target.incldFirstName = Utils.findRequiredViewAsType(source, R.id.incld_first_name, "field 'incldFirstName'", LinearLayout.class);
    target.incldLastName = Utils.findRequiredViewAsType(source, R.id.incld_last_name, "field 'incldLastName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteProfileActivity target = this.target;
    // target also marks the bound state: the first unbind clears it, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mfw = null;
    target.etPromoCode = null;
    target.rvProfileDetails = null;
    target.rvProfileDetails2 = null;
    target.tvAboutMe = null;
    target.optionalsTextView = null;
    target.etEmailAddress = null;
    target.emailVerifiedButton = null;
    target.validPromoImage = null;
    target.incldFirstName = null;
    target.incldLastName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewIvEmailVerified.setOnClickListener(null);
    viewIvEmailVerified = null;
    viewIvValidatePromo.setOnClickListener(null);
    viewIvValidatePromo = null;
  }
}
