/*
 * Binds the gender RecyclerView of a MeetUpGenderActivity and wires the ctv_save view to
 * onSaveClick; unbind undoes both and throws if it is called a second time.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MeetUpGenderActivity_ViewBinding implements Unbinder {
  private MeetUpGenderActivity target;

  /**
   * This reference lets unbind detach the click listener from the save view even though the
   * activity has no field for that view.
   */
  private View viewCtvSave;

  public MeetUpGenderActivity_ViewBinding(MeetUpGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetUpGenderActivity_ViewBinding(final MeetUpGenderActivity target, View source) {
    this.target = target;

    target.rvMeetUpGender = Utils.findRequiredViewAsType(source, R.id.rv_meet_up_gender, "field 'rvMeetUpGender'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ctv_save, "method 'onSaveClick'");
    viewCtvSave = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been
    // re-enabled, so a rapid double tap does not run onSaveClick twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    MeetUpGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMeetUpGender = null;

    // Removing the listener drops the view's reference to the target activity through the
    // anonymous class.
    viewCtvSave.setOnClickListener(null);
    viewCtvSave = null;
  }
}
