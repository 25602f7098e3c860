/*
 * Shows a meetup popup whose label depends on how it was opened, then sends the user to a group
 * preview screen when they tap through. navigate() puts the origin enum and the match id into the
 * intent. onCreate reads both back, and seeYourMatchClicked uses them to pick the next screen and
 * its mode.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.databinding.ActivityMeetupPopupBinding;

import org.json.JSONObject;

public class MeetupPopupActivity extends AppCompatActivity {

    private ActivityMeetupPopupBinding binding;

    /**
     * These defaults are replaced in onCreate by the intent extras; a missing origin extra comes
     * back as null, which matches no branch and so takes each else path.
     */
    private ComingFrom comingFrom = ComingFrom.toApprove;
    private String meetupMatchId = "";

    public static void navigate(Context context, ComingFrom comingFrom, String meetupMatchId) {
        // The enum's canonical class name is used as the extra key, the same key onCreate reads it
        // back with.
        context.startActivity(new Intent(context, MeetupPopupActivity.class).putExtra(ComingFrom.class.getCanonicalName(), comingFrom).putExtra("meetupMatchId", meetupMatchId));
    }

    public enum ComingFrom {
        toApprove, approved, nonLeaderNotification
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meetup_popup);
        // Exposes this activity to the data-binding layout as its handler object.
        binding.setHandler(this);

        comingFrom = (ComingFrom) getIntent().getSerializableExtra(ComingFrom.class.getCanonicalName());
        meetupMatchId = getIntent().getStringExtra("meetupMatchId");

        // The toApprove and nonLeaderNotification cases set the same text; only approved, or a
        // null origin, gets the "Get ready" label.
        if (comingFrom == ComingFrom.toApprove) {
            binding.label.setText("There is interest in your meetup!");
        } else if (comingFrom == ComingFrom.nonLeaderNotification) {
            binding.label.setText("There is interest in your meetup!");
        } else {
            binding.label.setText("Get ready for a Meetup!");
        }
    }

    public void seeYourMatchClicked() {
        // finish() only marks this popup to close, so the navigate call below still starts the
        // next screen from this context.
        finish();
        if (comingFrom == ComingFrom.toApprove) {
            GroupPreviewActivity.navigate(this, GroupPreviewActivity.ComingFrom.toApprove, meetupMatchId);
        } else if(comingFrom == ComingFrom.approved) {
            // The approved path opens the accepted-preview screen and passes an empty JSON object
            // string as its third argument.
            GroupPreviewAcceptedActivity.navigate(this, GroupPreviewAcceptedActivity.ComingFrom.approved, new JSONObject().toString(), meetupMatchId);
        } else{
            GroupPreviewActivity.navigate(this, GroupPreviewActivity.ComingFrom.nonLeaderNotification, meetupMatchId);
        }
    }
}
