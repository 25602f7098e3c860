/*
 * Shows an invitation to meet up from another group and lets the user accept it, reject it or
 * share interest in it. onCreate reads the entry mode and match id from the intent that navigate
 * builds. loadMeetup then fetches the full meetup info into meetupDict and meetupCreatorName,
 * which the click handlers read later. Accept and reject post the decision, and the server's
 * goBack flag selects what follows: the accepted screen, a confirmation and close, or the
 * share-interest dialog. Paths that close the screen broadcast "ReloadMeetup" so any receiver
 * registered for that action can reload.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.DialogItemsRvAdapter;
import com.telrelin.surayeswipe.databinding.ActivityGroupPreviewBinding;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPreviewActivity extends AppCompatActivity {

    /**
     * toApprove shows the accept and reject buttons; any other value, including a missing extra,
     * takes the layout that shows only share and close.
     */
    public enum ComingFrom {
        toApprove,
        nonLeaderNotification,
    }

    private ActivityGroupPreviewBinding binding;
    /**
     * onCreate overwrites this default from the intent, so it becomes null when the extra is
     * absent.
     */
    private ComingFrom comingFrom = ComingFrom.toApprove;
    /**
     * Sent as "meetupMatchId" with the load and share requests, and handed on to the profile
     * screens.
     */
    String meetupMatchId = "";
    /**
     * Stays an empty object until loadMeetup succeeds; every handler that reads keys from it
     * catches the JSONException, so a click before loading sends no request.
     */
    private JSONObject meetupDict = new JSONObject();
    /**
     * Used only in the share-interest dialog text; it is empty there if the load has not finished.
     */
    private String meetupCreatorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_preview);
        binding.setHandler(this);

        // The key is the enum's canonical class name, matching what navigate puts in the intent.
        comingFrom = (ComingFrom) getIntent().getSerializableExtra(ComingFrom.class.getCanonicalName());
        meetupMatchId = getIntent().getStringExtra("meetupMatchId");

        // Asynchronous: the labels and images fill in later from the response callback, after the
        // visibility setup below has run.
        loadMeetup();

        if (comingFrom == ComingFrom.toApprove) {
            binding.shareInviteButton.setVisibility(View.INVISIBLE);
        } else {
            binding.rejectButton.setVisibility(View.INVISIBLE);
            binding.acceptButton.setVisibility(View.INVISIBLE);
            binding.shareInviteButton.setVisibility(View.VISIBLE);
            binding.closeButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The match id is passed as a String and sent back to the server unchanged.
     */
    public static void navigate(Context context, ComingFrom comingFrom, String meetupMatchId) {
        context.startActivity(new Intent(context, GroupPreviewActivity.class).putExtra(ComingFrom.class.getCanonicalName(), comingFrom).putExtra("meetupMatchId", meetupMatchId));
    }

    private void loadMeetup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", meetupMatchId);

        // The callback receives the raw response text and parses it as a JSON object with
        // "status", "data" and "message".
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getMeetupGroupFullInfo", params, result -> {
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.getBoolean("status")) {
                    // Stored before any other key is read, so meetupDict stays set even if a later
                    // lookup throws.
                    meetupDict = jsonObject.getJSONObject("data");
                    meetupCreatorName = meetupDict.getString("meetupCreatorName");
                    binding.meetupNameLabel.setText(meetupDict.getString("headline"));
                    // The same flag drives meetupClicked, which opens the group profile when
                    // expired and the meetup profile otherwise.
                    if (meetupDict.getBoolean("isExpired")) {
                        binding.meetupButton.setImageResource(R.drawable.group);
                    } else {
                        binding.meetupButton.setImageResource(R.drawable.meet_ups_icon);
                    }
                    JSONObject fromGroup = meetupDict.getJSONObject("fromGroup");
                    binding.nameLabel.setText(fromGroup.getString("name"));
                    JSONArray members = fromGroup.getJSONArray("users");
                    // One URL per member, in the server's order; for example, three users give
                    // three avatar images.
                    ArrayList<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < members.length(); i++) {
                        JSONObject member = members.getJSONObject(i);
                        imageUrls.add(member.getString("profilePicture"));
                    }
                    // A group with exactly one member shows the single-profile icon instead of the
                    // group icon.
                    if (members.length() == 1) {
                        binding.groupProfileIcon.setImageResource(R.drawable.view_profile);
                    }
                    binding.avatarView.addAllImageUrls(imageUrls);
                } else {
                    Util.showAlert(this, "Error", jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.showSomethingWentWrongToast(GroupPreviewActivity.this);
            }
        });
    }

    /**
     * Also the completion step after a successful share, so both exits trigger the same reload
     * broadcast.
     */
    public void closeClicked() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ReloadMeetup"));
        finish();
    }

    public void rejectClicked() {
        // "0" is sent as shouldApproveOrReject for reject and "1" for accept.
        approveOrRejectPendingInvitation("0");
    }

    public void acceptClicked() {
        approveOrRejectPendingInvitation("1");
    }

    public void shareInviteClicked() {
        List<String> options = new ArrayList<>();
        options.add("Share interest with group");

        // Builds the text from the labels already on screen, so it shows what loadMeetup wrote
        // into them.
        String message = "Would you like to share with your group your interest in this invitation to meetup from " + binding.nameLabel.getText() + " in response to your meetup post " + binding.meetupNameLabel.getText() + "?\n\n" +
                "All members of your group will receive a message sharing your interest. Only your group leader " + meetupCreatorName + " may accept or decline the invitation.";

        Util.showIosOptionsDialog("Share Interest", message, this, options, new DialogItemsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item, int outerPosition) {
                // The only option offered is at index 0, so any other position does nothing.
                if (outerPosition == 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("meetupMatchId", meetupMatchId);
                    params.put("user_id", Util.getLoggedInUserId());

                    new VolleyRequester(GroupPreviewActivity.this, true, false, true).sendJsonObjectRequest("shareInviteClicked", params, result -> {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("status")) {

                                Util.showPositiveDialog(GroupPreviewActivity.this, "Share Interest", jsonObject.getString("message"), "OK", new OnPositiveButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked(DialogInterface dialog) {
                                        // Closing here broadcasts the reload and finishes the
                                        // screen.
                                        closeClicked();
                                    }
                                });
                            } else {
                                Util.showAlert(GroupPreviewActivity.this, "Error", jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showSomethingWentWrongToast(GroupPreviewActivity.this);
                        }
                    });
                }
            }
        });
    }

    private void approveOrRejectPendingInvitation(String approveOrReject) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The server id comes from the loaded data, not from meetupMatchId; an empty
            // meetupDict throws here, and the outer catch skips the request.
            params.put("id", meetupDict.getString("id"));
            params.put("shouldApproveOrReject", approveOrReject);
            params.put("user_id", Util.getLoggedInUserId());

            new VolleyRequester(GroupPreviewActivity.this, true, false, true).sendJsonObjectRequest("approveOrRejectPendingInvitation", params, result -> {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {
                        // optBoolean gives false when "goBack" is absent, which leads to the share
                        // dialog below.
                        if (jsonObject.optBoolean("goBack")) {

                            if (approveOrReject.equals("1")) {
                                // Finishing first takes this screen off the back stack, so back
                                // from the accepted screen does not return here.
                                finish();
                                // The whole loaded dictionary is passed on as a string along with
                                // the match id.
                                GroupPreviewAcceptedActivity.navigate(this, GroupPreviewAcceptedActivity.ComingFrom.toApprove, meetupDict.toString(), meetupMatchId);
                            } else {
                                Util.showPositiveDialog(this, jsonObject.getString("title"), jsonObject.getString("message"), "OK", new OnPositiveButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked(DialogInterface dialog) {
                                        finish();
                                        // The reload broadcast is sent only after the user
                                        // dismisses the server's message.
                                        LocalBroadcastManager.getInstance(GroupPreviewActivity.this).sendBroadcast(new Intent("ReloadMeetup"));
                                    }
                                });
                            }
                        } else {
                            // When the server does not send the user back, the share-interest flow
                            // starts instead.
                            shareInviteClicked();
                        }
                    } else {
                        Util.showAlert(this, "Error", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.showSomethingWentWrongToast(GroupPreviewActivity.this);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void meetupClicked() {
        try {
            if (meetupDict.getBoolean("isExpired")) {
                openGroupProfile();
            } else {
                openMeetupProfile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void groupNameClicked() {
        openGroupProfile();
    }

    public void meetupNameClicked() {
        openMeetupProfile();
    }

    private void openMeetupProfile() {
        try {
            // finish() runs before the lookup, so a missing "meetupId" still closes this screen
            // without opening the profile.
            finish();
            // An empty JSON object is passed as the dictionary, together with the meetup id and
            // match id.
            MeetupProfileActivity.navigate(GroupPreviewActivity.this, MeetupProfileActivity.ComingFrom.groupPreview, new JSONObject().toString(), meetupDict.getString("meetupId"), meetupMatchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openGroupProfile() {
        try {
            finish();
            // The empty dictionary makes GroupProfileActivity fetch the group itself, using
            // "fromGroupId" as the group id.
            GroupProfileActivity.navigate(GroupPreviewActivity.this, GroupProfileActivity.ComingFrom.groupPreview, new JSONObject().toString(), meetupDict.getString("fromGroupId"), meetupMatchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
