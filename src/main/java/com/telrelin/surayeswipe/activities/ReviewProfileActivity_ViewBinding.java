/*
 * Connects ReviewProfileActivity's annotated fields to the views with matching ids, and routes
 * clicks on the safeguards row to reviewSafeguards. The one-argument constructor searches the
 * activity window's decor view. unbind clears the fields and the listener and may run only once.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class ReviewProfileActivity_ViewBinding implements Unbinder {
    private ReviewProfileActivity target;

    /**
     * Kept so unbind can detach the click listener later.
     */
    private View viewLlReviewSafeguard;

    @UiThread
    public ReviewProfileActivity_ViewBinding(ReviewProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewProfileActivity_ViewBinding(final ReviewProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in the error.
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.rvReviewDetails = Utils.findRequiredViewAsType(source, R.id.rv_review_details, "field 'rvReviewDetails'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.premiumIcon = Utils.findRequiredViewAsType(source, R.id.membership, "field 'premiumIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_review_safeguard, "method 'reviewSafeguards'");
        viewLlReviewSafeguard = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a quick double tap sends a single getRules request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reviewSafeguards();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewProfileActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImages = null;
        target.rvReviewDetails = null;
        target.tvName = null;
        target.premiumIcon = null;

        viewLlReviewSafeguard.setOnClickListener(null);
        viewLlReviewSafeguard = null;
    }
}
