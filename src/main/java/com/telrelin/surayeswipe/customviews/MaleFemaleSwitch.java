/*
 * Provides a two-option control for choosing male or female, built by inflating a layout into this
 * LinearLayout and binding its two tappable containers and two icon views. Tapping a side, or
 * calling setGender, runs male() or female(). Each of these restyles both sides, records the
 * choice as the string "male" or "female" and notifies an optional listener. getGender returns
 * that stored string, which starts as "male" because initialize selects that side.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

public class MaleFemaleSwitch extends LinearLayout {

    private Context context;

    @BindView(R.id.ll_male)
    LinearLayout llMale;
    @BindView(R.id.ll_female)
    LinearLayout llFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;

    private OnSelectionChangeListener onSelectionChangeListener;

    /**
     * This only ever holds "male" or "female", since the sole assignments are this initial value
     * and those in male() and female().
     */
    private String gender = "male";

    public MaleFemaleSwitch(Context context) {
        super(context);
        initialize(context);
    }

    public MaleFemaleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MaleFemaleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public MaleFemaleSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        // With attachToRoot true, the layout's views are added to this view and inflate returns
        // this same view, so the binding below searches this switch.
        View view = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_switch, this, true);

        ButterKnife.bind(this, view);

        // This calls male(). The listener is still null at this point, so nothing is notified
        // during construction.
        setGender("male");
    }

    @OnClick(R.id.ll_male)
    void male() {

        Util.log(this, "????? - male()");

        // Both sides are restyled each time, so the result does not depend on the previous
        // selection. Tapping the side already chosen redraws it and notifies the listener again.
        llMale.setBackgroundResource(R.drawable.bg_male_selected);
        llFemale.setBackgroundResource(R.drawable.bg_female_normal);

        tvMale.setBackgroundResource(R.drawable.icon_profile_male_white);
        tvFemale.setBackgroundResource(R.drawable.icon_profile_female_blue);

        gender = "male";

        if(onSelectionChangeListener != null) {
            onSelectionChangeListener.onMaleSelected();
        }
    }

    @OnClick(R.id.ll_female)
    void female() {

        Util.log(this, "????? - female()");

        llFemale.setBackgroundResource(R.drawable.bg_female_selected);
        llMale.setBackgroundResource(R.drawable.bg_male_normal);

        tvFemale.setBackgroundResource(R.drawable.icon_profile_female_white);
        tvMale.setBackgroundResource(R.drawable.icon_profile_male_blue);

        gender = "female";

        if(onSelectionChangeListener != null) {
            onSelectionChangeListener.onFemaleSelected();
        }
    }

    /**
     * This replaces any earlier listener, and passing null stops notifications because both
     * handlers check for null.
     */
    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * This calls the click handlers directly, so the visuals, the stored gender and the listener
     * all update as for a tap, without ButterKnife's shared debounce dropping a call made in the
     * same frame as another click. Matching is case-sensitive, other strings change nothing, and
     * null throws NullPointerException from the switch.
     */
    public void setGender(String gender) {

        switch (gender) {
            case "male":
                Util.log(this, "????? - male()");
                male();
                break;
            case "female":
                Util.log(this, "????? - female()");
                female();
                break;
        }
    }

    /**
     * Returns the side selected last, which is "male" right after construction.
     */
    public String getGender() {
        return gender;
    }

    /**
     * One callback fires per male() or female() call, after the styling and the stored gender have
     * been updated, so getGender already reports the new value inside it.
     */
    public interface OnSelectionChangeListener {
        public void onMaleSelected();
        public void onFemaleSelected();
    }
}
