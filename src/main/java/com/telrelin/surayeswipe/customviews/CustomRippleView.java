/*
 * Ripple wrapper that plays a 200 ms ripple on tap and then clicks its first child, so the child's
 * action runs only after the animation ends.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.andexert.library.RippleView;

public class CustomRippleView extends RippleView {

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public CustomRippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    public CustomRippleView(Context context) {
        super(context);
        init();
    }

    private void init() {

        setRippleDuration(200);

        // Runs 200 ms later, and the first child must exist by then or getChildAt returns null.
        // Making the child non-clickable leaves taps to the ripple.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        getChildAt(0).setClickable(false);//Disable the child's own click
                    }
                },
                200
        );

        setOnRippleCompleteListener(
                new OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        rippleView.getChildAt(0).performClick();
                    }
                }
        );
    }
}
