package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Matches screen with two tabs: one-to-one matches (SeeTelrelinMatchesFragment) and meetup
 * matches (MeetupMatchesFragment). The one-to-one list opens first with FROM_ONCREATE true, so an
 * empty list switches to the meetup tab. The meetup fragment stays attached once shown; the
 * one-to-one tab builds its list again. A tab only shows one and hides the other.
 */
public class CommonMatchesActivity extends AppCompatActivity {

    private static final String TAG_ONE_TO_ONE = "oneToOneMatches";
    private static final String TAG_MEETUP = "meetupMatches";

    private TextView tvOneToOneMatches;
    private TextView tvMeetupMatches;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, CommonMatchesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_matches);

        CommonTitleBar commonTitleBar = findViewById(R.id.ctb);
        commonTitleBar.setTitle(getString(R.string.matches_title));
        tvOneToOneMatches = findViewById(R.id.tv_one_to_one_matches);
        tvMeetupMatches = findViewById(R.id.tv_meetup_matches);
        tvOneToOneMatches.setOnClickListener(v -> onOneToOneMatchesClick(false));
        tvMeetupMatches.setOnClickListener(v -> onMeetUpMatchesClick());

        if (savedInstanceState == null) {
            onOneToOneMatchesClick(true);
        }
    }

    /** A tab click builds a fresh list (FROM_ONCREATE false), which says "No Matches Yet" when empty. */
    void onOneToOneMatchesClick(boolean fromOnCreate) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(TAG_ONE_TO_ONE);
        if (shown != null && !fromOnCreate) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
        }
        showTab(TAG_ONE_TO_ONE, fromOnCreate);
    }

    /**
     * Also called by SeeTelrelinMatchesFragment when the one-to-one list of the first load is
     * empty.
     */
    public void onMeetUpMatchesClick() {
        showTab(TAG_MEETUP, false);
    }

    private void showTab(String tag, boolean fromOnCreate) {
        Util.log(this, "showTab : " + tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        if (shown == null) {
            if (TAG_ONE_TO_ONE.equals(tag)) {
                shown = new SeeTelrelinMatchesFragment();
                Bundle args = new Bundle();
                args.putBoolean(IntentKeys.FROM_ONCREATE, fromOnCreate);
                shown.setArguments(args);
            } else {
                shown = new MeetupMatchesFragment();
            }
            transaction.add(R.id.fl_matches_container, shown, tag);
        } else {
            transaction.show(shown);
        }
        Fragment other = getSupportFragmentManager().findFragmentByTag(TAG_ONE_TO_ONE.equals(tag) ? TAG_MEETUP : TAG_ONE_TO_ONE);
        if (other != null) {
            transaction.hide(other);
        }
        // The tab switch may come from a network answer after the state was saved.
        transaction.commitAllowingStateLoss();

        tvOneToOneMatches.setTypeface(null, TAG_ONE_TO_ONE.equals(tag) ? Typeface.BOLD : Typeface.NORMAL);
        tvMeetupMatches.setTypeface(null, TAG_MEETUP.equals(tag) ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * The chats are started with this activity's startActivityForResult (request 500), so their
     * results arrive here; the match fragments reload on them. Results of requests a fragment
     * started itself (upper 16 bits set) are already delivered by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) != 0) {
            return;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
