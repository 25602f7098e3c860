/*
 * Shows the match screen for one member and passes that member's id on to SeeYourMatchActivity
 * when seeYourMatch is called. navigate stores the id under the memberId extra and adds
 * FLAG_ACTIVITY_NEW_TASK, so it can be started from a context that is not an activity.
 * dispatchTouchEvent sends every touch to the gesture detector of the swipe listener built in
 * onCreate.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

public class MatchGifActivity extends AppCompatActivity {

    public static void navigate(Context context, String memberId) {
         context.startActivity
                 (new Intent(context, MatchGifActivity.class)
                         .putExtra("memberId", memberId)
                         .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @BindView(R.id.iv_another_language)
    ImageView ivAnotherLanguage;

    private OnSwipeTouchListener onSwipeTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_match_gif);
        ButterKnife.bind(this);

        onSwipeTouchListener = new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                Util.showAlert(MatchGifActivity.this, "onSwipeLeft().", "");
            }

            @Override
            public void onSwipeRight() {
                Util.showAlert(MatchGifActivity.this, "onSwipeRight().", "");
            }
        };
    }

    /**
     * getIntent still returns the starting intent after finish, so memberId is read from the same
     * intent navigate filled.
     */
    public void seeYourMatch(View view) {
        finish();
        SeeYourMatchActivity.navigate(this, getIntent().getStringExtra("memberId"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch still runs first so child views get the event, but the gesture
        // detector's answer is returned instead of theirs.
        super.dispatchTouchEvent(ev);
        return onSwipeTouchListener.getGestureDetector().onTouchEvent(ev);
    }
}
