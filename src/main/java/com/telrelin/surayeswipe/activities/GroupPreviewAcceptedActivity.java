/*
 * Shows a preview of a meetup group match, either one waiting for approval or one already
 * approved, and routes taps to the group profile, the meetup profile or the chat. The data comes
 * from a JSON string extra. When that extra is absent or empty, the data is fetched from the
 * server by meetupMatchId, and updateData then fills in the icon, name and avatars. The mode in
 * comingFrom decides which group in the JSON is shown and which ids are used. Each navigation
 * calls finish on this screen before starting the next one.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.databinding.ActivityGroupPreviewAcceptedBinding;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPreviewAcceptedActivity extends AppCompatActivity {

    /**
     * Passed as a Serializable extra keyed by the enum's canonical name. toApprove is the default
     * when the extra is missing.
     */
    public enum ComingFrom {
        toApprove,
        approved
    };

    private ActivityGroupPreviewAcceptedBinding binding;

    private ComingFrom comingFrom = ComingFrom.toApprove;

    private JSONObject meetupDict = new JSONObject();

    private String meetupCreatorName= "";

    /**
     * Stays empty when not supplied. It is the only key used to fetch the meetup, and it is
     * forwarded to the next screens.
     */
    private String meetupMatchId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_preview_accepted);

        // Hands this activity to the layout as its handler object for the public click methods.
        binding.setHandler(this);

        ComingFrom from = (ComingFrom) getIntent().getSerializableExtra(ComingFrom.class.getCanonicalName());
        if (from != null) {
            comingFrom = from;
        }
        String matchId = getIntent().getStringExtra("meetupMatchId");
        if (matchId != null) {
            meetupMatchId = matchId;
        }

        try {
            // Malformed or missing JSON is logged and leaves the empty object, which leads to the
            // server load below.
            meetupDict = new JSONObject(getIntent().getStringExtra("MEETUP_DICTIONARY"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        // A non-empty extra is rendered directly, without a network call.
        if (meetupDict.length() == 0) {
            loadMeetup();
        } else {
            updateData();
        }
    }

    public static void navigate(Context context, ComingFrom comingFrom, String meetupDictionary, String meetupMatchId) {
        context.startActivity(new Intent(context, GroupPreviewAcceptedActivity.class).putExtra(ComingFrom.class.getCanonicalName(), comingFrom).putExtra("MEETUP_DICTIONARY", meetupDictionary).putExtra("meetupMatchId", meetupMatchId));
    }

    private void loadMeetup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", meetupMatchId);
        // On status true, the data object replaces meetupDict and is drawn only if it is
        // non-empty. A false status shows the server's message, and unparseable JSON shows a
        // toast.
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getMeetupGroupFullInfo", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    meetupDict = jsonObject.optJSONObject("data");
                    if (meetupDict.length() != 0) {
                        updateData();
                    }
                } else {
                    Util.showAlert(this, "Error", jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.showSomethingWentWrongToast(this);
            }
        });
    }

    public void closeClicked() {
        // Tells listeners of "ReloadMeetup" to refresh before this screen closes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ReloadMeetup"));
        finish();
    }

    public void meetupNameClicked() {
        openMeetupProfile();
    }

    /**
     * One member shows the neutral icon, more show the group icon. Approved and expired overrides
     * both. In approved mode the name, icon and avatars all come from meetupGroup. A missing key
     * skips the rest.
     */
    private void updateData() {
        try {
            JSONObject fromGroup = meetupDict.getJSONObject(comingFrom == ComingFrom.approved ? "meetupGroup" : "fromGroup");
            JSONArray users = fromGroup.getJSONArray("users");
            // Exactly one user gets the neutral icon; zero or several users get the group icon.
            if (users.length() == 1) {
                binding.profileButton.setImageResource(R.drawable.neutral_profile_icon);
            } else {
                binding.profileButton.setImageResource(R.drawable.group);
            }
            if (comingFrom == ComingFrom.approved) {
                if (meetupDict.getBoolean("isExpired")) {
                    binding.profileButton.setImageResource(R.drawable.meet_ups_icon);
                }
            }
            binding.nameLabel.setText(fromGroup.getString("name"));
            ArrayList<String> imageUrls = new ArrayList<>();
            // Adds one URL per user in array order. A user without profilePicture aborts the loop,
            // and no avatars are added.
            for (int i = 0; i < users.length(); i++) {
                imageUrls.add(users.getJSONObject(i).getString("profilePicture"));
            }
            binding.avatarView.addAllImageUrls(imageUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void profileClicked() {
        try {
            // && binds tighter than ||. toApprove always opens the group profile without reading
            // isExpired. approved opens it only when expired, and otherwise opens the meetup
            // profile. A missing isExpired in approved mode opens nothing.
            if (comingFrom == ComingFrom.toApprove || comingFrom == ComingFrom.approved && meetupDict.getBoolean("isExpired")) {
                openGroupProfile();
            } else {
                openMeetupProfile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void groupNameClicked() {
        // Unlike profileClicked, this does not check expiry, so approved always goes to the meetup
        // profile.
        if (comingFrom == ComingFrom.toApprove) {
            openGroupProfile();
        } else {
            openMeetupProfile();
        }
    }
    private void openGroupProfile() {
        try {
            // fromGroupId is read first in both modes, so it must be present even when approved
            // swaps in meetupGroupId.
            String groupID = meetupDict.getString("fromGroupId");
            if (comingFrom == ComingFrom.approved) {
                groupID = meetupDict.getString("meetupGroupId");
            }
            finish();
            // An empty JSON object is passed as the dictionary, so the profile screen receives
            // only the ids.
            GroupProfileActivity.navigate(this, GroupProfileActivity.ComingFrom.groupPreview, new JSONObject().toString(), groupID, meetupMatchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void openMeetupProfile() {
        try {
            finish();
            MeetupProfileActivity.navigate(this, MeetupProfileActivity.ComingFrom.groupPreview, new JSONObject().toString(), meetupDict.getString("meetupId"), meetupMatchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void chatClicked() {
        try {
            // The string round-trip makes a separate copy, so the puts below leave meetupDict
            // unchanged.
            JSONObject matchDict = new JSONObject(this.meetupDict.toString());
            // toApprove treats fromGroup as the other group and meetupGroup as the user's;
            // approved swaps the two. Both keys are read first, so both must exist in either mode.
            matchDict.put("otherGroup", this.meetupDict.getJSONObject("fromGroup"));
            matchDict.put("userGroup", this.meetupDict.getJSONObject("meetupGroup"));
            if (comingFrom == ComingFrom.approved) {
                matchDict.put("otherGroup", this.meetupDict.getJSONObject("meetupGroup"));
                matchDict.put("userGroup", this.meetupDict.getJSONObject("fromGroup"));
            }
            finish();
            MeetupMatchMessagesActivity.openForResult(this, Util.getSpecificVoObject(matchDict.toString(), Match.class), 505, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
