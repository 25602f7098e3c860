/*
 * Pages through a set of instruction images, moving the pager one page per swipe gesture and
 * broadcasting the new page index after each swipe. A static reference to the live instance lets
 * finishActivity close the screen from other code, and onDestroy clears it only if it still points
 * to this instance. Reaching the last page after more than one left swipe records
 * "hasOpenedBefore" in shared preferences and closes the screen.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.InstructionsPagerAdapter;
import com.telrelin.surayeswipe.customviews.CustomViewPager;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.io.Serializable;

public class InstructionsActivity extends AppCompatActivity {

    @BindView(R.id.tabDots)
    TabLayout tabLayout;
    /**
     * Counts left swipes since creation and is never reset; it keeps a single swipe onto the last
     * page from closing the screen.
     */
    private int count;

    @BindView(R.id.pager)
    CustomViewPager mImageViewPager;

    /**
     * Holds the instance on screen (until it is destroyed) so finishActivity() can close it from
     * elsewhere.
     */
    private static InstructionsActivity activity;
    private static final float thresholdOffset = 0.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and keeps the pages from showing in non-secure displays
        // such as the recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_instructions);
        ButterKnife.bind(this);

        // Stored so that the static finishActivity can reach this instance.
        activity = this;

        // The dots follow the pager's adapter and current page.
        tabLayout.setupWithViewPager(mImageViewPager, true);

        mImageViewPager.setAdapter(new InstructionsPagerAdapter(this, "instructions_item_", 18));

        // Swipes are handled by this listener, which moves exactly one page without animation.
        mImageViewPager.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                Util.log(this, "onSwipeRight()");
                mImageViewPager.setCurrentItem(mImageViewPager.getCurrentItem() - 1, false);
                sendInstructionsActionBroadcast();
            }

            @Override
            public void onSwipeLeft() {
                Util.log(this, "onSwipeLeft()");
                mImageViewPager.setCurrentItem(mImageViewPager.getCurrentItem() + 1, false);
                sendInstructionsActionBroadcast();
                Util.log(this, "mImageViewPager.getCurrentItem() : " + mImageViewPager.getCurrentItem());
                Util.log(this, "mImageViewPager.getAdapter().getCount() : " + mImageViewPager.getAdapter().getCount());
                count += 1;
                Util.log(this, "count : " + count);
                // Close the instructions once the last page is reached after swiping through
                if (mImageViewPager.getCurrentItem() == mImageViewPager.getAdapter().getCount() - 1 && count > 1) {
                    // commit() writes the flag before finish() runs.
                    Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).commit();
                    finish();
                }
            }
        });

        // The start page comes from "Key1", the same key the broadcast uses for the current page;
        // it defaults to 0.
        mImageViewPager.setCurrentItem(getIntent().getIntExtra("Key1", 0));
    }

    private void sendInstructionsActionBroadcast() {
        Util.log(InstructionsActivity.this, "sendBroadcast");
        LocalBroadcastManager.getInstance(InstructionsActivity.this).sendBroadcast(new Intent("INSTRUCTIONS_ACTION").putExtra("Key1", mImageViewPager.getCurrentItem()));
    }


    /**
     * Extends Serializable, so an implementation can be put into an Intent extra.
     */
    public interface OnPageSelectedListener extends Serializable {
        void OnPageSelected();
    }

    public static void navigate(Activity activity, int pageIndex) {
        activity.startActivity(new Intent(activity, InstructionsActivity.class).putExtra("Key1", pageIndex));
    }

    /**
     * Does nothing when no instance is live.
     */
    public static void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance that is destroyed later from clearing a newer
        // instance's reference.
        if (activity == this) {
            activity = null;
        }
    }
}
