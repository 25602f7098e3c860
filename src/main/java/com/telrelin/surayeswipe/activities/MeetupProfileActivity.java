/*
 * Shows one meetup's details and lets the viewer act on it: share interest with their groups,
 * respond alone or on behalf of a group, and unmatch from or leave a group after a match. The
 * meetup JSON comes either from the launch intent or from one of two fetches chosen by the match
 * id. Both paths end in updateProfileForGroup, which fills the detail and photo lists and then
 * fetches the groups the user leads. Click handlers bound through data binding read shared fields
 * (meetupDict, userGroup, otherGroup, the group arrays, errorCode and the selected group id).
 * Those fields are filled only by earlier responses, so a click before a response sees empty
 * arrays and an error code of 0.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.DialogItemsRvAdapter;
import com.telrelin.surayeswipe.adapters.ViewMeetUpDetailsRvAdapter;
import com.telrelin.surayeswipe.adapters.ViewMeetUpImagesRvAdapter;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.databinding.ActivityMeetupProfileBinding;
import com.telrelin.surayeswipe.interfaces.OnNegativeButtonClickListener;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.MeetUpDetailsVo;
import com.telrelin.surayeswipe.pojos.MyMeetup;
import com.telrelin.surayeswipe.pojos.User;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetupProfileActivity extends AppCompatActivity {

    /**
     * Screen the activity was opened from, which decides the controls shown. Only meetupList shows
     * the bottom action bar and share icon, and only myMeetupList shows the edit button.
     * meetupMatchList and meetupChat, with a nonzero match id, take the groups from meetupDict and
     * show the report icon.
     */
    public enum ComingFrom {
        meetupList,
        myMeetupList,
        meetupMatchList,
        meetupChat,
        groupPreview
    }

    private ActivityMeetupProfileBinding binding;

    /**
     * Id of the group picked for a group invitation. The empty string means none is picked, and
     * multiClicked uses that to open the picker instead of sending a request.
     */
    private String selectedGroupIdToMakeInvitation = "";
    /**
     * Groups the user leads, from the "data" field of getGroupsInWhichUserIsLeader. It stays empty
     * until that response arrives, and when it holds exactly one group that group is picked
     * automatically.
     */
    private JSONArray allGroupsArray = new JSONArray();

    /**
     * Detail rows for the details list. They are rebuilt from scratch on every
     * updateProfileForGroup call, so the list is cleared first to avoid repeating rows.
     */
    ArrayList<MeetUpDetailsVo> dataArray = new ArrayList<>();
    /**
     * Meetup data that every view and request reads. If it is still empty after onCreate parses
     * the intent, the meetup is fetched from the server.
     */
    private JSONObject meetupDict = new JSONObject();

    /**
     * Groups the user leads and, at 60, groups the user only belongs to, both from
     * getAllUserGroups. They are fetched on the first share click and reused afterwards, unless
     * both came back empty, in which case each share click fetches again.
     */
    private JSONArray groupLeaderArray = new JSONArray();
    private String meetupId = "";

    private JSONArray nonGroupLeaderArray = new JSONArray();
    private JSONArray photosArray = new JSONArray();

    private MeetupProfileActivity.ComingFrom comingFrom = MeetupProfileActivity.ComingFrom.meetupList;
    /**
     * The user's group and the matched group in a meetup match. reportClicked reads their
     * createdBy, and the leave-group path reads the user group's name and id.
     */
    private JSONObject userGroup = new JSONObject();
    private JSONObject otherGroup = new JSONObject();
    /**
     * Zero means no match. It picks getMeetupById over getMeetupByIdFull, and it gates the
     * match-only controls in updateProfileForGroup.
     */
    private int meetupMatchId = 0;

    /**
     * Error code from an unsuccessful getGroupsInWhichUserIsLeader response. noGroupsErrorMessage
     * acts only on 1 and 2.
     */
    private int errorCode = 0;

    /**
     * Starts this screen. The enum travels as a Serializable keyed by its canonical class name.
     * The meetup JSON may be absent, which makes onCreate fetch the meetup by id. The match id is
     * passed as a string and parsed to an int in onCreate.
     */
    public static void navigate(Context context, MeetupProfileActivity.ComingFrom comingFrom, String meetupDictionary, String meetupId, String meetupMatchId) {
        context.startActivity(new Intent(context, MeetupProfileActivity.class)
                .putExtra(MeetupProfileActivity.ComingFrom.class.getCanonicalName(), comingFrom)
                .putExtra("MEETUP_DICTIONARY", meetupDictionary)
                .putExtra("meetupId", meetupId)
                .putExtra("meetupMatchId", meetupMatchId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meetup_profile);
        // Binds this activity as the layout handler, so the click methods below are reached from
        // the layout rather than from listeners set here.
        binding.setHandler(this);

        comingFrom = (MeetupProfileActivity.ComingFrom) getIntent().getSerializableExtra(MeetupProfileActivity.ComingFrom.class.getCanonicalName());
        try {
            // If the extra is missing or is not valid JSON, the exception is caught and meetupDict
            // stays an empty object, which sends onCreate down the fetch path at 125.
            meetupDict = new JSONObject(getIntent().getStringExtra("MEETUP_DICTIONARY"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        meetupId = getIntent().getStringExtra("meetupId");
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing extra also yields 0. For example "17" gives 17 and a
            // getMeetupByIdFull fetch, while "" gives 0 and a getMeetupById fetch.
            meetupMatchId = Integer.parseInt(getIntent().getStringExtra("meetupMatchId"));
        } catch (NumberFormatException e) {
            meetupMatchId = 0;
            e.printStackTrace();
        }
        // Every optional control starts hidden, and the code below reveals only the ones the
        // launch context and the loaded data call for.
        binding.ivBack.setVisibility(View.GONE);
        binding.ivLeftIcon.setVisibility(View.GONE);
        binding.ctvEdit.setVisibility(View.GONE);
        binding.ivShareIcon.setVisibility(View.GONE);
        binding.ivReportIcon.setVisibility(View.GONE);
        binding.tvClose.setVisibility(View.GONE);
        binding.acivGroupEmblemIcon.setVisibility(View.GONE);
        binding.llBottom.setVisibility(View.GONE);
        binding.rvMeetUpDetails.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeetUpDetails.setAdapter(new ViewMeetUpDetailsRvAdapter());
        binding.rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImages.setAdapter(new ViewMeetUpImagesRvAdapter());
        ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).setOnItemClickListener(new ViewMeetUpImagesRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user) {
                Util.log(this, "user : " + user);
                ViewProfileActivity.navigate(MeetupProfileActivity.this, user.toMember(), false, null, false, MeetupProfileActivity.class);
            }
        });
        binding.ctvActivityTitle.setText("View Meetup");
        // A launch flagged as coming from a push shows the close text instead of the back arrow,
        // so exactly one of the two is visible.
        if (getIntent().getBooleanExtra("fromPush", false)) {
            binding.tvClose.setVisibility(View.VISIBLE);
        } else {
            binding.ivBack.setVisibility(View.VISIBLE);
        }
        // Puts a default emblem image into the group picker view until a group is chosen and
        // setSelectedGroupNameAndAvatar adds member photos.
        binding.mivChooseGroup.addImageUrl(Constants.BASE_URL + "img/black_icon.png");


        // With data from the intent the profile is drawn at once. Otherwise a request is sent and
        // the profile is drawn later, from its response callback.
        if (meetupDict.length() == 0) {
            getMeetupInfo();
        } else {
            updateProfileForGroup();
        }
        // This visibility is set before any network response, and no later step hides the bottom
        // bar or share icon. updateProfileForGroup may still reveal the report icon.
        if (comingFrom != MeetupProfileActivity.ComingFrom.meetupList) {
            binding.llBottom.setVisibility(View.GONE);
            if (comingFrom == MeetupProfileActivity.ComingFrom.myMeetupList) {
                binding.ctvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llBottom.setVisibility(View.VISIBLE);
            binding.ivShareIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses group lists that are already cached. Otherwise it fetches all of the user's groups,
     * and the response handler then continues into publicShareInitiate.
     */
    public void publichShareClicked() {
        if (groupLeaderArray.length() > 0 || nonGroupLeaderArray.length() > 0) {
            publicShareInitiate();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this, true,
                false, true).sendJsonObjectRequest("getAllUserGroups",
                params, response -> handleGetAllUserGroupsResponse(response));
    }

    /**
     * An empty response shows a generic toast. status false shows the server message. Malformed
     * JSON or a missing array shows the toast without opening the share dialog.
     */
    private void handleGetAllUserGroupsResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            Util.showSomethingWentWrongToast(this);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                groupLeaderArray = jsonObject.getJSONArray("groupLeaderRows");
                nonGroupLeaderArray = jsonObject.getJSONArray("nonGroupLeaderRows");
                publicShareInitiate();
            } else {
                Util.showAlert(this, "Error", jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }

    /**
     * Converts the current meetupDict to a MyMeetup and opens the editor with it.
     */
    public void editClicked() {
        EditMeetupActivity.navigate(this, Util.getSpecificVoObject(meetupDict.toString(), MyMeetup.class));
    }

    /**
     * Without a match id it fetches the meetup by its own id. With a match id it fetches the full
     * match record for the logged-in user, which also carries userGroup and otherGroup.
     */
    private void getMeetupInfo() {
        if (meetupMatchId == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", meetupId);
            new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getMeetupById",
                    params, response -> handleGetMeetupByIdResponse(response));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(meetupMatchId));
            params.put("user_id", Util.getLoggedInUserId());
            new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getMeetupByIdFull",
                    params, response -> handleGetMeetupByIdFullResponse(response));
        }
    }

    private void handleGetMeetupByIdFullResponse(String response) {
        Util.log(this, "handleGetMeetupByIdFullResponse :: response : " + response);
        if (TextUtils.isEmpty(response)) {
            Util.log(this, "handleGetMeetupByIdFullResponse() :: response : " + response);
            Util.showSomethingWentWrongToast(this);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                meetupDict = jsonObject.getJSONObject("data");
                // Both groups must be present in the data. If either is missing, the JSONException
                // skips updateProfileForGroup, so the profile is never drawn and only a toast
                // appears.
                userGroup = jsonObject.getJSONObject("data").getJSONObject("userGroup");
                otherGroup = jsonObject.getJSONObject("data").getJSONObject("otherGroup");
                updateProfileForGroup();
            } else {
                Util.showAlert(this, "Error", jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            Util.log(this, "e.getMessage() : " + e.getMessage());
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }

    private void handleGetMeetupByIdResponse(String response) {
        Util.log(this, "handleGetMeetupByIdResponse :: response : " + response);
        Util.log(this, "!TextUtils.isEmpty(response) : " + !TextUtils.isEmpty(response));
        if (TextUtils.isEmpty(response)) {
            Util.log(this, "handleGetMeetupByIdResponse() :: response : " + response);
            Util.showSomethingWentWrongToast(this);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                meetupDict = jsonObject.getJSONObject("data");
                // Without a match, the first entry of the meetup's users array serves as userGroup
                // and otherGroup keeps its earlier value. An empty users array throws here and the
                // profile is not drawn.
                userGroup = jsonObject.getJSONObject("data").getJSONArray("users").getJSONObject(0);
                updateProfileForGroup();
            } else {
                Util.showAlert(this, "Error", jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            Util.log(this, "e.getMessage() : " + e.getMessage());
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }

    /**
     * Fills the header, detail rows and photo strip from meetupDict, then requests the user's
     * leader groups. Everything sits in one try block, so any missing key stops the remaining
     * steps, the group fetch included, and leaves the screen partly filled.
     */
    private void updateProfileForGroup() {
        try {
            dataArray.clear();
            // In match contexts with a nonzero match id, both groups are re-read from
            // meetupDict. This overrides the groups set by either response handler. The report
            // (unmatch) icon is shown only on this path.
            if ((comingFrom == MeetupProfileActivity.ComingFrom.meetupMatchList || comingFrom == MeetupProfileActivity.ComingFrom.meetupChat) && meetupMatchId != 0) {
                // These replace whatever the response handlers stored, so in match contexts
                // meetupDict's copies of the groups always win.
                userGroup = meetupDict.getJSONObject("userGroup");
                otherGroup = meetupDict.getJSONObject("otherGroup");
                binding.ivReportIcon.setVisibility(View.VISIBLE);
            }
            binding.ctvHeadline.setText(meetupDict.getString("headline"));
            binding.ctvGroupOrUserName.setText(meetupDict.getString("groupOrUserName"));

            // For a single-user meetup in the list context where neither the viewer nor the
            // creator has membership "3", the shown name is replaced by a fixed name. The gender
            // of that single user picks which one: "male" gets the first and any other value the
            // second. Short-circuiting means creatorMembership is read with getString only when
            // the earlier tests pass.
            if (((meetupDict.getJSONArray("users")).length() == 1)
                    && (comingFrom == MeetupProfileActivity.ComingFrom.meetupList)
                    && !Util.getRolData().getMembership().equals("3")
                    && !meetupDict.getString("creatorMembership").equals("3")) {

                if (meetupDict.getJSONArray("users").getJSONObject(0).getString("gender").equals("male")) {
                    binding.ctvGroupOrUserName.setText("Avery");
                } else {
                    binding.ctvGroupOrUserName.setText("Jordan");
                }
            }
            // optString returns "" for a missing key, so a meetup without creatorMembership simply
            // keeps the emblem hidden instead of aborting the method.
            if (meetupDict.optString("creatorMembership").equals("3")) {
                binding.acivGroupEmblemIcon.setVisibility(View.VISIBLE);
            }
            // The name and picture at the top come from the logged-in user's stored data, not from
            // the meetup.
            binding.ctvPersonName.setText(Util.getRolData().getFirstName());
            Util.setImageFromUrl(this, Util.getRolData().getProfilePicture(), binding.ivProfilePic, R.drawable.empty_profile_male);
            if (meetupDict.getString("meetupGender").length() > 0) {
                dataArray.add(new MeetUpDetailsVo(R.drawable.icon_profile_gender, meetupDict.getString("meetupGender")));
            }
            if (meetupDict.getString("homeRegion").length() > 0) {
                dataArray.add(new MeetUpDetailsVo(R.drawable.icon_profile_location, meetupDict.getString("homeRegion")));
            }
            // Only the exact string "1" adds the travel row, and it names the region from
            // regionName.
            if (meetupDict.getString("outsideRegion").equals("1")) {
                dataArray.add(new MeetUpDetailsVo(R.drawable.travel_icon, "Traveling to "
                        + meetupDict.getString("regionName")));
            }
            // With isSpecificDate "1", a value starting with "20" is read as yyyy-MM-dd and
            // reformatted as abbreviated month, day and year; other values are shown as is.
            // Otherwise, frames beginning "In the next" show "By" and expiresOn with the full
            // month name, and any other frame shows "Posting expires" and expiresOn with the
            // abbreviated month.
            String dateOrTimeFrame = meetupDict.getString("dateOrTimeFrame");
            if ((meetupDict.getString("isSpecificDate")).equals("1")) {
                if (dateOrTimeFrame.startsWith("20")) {
                    dateOrTimeFrame = Util.convertDateFromTo(dateOrTimeFrame, "yyyy-MM-dd", "MMM dd, yyyy");
                }
                dataArray.add(new MeetUpDetailsVo(R.drawable.specific_date_icon, dateOrTimeFrame));
            } else {
                if (dateOrTimeFrame.startsWith("In the next")) {
                    String by = "By " + Util.convertDateFromTo(meetupDict.getString("expiresOn"), "yyyy-MM-dd", "MMMM dd, yyyy");
                    dataArray.add(new MeetUpDetailsVo(R.drawable.specific_date_icon, by));
                } else {
                    String frame = "Posting expires " + Util.convertDateFromTo(meetupDict.getString("expiresOn"), "yyyy-MM-dd", "MMM dd, yyyy");
                    dataArray.add(new MeetUpDetailsVo(R.drawable.meetupexpires_icon, frame));
                }
            }
            // interestedIn has no emptiness check, unlike the optional rows around it, so its row
            // is always added and the key must exist.
            dataArray.add(new MeetUpDetailsVo(R.drawable.interestedin_icon, meetupDict.getString("interestedIn")));
            if (meetupDict.getString("eventLink").length() > 0) {
                dataArray.add(new MeetUpDetailsVo(R.drawable.event_icon, meetupDict.getString("eventLink")));
            }
            if (meetupDict.getString("aboutGroup").length() > 0) {
                dataArray.add(new MeetUpDetailsVo(R.drawable.group_about_icon, meetupDict.getString("aboutGroup")));
            }
            ((ViewMeetUpDetailsRvAdapter) binding.rvMeetUpDetails.getAdapter()).updateItems(dataArray);
            ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).setCreatedById(meetupDict.getString("createdBy"));
            // Gson parses the users array into a List<User> through a TypeToken. The creator id is
            // passed to the adapter before the items, and the group fetch that follows runs after
            // every successful draw.
            List<User> users = Util.getSpecificVoObject(meetupDict.getJSONArray("users").toString(), new TypeToken<List<User>>() {
            }.getType());
            ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).updateItems(users);

            //Call groups URL
            getGroupsInWhichUserIsLeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the creator of the user's group or of the matched group may unmatch directly, after a
     * confirmation. Anyone else gets a three-way dialog to ask the leader, leave the group, or
     * cancel. If userGroup lacks createdBy, for example an empty group from the non-match path,
     * the exception is caught and no dialog opens.
     */
    public void reportClicked() {
        try {
            // Short-circuit evaluation means otherGroup's createdBy is read only when userGroup's
            // does not match the logged-in user.
            if (userGroup.getString("createdBy").equals(Util.getLoggedInUserId()) || otherGroup.getString("createdBy").equals(Util.getLoggedInUserId())) {
                String msg = "Are you sure you want to unmatch with " + meetupDict.getString("groupOrUserName") + "?";
                // For a meetup with more than one user, the confirmation adds that the whole group
                // is unmatched and the chat is deleted.
                if (meetupDict.getJSONArray("users").length() > 1) {
                    msg = "Are you sure you want to unmatch with " + meetupDict.getString("groupOrUserName") + "?\n\nIf you unmatch, everyone in your group will be unmatched and any chat will be deleted.";
                }
                Util.showPositiveNegativeDialog(this, "Unmatch",
                        msg,
                        "Unmatch", new OnPositiveButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked(DialogInterface dialog) {
                                unmatchGroup();
                            }
                        }, "Cancel", null);
                return;
            }
            Util.showPositiveNegativNeutraleDialog(this, "Unmatch",
                    "Only your group leader may unmatch. You may request to unmatch to your group leader or you may leave the group, but if you leave the group, then you will unmatch from all meetups with whom your group has matched.",
                    "Request unmatch to group leader", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            notifyTeamLeaderToUnmatch();
                        }
                    }, "Leave group", new OnNegativeButtonClickListener() {
                        @Override
                        public void onNegativeButtonClicked(DialogInterface dialog) {
                            leaveGroupPopup();
                        }
                    }, "Cancel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the group leader to unmatch for this match id. Success or failure is reported with the
     * server message. An unparsable response is only logged, with no feedback to the user.
     */
    private void notifyTeamLeaderToUnmatch() {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", String.valueOf(meetupMatchId));
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("unmatchGroupNotificationToTeamLeader",
                params, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            Util.showAlert(this, "Notified", jsonObject.getString("message"));
                        } else {
                            Util.showAlert(this, "Error", jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Unmatches by match id alone. After the success dialog is confirmed, it broadcasts
     * "ReloadMeetup" so registered local receivers refresh, then goes to the meetups menu of the
     * main screen.
     */
    private void unmatchGroup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", String.valueOf(meetupMatchId));
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("unmatchGroup",
                params, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            Util.showPositiveDialog(this, "Unmatched",
                                    "You have unmatched the group.",
                                    "OK", new OnPositiveButtonClickListener() {
                                        @Override
                                        public void onPositiveButtonClicked(DialogInterface dialog) {
                                            LocalBroadcastManager.getInstance(MeetupProfileActivity.this).sendBroadcast(new Intent("ReloadMeetup"));
                                            TelrelinSwipeActivity.openWithMenuClick(MeetupProfileActivity.this, TelrelinSwipeActivity.ROW_MEETUPS);
                                        }
                                    });
                        } else {
                            Util.showAlert(this, "Error", jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * With no groups at all, it offers to create one instead of sharing. Otherwise the explanation
     * depends on the user's roles: the default text covers being a leader in some groups and a
     * member in others, the branch at 410 covers member only, and the one at 412 covers leader
     * only.
     */
    public void publicShareInitiate() {
        try {
            if (groupLeaderArray.length() == 0 && nonGroupLeaderArray.length() == 0) {
                Util.showPositiveNegativeDialog(this, "Not in a group",
                        "You have to be in a group to share your interest in a meetup.\n\nWould you like to create a group so that you can share your interest with them?",
                        "Create a group", new OnPositiveButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked(DialogInterface dialog) {
                                GroupPermissionsActivity.navigate(MeetupProfileActivity.this);
                            }
                        }, "Close", null);
                return;
            }
            String extendedMessage = "All members of your group will receive a message sharing your interest. Only when you are the group leader may you send the invitation to meetup.";
            if (groupLeaderArray.length() == 0 && nonGroupLeaderArray.length() > 0) {
                extendedMessage = "All members of your group will receive a message sharing your interest. Only the group leader may send the invitation to meetup.";
            } else if (groupLeaderArray.length() > 0 && nonGroupLeaderArray.length() == 0) {
                extendedMessage = "All members of your group will receive a message sharing your interest. Only you as the group leader may send the invitation to meetup.";
            }
            Util.showPositiveNegativeDialog(this, "Share Interest",
                    "Do you want to share your interest in this meetup " + meetupDict.getString("headline") + " with your friends?\n\n" + extendedMessage,
                    "Share interest with friends", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            // With exactly one group in total, for example one led group and no
                            // member groups, the interest is sent for that group without a picker.
                            // Two or more groups open the combined picker.
                            if ((groupLeaderArray.length()
                                    + nonGroupLeaderArray.length() == 1)) {

                                if (groupLeaderArray.length() == 1) {
                                    try {
                                        publicShareSendNotification(groupLeaderArray.getJSONObject(0).getString("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (nonGroupLeaderArray.length() == 1) {
                                    try {
                                        publicShareSendNotification(nonGroupLeaderArray.getJSONObject(0).getString("id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return;
                            }
                            showGroupListToSelect(2);
                        }
                    }, "Close", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 lists allGroupsArray and only picks the group for a later invitation. Type 2 lists
     * every group the user belongs to and sends the share as soon as one is tapped. Any other
     * value behaves like type 2 apart from the alert text.
     */
    private void showGroupListToSelect(int selectionType) {
        //SelectionType = 1 [Make an invitation]
        //SelectionType = 2 [Interest ]
        try {
            String alertMessage = "Please choose a group to reach out as";
            if (selectionType == 2) {
                alertMessage = "Please select a group to share the invite";
            }
            List<String> data = new ArrayList<>();
            if (selectionType == 1) {
                data.clear();
                for (int i = 0; i < allGroupsArray.length(); i++) {
                    data.add(allGroupsArray.getJSONObject(i).getString("name"));
                }
                Util.showIosOptionsDialog("Confirm group", alertMessage, this, data, new DialogItemsRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item, int position) {
                        try {
                            setSelectedGroupNameAndAvatar(allGroupsArray.getJSONObject(position));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            data.clear();
            // Led groups come first and member groups after them, so the tapped position maps
            // straight back into this list. For example, with two led groups and one member group,
            // positions 0 and 1 are led groups and position 2 is the member group.
            ArrayList<JSONObject> leaderAndMemberGroups = new ArrayList<>();
            for (int i = 0; i < groupLeaderArray.length(); i++) {
                leaderAndMemberGroups.add(groupLeaderArray.getJSONObject(i));
            }
            for (int i = 0; i < nonGroupLeaderArray.length(); i++) {
                leaderAndMemberGroups.add(nonGroupLeaderArray.getJSONObject(i));
            }

            for (int i = 0; i < leaderAndMemberGroups.size(); i++) {
                data.add(leaderAndMemberGroups.get(i).getString("name"));
            }
            Util.showIosOptionsDialog("Confirm group", alertMessage, this, data, new DialogItemsRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String item, int position) {
                    try {
                        publicShareSendNotification(leaderAndMemberGroups.get(position).getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user's interest in this meetup to the chosen group. If meetupDict has no id, the
     * exception is caught before any request and a toast is shown.
     */
    private void publicShareSendNotification(String groupId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Util.getLoggedInUserId());
            params.put("group_id", groupId);
            params.put("meetupId", meetupDict.getString("id"));
            new VolleyRequester(this, true, false, true).sendJsonObjectRequest("sendPublicMeetupInterest",
                    params, response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                Util.showAlert(this, "Interest", jsonObject.getString("message"));
                            } else {
                                Util.showAlert(this, "Error", jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showSomethingWentWrongToast(this);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }

    /**
     * Loads the groups the user leads. Success replaces allGroupsArray, and failure stores the
     * server's errorCode for noGroupsErrorMessage. Unparsable responses are only logged, so both
     * fields keep their previous values.
     */
    private void getGroupsInWhichUserIsLeader() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getGroupsInWhichUserIsLeader",
                params, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            allGroupsArray = jsonObject.getJSONArray("data");
                            // Picking the only group here lets a later multiClicked send the
                            // invitation at once, without the picker.
                            if (allGroupsArray.length() == 1) {
                                setSelectedGroupNameAndAvatar(allGroupsArray.getJSONObject(0));
                            }
                        } else {
                            errorCode = jsonObject.getInt("errorCode");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Responds to the meetup as an individual. If neither the viewer nor the creator has
     * membership "3", it shows a dialog leading to the membership screen and sends nothing. The
     * wording depends on whether the meetup has more than one user.
     */
    public void singleClicked() {
        try {
            if (!(Util.getRolData().getMembership().equals("3"))
                    && !(meetupDict.getString("creatorMembership").equals("3"))) {
                String alertMessage = "Since the other person posting the meetup is a guest user, you must first be a member to respond to the meetup.";
                if ((meetupDict.getJSONArray("users").length() > 1)) {
                    alertMessage = "Since the leader of the group posting the meetup is a guest user, you must first be a member to respond to the meetup.";
                }
                Util.showPositiveNegativeDialog(this, "Not a Member",
                        alertMessage,
                        "Become a Member", new OnPositiveButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked(DialogInterface dialog) {
                                TelrelinSwipeActivity.openWithMenuClick(MeetupProfileActivity.this, TelrelinSwipeActivity.ROW_MEMBERSHIP);
                            }
                        }, "OK", null);
                return;
            }
            sendRequestToJoinMeetup("1", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * individualOrGroup "1" with group "0" is the individual response, and "2" with the selected
     * group id is the group response. If meetupDict has no id, the exception is caught and the
     * request still goes out without meetup_id. On success the server supplies both the title and
     * the message.
     */
    private void sendRequestToJoinMeetup(String individualOrGroup, String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("individualOrGroup", individualOrGroup);
        params.put("group_id", groupId);
        try {
            params.put("meetup_id", meetupDict.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("meetupInvitationClicked",
                params, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            Util.showAlert(this, jsonObject.getString("title"), jsonObject.getString("message"));
                        } else {
                            Util.showAlert(this, "Error", jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Stores the group's id and shows its name, then adds every member's profile picture to the
     * picker view. If the users array is missing, the id and name are already set but no pictures
     * are added.
     */
    private void setSelectedGroupNameAndAvatar(JSONObject groupDict) {
        try {
            selectedGroupIdToMakeInvitation = groupDict.getString("id");
            binding.ctvSelectedGroupName.setText(groupDict.getString("name"));
            List<User> users = Util.getSpecificVoObject(groupDict.getJSONArray("users").toString(), new TypeToken<List<User>>() {
            }.getType());
            List<String> imageUrls = new ArrayList<>();
            for (User user : users) {
                imageUrls.add(user.getProfilePicture());
            }
            binding.mivChooseGroup.addAllImageUrls(imageUrls);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog text and button label both use userGroup's name. Without a name, the exception is
     * caught and nothing is shown.
     */
    private void leaveGroupPopup() {
        try {
            Util.showPositiveNegativeDialog(this, "Leave group",
                    "Are you sure you would like to leave the group " + userGroup.getString("name") + "?  If you leave the group, then you will unmatch from all groups matched with this group.",
                    "Leave " + userGroup.getString("name"), new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            leaveGroup();
                        }
                    }, "Cancel", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If userGroup has no id, the exception is caught and the request is sent without group_id. On
     * success it only broadcasts "ReloadMeetup" and stays on this screen, unlike unmatchGroup.
     */
    private void leaveGroup() {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("group_id", userGroup.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("leaveGroup",
                params, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            Util.showPositiveDialog(this, "Leave group",
                                    "You have left the group.",
                                    "OK", new OnPositiveButtonClickListener() {
                                        @Override
                                        public void onPositiveButtonClicked(DialogInterface dialog) {
                                            LocalBroadcastManager.getInstance(MeetupProfileActivity.this).sendBroadcast(new Intent("ReloadMeetup"));
                                        }
                                    });
                        } else {
                            Util.showAlert(this, "Error", jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The checks run in order. With no led groups it shows the errorCode-based message. With
     * groups but none picked it opens the picker (type 1), which only picks a group, so a second
     * tap sends. With a picked group it applies the same membership check as singleClicked, then
     * sends a group response.
     */
    public void multiClicked() {
        try {
            if (!(allGroupsArray.length() == 0)) {
                if (!(selectedGroupIdToMakeInvitation.isEmpty())) {
                    if (!(Util.getRolData().getMembership().equals("3"))
                            && !(meetupDict.getString("creatorMembership").equals("3"))) {
                        String alertMessage = "Since the leader of the group posting the meetup is a guest user, you must first be a member to respond to the meetup on behalf of your group.";
                        // The wording runs opposite to singleClicked: the group text is the
                        // default, and exactly one user switches to the individual text.
                        if ((meetupDict.getJSONArray("users").length() == 1)) {
                            alertMessage = "Since the other person posting the meetup is a guest user, you must first be a member to respond to the meetup on behalf of your group.";
                        }
                        Util.showPositiveNegativeDialog(this, "Not a Member",
                                alertMessage,
                                "Become a Member", new OnPositiveButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked(DialogInterface dialog) {
                                        TelrelinSwipeActivity.openWithMenuClick(MeetupProfileActivity.this, TelrelinSwipeActivity.ROW_MEMBERSHIP);
                                    }
                                }, "OK", null);
                        return;

                    }
                    sendRequestToJoinMeetup("2", selectedGroupIdToMakeInvitation);
                    return;
                }
                showGroupListToSelect(1);
                return;
            }
            noGroupsErrorMessage();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * errorCode 1 offers creating a group or telling the leader of interest, and 2 offers creating
     * a group. Any other value, including the initial 0 before the group response, shows nothing.
     */
    private void noGroupsErrorMessage() {
        if (errorCode == 1) {
            Util.showPositiveNegativNeutraleDialog(this, "Not a group Leader",
                    "You must be a group leader to make a Meetup invitation.\n\nYou may create a new group or you may express your interest to your team leader in this meetup.",
                    "Create a New group Now", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            GroupPermissionsActivity.navigate(MeetupProfileActivity.this);
                        }
                    }, "Express Interest to group Leader", new OnNegativeButtonClickListener() {
                        @Override
                        public void onNegativeButtonClicked(DialogInterface dialog) {
                            notifyGroupLeaderIfUserNotGroupLeader();
                        }
                    }, "OK");
            return;
        }
        if (errorCode == 2) {
            Util.showPositiveNegativeDialog(this, "Not in a group",
                    "You must be in a group and the group leader to make a Meetup invitation.",
                    "Create a group Now", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            GroupPermissionsActivity.navigate(MeetupProfileActivity.this);
                        }
                    }, "OK", null);
        }
    }

    /**
     * Sends the meetup id, name and headline so the server can notify the user's group leader. The
     * response may ask which group to use, which is handled by the method at 739.
     */
    private void notifyGroupLeaderIfUserNotGroupLeader() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Util.getLoggedInUserId());
            params.put("meetup_id", meetupDict.getString("id"));
            params.put("groupName", meetupDict.getString("groupOrUserName"));
            params.put("headline", meetupDict.getString("headline"));
            new VolleyRequester(this).sendJsonObjectRequest("notifyTeamLeaderToJoinMeetup",
                    params, response -> {
                        try {
                            handleNotifyTeamLeaderToJoinMeetupResponse(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On status true with containsArray set, it lists the returned groups by name for the user to
     * pick whose leader to notify. Without containsArray the server's title and message are shown.
     * An empty response shows a toast, and JSON errors go to the caller's catch.
     */
    private void handleNotifyTeamLeaderToJoinMeetupResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                if (jsonObject.getBoolean("containsArray")) {
                    List<String> items = new ArrayList<>();
                    JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        items.add(dataJsonArray.getJSONObject(i).getString("name"));
                    }
                    Util.showIosOptionsDialog("Multiple Groups", "You are in multiple groups. Choose which group to whom you want to express your interest about this meetup. Only the group leader will be notified.", this, items, new DialogItemsRvAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int position) {
                            try {
                                // The picked group's createdBy is sent as the leader to notify,
                                // and the picker position indexes the same data array used to
                                // build the names.
                                notifySpecificGroupLeaderToJoinMeetup(dataJsonArray.getJSONObject(position).getString("createdBy"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Util.showAlert(this, jsonObject.getString("title"), jsonObject.getString("message"));
                }
            } else {
                Util.showAlert(this, "Error", jsonObject.getString("message"));
            }
        } else {
            Util.showSomethingWentWrongToast(this);
        }
    }

    /**
     * Notifies one chosen leader about this meetup, sending the same name, headline and id as the
     * first request plus the leader id. Errors in building the request or parsing the reply show
     * the generic toast.
     */
    private void notifySpecificGroupLeaderToJoinMeetup(String leader) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Util.getLoggedInUserId());
            params.put("leader", leader);
            params.put("groupName", meetupDict.getString("groupOrUserName"));
            params.put("headline", meetupDict.getString("headline"));
            params.put("meetup_id", meetupDict.getString("id"));
            new VolleyRequester(this, true, false, true).sendJsonObjectRequest("notifySpecificTeamLeaderToJoinMeetup",
                    params, response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("status")) {
                                Util.showAlert(this, jsonObject.getString("title"), jsonObject.getString("message"));
                            } else {
                                Util.showAlert(this, "Error", jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showSomethingWentWrongToast(this);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            Util.showSomethingWentWrongToast(this);
        }
    }
}
