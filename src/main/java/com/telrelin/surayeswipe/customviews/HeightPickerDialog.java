/*
 * Shows a dialog for stepping a height up and down in whole feet and inches with four arrow
 * buttons, then hands the chosen height to a listener as text when Set is tapped. Each constructor
 * calls init, which inflates the layout, binds views and clicks through ButterKnife, sizes the
 * window and writes the starting values into the two labels. The selected counts live in fields.
 * The arrow handlers keep those counts within fixed inclusive bounds and update the labels with
 * them, so set() can read the result from the labels.
 */
package com.telrelin.surayeswipe.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

public class HeightPickerDialog extends Dialog {

    @BindView(R.id.tv_ft)
    TextView tvFt;
    @BindView(R.id.tv_in)
    TextView tvIn;

    private OnHeightSetListener onHeightSetListener;

    /**
     * These are inclusive bounds for the arrow handlers: feet stay within 4 to 7 and inches within
     * 0 to 11.
     */
    int FT_MAX = 7;
    int FT_MIN = 4;
    int IN_MAX = 11;
    int IN_MIN = 0;

    /**
     * This is the starting selection that init shows, and it lies inside both ranges.
     */
    int selectedFeet = 5;
    int selectedInches = 8;

    public HeightPickerDialog(@NonNull Context context, int layoutResourceId) {
        super(context);
        init(layoutResourceId, false);
    }

    public HeightPickerDialog(@NonNull Context context, int layoutResourceId, boolean isFullScreen) {
        super(context);
        init(layoutResourceId, isFullScreen);
    }

    public HeightPickerDialog(@NonNull Context context, OnHeightSetListener onHeightSetListener) {
        super(context);
        this.onHeightSetListener = onHeightSetListener;
        init(R.layout.dialog_height_picker, false);
    }

    private void init(int layoutResourceId, boolean isFullScreen) {

        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResourceId);
        // Binding looks the views up in the inflated content, so it must follow setContentView,
        // and a layout lacking any bound id makes it throw.
        ButterKnife.bind(this);

        if (isFullScreen) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        tvFt.setText(selectedFeet + " ft");
        tvIn.setText(selectedInches + " in");
    }

    @OnClick(R.id.iv_in_up_arrow)
    void inchUpArrow() {

        // Inches clamp rather than carry: at 11 in, another tap leaves 11 in and the feet
        // unchanged.
        if(selectedInches < IN_MAX) {
            selectedInches++;
            tvIn.setText(selectedInches + " in");
        }

    }

    @OnClick(R.id.iv_in_down_arrow)
    void inchDownArrow() {

        if(selectedInches > IN_MIN) {
            selectedInches--;
            tvIn.setText(selectedInches + " in");
        }
    }

    @OnClick(R.id.iv_ft_up_arrow)
    void ftUpArrow() {

        if(selectedFeet < FT_MAX) {
            selectedFeet++;
            tvFt.setText(selectedFeet + " ft");
        }
    }

    @OnClick(R.id.iv_ft_down_arrow)
    void ftDownArrow() {

        if(selectedFeet > FT_MIN) {
            selectedFeet--;
            tvFt.setText(selectedFeet + " ft");
        }
    }

    @OnClick(R.id.tv_cancel)
    void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.tv_set)
    void set() {
        // The result joins the two labels, so the default gives "5 ft 8 in". Changing the label
        // format changes what the listener receives. The layout-id constructors set no listener.
        if (onHeightSetListener != null) {
            onHeightSetListener.onHeightSet(tvFt.getText().toString() + " " + tvIn.getText().toString());
        }
        dismiss();
    }

    /**
     * This replaces any click listener already on the view. A tap dismisses the dialog first and
     * then passes the same view to the given callback.
     */
    public void setOnClickListenerWithDialogDismiss(View view, final OnClickListener onClickListener){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                Util.log(this, "? - Dialog Dismissed.");
                onClickListener.onClick(view);
            }
        });
    }

    public interface OnHeightSetListener {

        public void onHeightSet(String height);
    }

    /**
     * Inside this class the simple name OnClickListener refers to this interface, which is the
     * type setOnClickListenerWithDialogDismiss accepts.
     */
    public interface OnClickListener {
        void onClick(View view);
    }

}
