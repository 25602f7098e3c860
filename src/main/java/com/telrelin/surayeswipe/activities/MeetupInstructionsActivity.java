/*
 * Shows the meetup help menu. Each of the three text entries opens
 * MeetupInstructionsInnerActivity, using the entry's displayed text as the title and a matching
 * string resource as the body. The back image finishes the screen.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetupInstructionsActivity extends AppCompatActivity {

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, MeetupInstructionsActivity.class));
    }

    @BindView(R.id.ctv_title)
    CustomTextView ctvTitle;

    @BindView(R.id.ctv_meetups)
    CustomTextView ctv_meetups;

    @BindView(R.id.ctv_my_meetups)
    CustomTextView ctv_my_meetups;

    @BindView(R.id.ctv_my_groups)
    CustomTextView ctv_my_groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetup_instructions);
        ButterKnife.bind(this);
        // The header is set to welcome_to_meetups whatever text the layout gives ctv_title.
        ctvTitle.setText(R.string.welcome_to_meetups);
    }

    /**
     * Only closes this screen; no result is set for the caller.
     */
    @OnClick(R.id.iv_back)
    void onBackButtonClick() {
        finish();
    }

    @OnClick(R.id.ctv_meetups)
    void onMeetupsClick() {
        // The title passed on is the entry's current text, so relabelling the entry in the layout
        // also changes the inner screen's title.
        MeetupInstructionsInnerActivity.navigate(this, ctv_meetups.getText().toString(), getString(R.string.meetups_inner_text));
    }

    @OnClick(R.id.ctv_my_meetups)
    void onMyMeetupsClick() {
        MeetupInstructionsInnerActivity.navigate(this, ctv_my_meetups.getText().toString(), getString(R.string.my_meetups_inner_text));
    }

    @OnClick(R.id.ctv_my_groups)
    void onMyGroupsClick() {
        MeetupInstructionsInnerActivity.navigate(this, ctv_my_groups.getText().toString(), getString(R.string.my_groups_inner_text));
    }
}
