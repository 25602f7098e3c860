/*
 * Connects a HeightPickerDialog to its views: it finds the two height labels and the six tappable
 * views inside a source view, stores the labels in the dialog's fields and routes each tap to the
 * matching dialog method. Each tappable view is kept in its own field so that unbind can later
 * remove its listener and drop the reference. The binding stays live from construction until
 * unbind, which can succeed only once.
 */
package com.telrelin.surayeswipe.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class HeightPickerDialog_ViewBinding implements Unbinder {
    private HeightPickerDialog target;

    private View viewIvInUpArrow;
    private View viewIvInDownArrow;
    private View viewIvFtUpArrow;
    private View viewIvFtDownArrow;
    private View viewTvCancel;
    private View viewTvSet;

    @UiThread
    public HeightPickerDialog_ViewBinding(HeightPickerDialog target) {
        // A dialog's content sits under its window's decor view, so this overload searches there,
        // and the dialog must already have its content set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeightPickerDialog_ViewBinding(final HeightPickerDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent from the source or, for the
        // typed lookups, if the view has another type. The quoted text names the field or method
        // in that message.
        target.tvFt = Utils.findRequiredViewAsType(source, R.id.tv_ft, "field 'tvFt'", TextView.class);
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_in_up_arrow, "method 'inchUpArrow'");
        viewIvInUpArrow = view;
        // ButterKnife's debouncing listener drops a tap on any debounced view that arrives before
        // the re-enable task, posted to the main thread by the previous accepted click, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inchUpArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_in_down_arrow, "method 'inchDownArrow'");
        viewIvInDownArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inchDownArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ft_up_arrow, "method 'ftUpArrow'");
        viewIvFtUpArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ftUpArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ft_down_arrow, "method 'ftDownArrow'");
        viewIvFtDownArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ftDownArrow();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'closeDialog'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "method 'set'");
        viewTvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeightPickerDialog target = this.target;
        // A second unbind fails here, and clearing target first makes that check hold for every
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFt = null;
        target.tvIn = null;

        // Removing the listeners keeps these views from calling into the dialog after the binding
        // is released.
        viewIvInUpArrow.setOnClickListener(null);
        viewIvInUpArrow = null;
        viewIvInDownArrow.setOnClickListener(null);
        viewIvInDownArrow = null;
        viewIvFtUpArrow.setOnClickListener(null);
        viewIvFtUpArrow = null;
        viewIvFtDownArrow.setOnClickListener(null);
        viewIvFtDownArrow = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSet.setOnClickListener(null);
        viewTvSet = null;
    }
}
