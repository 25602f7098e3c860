/*
 * Binds PhotosActivity's title bar, its two photo lists and the click handlers of its add-photo
 * and Facebook-import views, and clears all of them again in unbind. The constructor fills the
 * activity's fields and stores the two clickable views, so that unbind can later remove their
 * listeners.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

/**
 * Binds PhotosActivity's title bar and photo lists, and its add-photo and import-from-Facebook clicks.
 */
public class PhotosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PhotosActivity target;

  private View viewCtvAddPhoto;

  private View viewCtvImportFacebook;

  @UiThread
  public PhotosActivity_ViewBinding(PhotosActivity target) {
    // The window's decor view is the root in which every id below is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosActivity_ViewBinding(final PhotosActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested type, so a layout change fails here rather than later.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'commonTitleBar'", CommonTitleBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvFbPhotos = Utils.findRequiredViewAsType(source, R.id.rv_fb_photos, "field 'rvFbPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ctv_add_photo, "method 'onAddPhotoClick'");
    viewCtvAddPhoto = view;
    // The debouncing listener drops clicks that follow a handled click too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_import_facebook, "method 'onImportFacebookClick'");
    viewCtvImportFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportFacebookClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosActivity target = this.target;
    // A second unbind fails loudly instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.rvPhotos = null;
    target.rvFbPhotos = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewCtvAddPhoto.setOnClickListener(null);
    viewCtvAddPhoto = null;
    viewCtvImportFacebook.setOnClickListener(null);
    viewCtvImportFacebook = null;
  }
}
