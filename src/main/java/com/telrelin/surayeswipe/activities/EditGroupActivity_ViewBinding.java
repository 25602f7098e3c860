/*
 * Binds EditGroupActivity's view fields and its two click handlers to a view tree, and clears them
 * again in unbind. The constructor looks up each required id in source, casts it to the field's
 * type, and attaches a DebouncingOnClickListener to the delete view and to the about-title view.
 * Those two views are held here so that unbind can remove their listeners. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class EditGroupActivity_ViewBinding implements Unbinder {
  private EditGroupActivity target;

  private View viewCtvDelete;

  private View viewCtvAboutGroupTitle;

  public EditGroupActivity_ViewBinding(EditGroupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.mivGroupImage = Utils.findRequiredViewAsType(source, R.id.miv_group_image, "field 'mivGroupImage'", CustomMultiImageLayout.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.ctvAboutGroup = Utils.findRequiredViewAsType(source, R.id.ctv_about_group, "field 'ctvAboutGroup'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_delete, "field 'ctvDelete' and method 'onDeleteClick'");
    target.ctvDelete = Utils.castView(view, R.id.ctv_delete, "field 'ctvDelete'", CustomTextView.class);
    viewCtvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    target.rvEditGroup = Utils.findRequiredViewAsType(source, R.id.rv_edit_group, "field 'rvEditGroup'", RecyclerView.class);
    // The about-title view has no field on the activity; it is looked up here only to attach its
    // click handler.
    view = Utils.findRequiredView(source, R.id.ctv_about_group_title, "method 'onAboutGroupTitleClick'");
    viewCtvAboutGroupTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutGroupTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupActivity target = this.target;
    // target doubles as the bound flag: it is set to null right after this check, so a repeated
    // unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.mivGroupImage = null;
    target.etGroupName = null;
    target.ctvAboutGroup = null;
    target.ctvDelete = null;
    target.rvEditGroup = null;

    viewCtvDelete.setOnClickListener(null);
    viewCtvDelete = null;
    viewCtvAboutGroupTitle.setOnClickListener(null);
    viewCtvAboutGroupTitle = null;
  }
}
