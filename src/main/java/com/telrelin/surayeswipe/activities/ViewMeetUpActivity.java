/*
 * Shows one meetup or group passed in through the launching intent: it fetches the server record,
 * fills a header, a horizontal row of member pictures and a list of detail rows, and offers
 * invitation actions. Launch through navigate, which stores the item and the caller's class name
 * as extras. onCreate then requests the record, and the response handler stores the returned JSON
 * in meetupDict and userGroup before onCreateInit builds the screen. onCreateInit ends by asking
 * the server which groups the user leads, and that answer feeds the group picker and the
 * group-invitation button. Both message buttons post meetupInvitationClicked, differing only in
 * the individual/group flag and the group id, while a local UPDATE_DELETE_GROUP broadcast closes
 * the screen.
 */
package com.telrelin.surayeswipe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.DialogItemsRvAdapter;
import com.telrelin.surayeswipe.adapters.ViewMeetUpDetailsRvAdapter;
import com.telrelin.surayeswipe.adapters.ViewMeetUpImagesRvAdapter;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.interfaces.OnNegativeButtonClickListener;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetGroupsInWhichUserIsLeaderVo;
import com.telrelin.surayeswipe.pojos.GetGroupsInWhichUserIsLeaderVoData;
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.pojos.IMeetUpVo;
import com.telrelin.surayeswipe.pojos.MeetUpDetailsVo;
import com.telrelin.surayeswipe.pojos.Meetup;
import com.telrelin.surayeswipe.pojos.MyMeetup;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.User;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime class of the intent's item decides which branch of onCreateInit runs, which edit
 * screen opens, and whether the bottom invitation bar appears.
 */
public class ViewMeetUpActivity extends AppCompatActivity {

    @BindView(R.id.ctv_trip_title)
    CustomTextView ctvTripTitle;
    @BindView(R.id.iv_left_icon)
    ImageView ivMeetUp;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.ctv_leader_name)
    CustomTextView ctvLeaderName;
    @BindView(R.id.rv_meet_up_details)
    RecyclerView rvMeetUpDetails;
    @BindView(R.id.ctv_edit)
    CustomTextView ctvEdit;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ctv_activity_title)
    CustomTextView ctvActivityTitle;

    /**
     * Item read from the launching intent in onCreate; the invitation and notify requests cast it
     * to Meetup to read its id.
     */
    private IMeetUpVo iMeetUpVo;

    @BindView(R.id.iv_profile_pic)
    ImageView ivProfilePic;
    @BindView(R.id.ctv_logged_in_user_name)
    CustomTextView ctvLoggedInUserName;

    @BindView(R.id.ctv_choose_group)
    CustomTextView ctvChooseGroup;
    @BindView(R.id.miv_choose_group)
    CustomMultiImageLayout mivChooseGroup;

    /**
     * Server record of the meetup, replaced by the data object of a successful fetch and read for
     * creatorMembership, groupOrUserName and headline. It starts empty, so a new instance always
     * fetches in onCreate.
     */
    private JSONObject meetupDict = new JSONObject();
    /**
     * Users array from the fetched record; its length picks the Not a Member wording and, when it
     * is exactly one, can switch the group title by that user's gender.
     */
    private JSONArray userGroup = new JSONArray();
    /**
     * Filled only by the full fetch, from the record's otherGroup array.
     */
    private JSONArray otherUsers = new JSONArray();

    /**
     * Chooses the fetch in getMeetupInfo: 0 requests getMeetupById with the item's id, and any
     * other value requests getMeetupByIdFull with this id and the logged-in user id.
     */
    private int meetupMatchId = 0;
    /**
     * Selects the dialog in noGroupsErrorMessage: 1 shows the not-a-leader dialog, 2 the
     * not-in-a-group dialog, and any other value shows no dialog.
     */
    private int errorCode = 0;
    private String meetupId = "";

    /**
     * Stores the item serialized under IMeetUpVo's canonical class name and the caller's class
     * name under canonicalName; passing MeetupMatchMessagesActivity's canonical name hides the
     * bottom invitation bar for Meetup items.
     */
    public static void navigate(Context context, IMeetUpVo iMeetUpVo, String canonicalName) {

        context.startActivity(new Intent(context, ViewMeetUpActivity.class)
                .putExtra(IMeetUpVo.class.getCanonicalName(), iMeetUpVo).putExtra("canonicalName", canonicalName));
    }
    /**
     * Last parsed leader-groups response, null until that request answers or when parsing fails;
     * the click handlers treat null as no answer yet.
     */
    private GetGroupsInWhichUserIsLeaderVo getGroupsInWhichUserIsLeaderVo;
    /**
     * Receiver registered in onCreateInit and released in onDestroy.
     */
    private BroadcastReceiver updateDeleteGroupReceiver;
    /**
     * Groups the user leads, set only from a response with true status; while null, the
     * group-invitation button falls back to the status alert or does nothing.
     */
    private List<GetGroupsInWhichUserIsLeaderVoData> leaderVoDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_meet_up);
        ButterKnife.bind(this);

        // The key must match the one navigate writes, the canonical name of IMeetUpVo.
        iMeetUpVo = (IMeetUpVo) getIntent().getSerializableExtra(IMeetUpVo.class.getCanonicalName());

        Util.log(this, "meetupDict.length() : " + meetupDict.length());
        Util.log(this, "meetupDict.toString() : " + meetupDict.toString());
        Util.log(this, "meetupDict.toString().isEmpty() : " + meetupDict.toString().isEmpty());
        // A new instance starts with an empty dict, so this takes the fetch path and the screen is
        // built only once the response arrives.
        if (meetupDict.length() == 0) {
            // if empty then refresh UI by calling the ViewMeetUp API.
            getMeetupInfo();
        } else {
            // If not empty then update UI accordingly.
            updateProfileForGroup();
        }
    }

    /**
     * A true status stores the list and, for exactly one group, selects it at once so no picker is
     * needed; a false status shows the server's title and message; an unparsable response is
     * ignored silently.
     */
    private void handleGetGroupsInWhichUserIsLeaderResponse(String response) {
        this.getGroupsInWhichUserIsLeaderVo = Util.getSpecificVoObject(response, GetGroupsInWhichUserIsLeaderVo.class);

        Util.log(this, "getGroupsInWhichUserIsLeaderVo : "+getGroupsInWhichUserIsLeaderVo);
        if (getGroupsInWhichUserIsLeaderVo != null && getGroupsInWhichUserIsLeaderVo.getStatus()) {
            leaderVoDataList = getGroupsInWhichUserIsLeaderVo.getData();
            if (leaderVoDataList != null && leaderVoDataList.size() == 1) {
                selectedChooseGroup = getGroupsInWhichUserIsLeaderVo.getData().get(0);
                updateChooseGroupLayoutUI();
            }
        } else if (getGroupsInWhichUserIsLeaderVo != null && !getGroupsInWhichUserIsLeaderVo.getStatus()) {
            showFalseStatusAlert();
        }
    }

    /**
     * Needs getGroupsInWhichUserIsLeaderVo to be non-null, since it reads its title and message.
     */
    private void showFalseStatusAlert() {
        Util.showAlert(ViewMeetUpActivity.this, getGroupsInWhichUserIsLeaderVo.getTitle(), getGroupsInWhichUserIsLeaderVo.getMessage());
    }

    /**
     * The meetup icon and the back arrow both just close the screen.
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_back})
    void onMeetUpIconClick() {
        finish();
    }
    /**
     * Sends an individual invitation only when the viewer or the meetup's creator has membership
     * 3; when both lack it, a dialog offers the membership screen instead.
     */
    @OnClick(R.id.ll_single_message)
    void onSingleMessageClick() {
        Util.log(ViewMeetUpActivity.this, "Util.getRolData().getMembership() : " + Util.getRolData().getMembership());
        // Stays empty if the record lacks creatorMembership, which then counts as not 3.
        String creatorMembership = "";
        try {
            creatorMembership = meetupDict.getString("creatorMembership");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!Util.getRolData().getMembership().equals("3") && !creatorMembership.equals("3")) {

            // The wording depends on userGroup size: more than one user means a group leader
            // posted, one or none means a single person.
            Util.showPositiveNegativeDialog(ViewMeetUpActivity.this, "Not a Member", (userGroup.length() > 1 ? "Since the leader of the group posting the meetup is a guest user, you must first be a member to respond to the meetup." : "Since the other person posting the meetup is a guest user, you must first be a member to respond to the meetup."), "Become a Member", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    dialog.dismiss();
                    TelrelinSwipeActivity.openWithMenuClick(ViewMeetUpActivity.this, TelrelinSwipeActivity.ROW_MEMBERSHIP);
                }
            }, "OK", new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClicked(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            return;
        }

        // Flag 1 marks an individual invitation, sent with group id 0 rather than a chosen group.
        callMeetupInvitationClickedWS("1", "0");

    }

    /**
     * With no leader groups it explains why; with several and none chosen it shows the picker
     * first and sends after a pick; otherwise it sends with the selected group, which the response
     * handler preselects when there is exactly one.
     */
    @OnClick(R.id.ll_multiple_message)
    void onMultipleMessageClick() {
        Util.log(ViewMeetUpActivity.this, "leaderVoDataList : "+leaderVoDataList);
        if (leaderVoDataList != null) {
            if (leaderVoDataList.size() == 0) {
                noGroupsErrorMessage();
            } else if (leaderVoDataList.size() != 1 && selectedChooseGroup == null) {
                showChooseGroupDialog(new DialogItemsRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item, int position) {
                        // selectedChooseGroup is already set here because the picker's own
                        // listener stores the choice before forwarding to this one.
                        callMeetupInvitationClickedWS("2", selectedChooseGroup.getId());
                    }
                });
            } else {
                callMeetupInvitationClickedWS("2", selectedChooseGroup.getId());
            }
        } else if (getGroupsInWhichUserIsLeaderVo != null) {
            // The list is null when the leader-groups response had false status or wasn't parsed;
            // a parsed response repeats its alert, otherwise nothing happens.
            showFalseStatusAlert();
        }

    }

    /**
     * Explains why a group invitation can't be sent; the positive button opens group creation and,
     * for code 1, the negative button asks the group leader to join the meetup.
     */
    private void noGroupsErrorMessage() {
        if (errorCode == 1) {
            Util.showPositiveNegativNeutraleDialog(this, "Not a group Leader", "You must be a group leader to make a Meetup invitation.\n\nYou may create a new group or you may express your interest to your team leader in this meetup.", "Create a New group Now", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    GroupPermissionsActivity.navigate(ViewMeetUpActivity.this);
                }
            }, "Express Interest to group Leader", new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClicked(DialogInterface dialog) {
                    try {
                        notifyGroupLeaderIfUserNotGroupLeader();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "OK");
        } else if (errorCode == 2) {
            Util.showPositiveNegativeDialog(this, "Not in a group", "You must be in a group and the group leader to make a Meetup invitation.", "Create a group Now", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    GroupPermissionsActivity.navigate(ViewMeetUpActivity.this);
                }
            }, "OK", null);
        }
    }

    /**
     * Builds the notifyTeamLeaderToJoinMeetup request from the Meetup id and the record's
     * groupOrUserName and headline; a missing key throws before any request is sent, and the
     * caller only logs it.
     */
    private void notifyGroupLeaderIfUserNotGroupLeader() throws JSONException {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("meetup_id", ((Meetup) iMeetUpVo).getId());
        params.put("groupName", meetupDict.getString("groupOrUserName"));
        params.put("headline", meetupDict.getString("headline"));

        new VolleyRequester(this)
                .sendJsonObjectRequest("notifyTeamLeaderToJoinMeetup", params,
                        response -> {
                            try {
                                handleNotifyTeamLeaderToJoinMeetupResponse(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * A true status shows the title and message only when containsArray is false, and shows
     * nothing when it is true; a false status shows the message under Error; an empty body shows a
     * toast. Missing keys throw to the caller, which logs them.
     */
    private void handleNotifyTeamLeaderToJoinMeetupResponse(String response) throws JSONException {
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("status")) {
                if (!jsonObject.getBoolean("containsArray")) {
                    Util.showAlert(ViewMeetUpActivity.this, jsonObject.getString("title"), jsonObject.getString("message"));
                }
            } else {
                Util.showAlert(ViewMeetUpActivity.this, "Error", jsonObject.getString("message"));
            }
        } else {
            Util.showSomethingWentWrongToast(ViewMeetUpActivity.this);
        }
    }

    /**
     * individualOrGroup is 1 from the single-message button and 2 from the group button, with
     * group_id being 0 or the chosen group's id.
     */
    private void callMeetupInvitationClickedWS(String individualOrGroup, String groupId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("individualOrGroup", individualOrGroup);
        params.put("group_id", groupId);
        params.put("meetup_id", ((Meetup) iMeetUpVo).getId());

        new VolleyRequester(ViewMeetUpActivity.this)
                .sendJsonObjectRequest("meetupInvitationClicked", params,
                        response -> handleMeetupInvitationClickedResponse(response));
    }

    /**
     * Any parsed response shows its message whatever its status; an unparsable one is logged and a
     * toast is shown.
     */
    private void handleMeetupInvitationClickedResponse(String response) {
        NormalResponseVo responseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (responseVo != null) {
            Util.showAlert(ViewMeetUpActivity.this, "Meetup", responseVo.getMessage());
        } else {
            Util.log(this, "handleMeetupInvitationClickedResponse() :: response : " + response);
            Util.customToast(ViewMeetUpActivity.this, getString(R.string.something_went_wrong_please_try_again_later));
        }
    }

    /**
     * The two checks are independent: Group opens group editing, MyMeetup opens meetup editing,
     * and any other type does nothing. The button is only made visible to the creator.
     */
    @OnClick(R.id.ctv_edit)
    void onEditClick() {
        if (iMeetUpVo instanceof Group) {
            EditGroupActivity.navigate(ViewMeetUpActivity.this, iMeetUpVo);
        }
        if (iMeetUpVo instanceof MyMeetup) {
            EditMeetupActivity.navigate(ViewMeetUpActivity.this, iMeetUpVo);
        }
    }

    /**
     * Opens the picker with no follow-up, so a pick only updates the choose-group row.
     */
    @OnClick(R.id.ll_choose_group)
    void onChooseGroupClick() {
        showChooseGroupDialog(null);
    }

    /**
     * Lists the leader groups by name in response order; on a pick it stores that group, redraws
     * the choose-group row, then calls the optional listener, with position indexing the same list
     * the names came from.
     */
    private void showChooseGroupDialog(DialogItemsRvAdapter.OnItemClickListener onItemClickListener) {
        Util.log(this, "getGroupsInWhichUserIsLeaderVo : " + getGroupsInWhichUserIsLeaderVo);
        if (getGroupsInWhichUserIsLeaderVo != null) {
            if (getGroupsInWhichUserIsLeaderVo.getStatus()) {
                // A single group was already selected when the response arrived, so there is
                // nothing to choose and the listener is not called.
                if (getGroupsInWhichUserIsLeaderVo.getData().size() == 1) {
                    return;
                }
                List<String> groupsList = new ArrayList<>();
                List<GetGroupsInWhichUserIsLeaderVoData> leaderVoDataList = getGroupsInWhichUserIsLeaderVo.getData();
                for (GetGroupsInWhichUserIsLeaderVoData group : leaderVoDataList) {
                    groupsList.add(group.getName());
                }
                Util.showIosOptionsDialog("Confirm group", "Please choose a group to reach out as", ViewMeetUpActivity.this, groupsList, new DialogItemsRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item, int position) {
                        selectedChooseGroup = leaderVoDataList.get(position);
                        updateChooseGroupLayoutUI();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, position);
                        }
                    }
                });
            } else {
                showFalseStatusAlert();
            }
        } else {
            Util.log(this, "showChooseGroupDialog()");
            // Reached before any leader-groups response has been parsed.
            Util.customToast(ViewMeetUpActivity.this, getString(R.string.something_went_wrong_please_try_again_later));
        }
    }

    /**
     * Group used for group invitations; null until the single-group response or a pick in the
     * picker sets it.
     */
    GetGroupsInWhichUserIsLeaderVoData selectedChooseGroup;
    /**
     * Needs selectedChooseGroup to be non-null; shows its members' pictures and its name in the
     * choose-group row.
     */
    private void updateChooseGroupLayoutUI() {
        Util.setMultiImageFromUsers(ViewMeetUpActivity.this, mivChooseGroup, selectedChooseGroup.getUsers());
        ctvChooseGroup.setText(selectedChooseGroup.getName());
    }

    /**
     * Both requests use the same VolleyRequester options and reach a handler that builds the
     * screen only on success.
     */
    private void getMeetupInfo() {
        if(meetupMatchId == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", iMeetUpVo.getId());
            new VolleyRequester(ViewMeetUpActivity.this, true, false, true)
                    .sendJsonObjectRequest("getMeetupById", params,
                            response -> handleGetMeetupByIdResponse(response));

        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(meetupMatchId));
            params.put("user_id", Util.getLoggedInUserId());
            new VolleyRequester(ViewMeetUpActivity.this, true, false, true)
                    .sendJsonObjectRequest("getMeetupByIdFull", params,
                            response -> handleGetMeetupByIdFullResponse(response));
        }

    }

    /**
     * Keeps data as meetupDict, takes userGroup from data.userGroup (replacing the users array
     * read just before) and otherUsers from data.otherGroup, then builds the screen. A missing
     * array throws before the build and shows a toast.
     */
    private void handleGetMeetupByIdFullResponse(String response) {
        Util.log(this, "handleGetMeetupByIdFullResponse :: response : " + response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    meetupDict = jsonObject.getJSONObject("data");
                    userGroup = meetupDict.optJSONArray("users");
                    userGroup = jsonObject.getJSONObject("data").getJSONArray("userGroup");
                    otherUsers = jsonObject.getJSONObject("data").getJSONArray("otherGroup");
                    updateProfileForGroup();
                } else {
                    Util.showAlert(ViewMeetUpActivity.this, "Error", jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Util.log(this, "e.getMessage() : " + e.getMessage());
                e.printStackTrace();
                Util.showSomethingWentWrongToast(ViewMeetUpActivity.this);
            }
        } else {
            Util.log(this, "handleGetMeetupByIdFullResponse() :: response : " + response);
            Util.showSomethingWentWrongToast(ViewMeetUpActivity.this);
        }
    }

    /**
     * data becomes meetupDict and data.users becomes userGroup; a false status shows the server's
     * message, and an empty body, bad JSON or a missing key shows a toast without building the
     * screen.
     */
    private void handleGetMeetupByIdResponse(String response) {
        Util.log(this, "handleGetMeetupByIdResponse :: response : " + response);
        Util.log(this, "!TextUtils.isEmpty(response) : " + !TextUtils.isEmpty(response));
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    meetupDict = jsonObject.getJSONObject("data");
                    userGroup = meetupDict.getJSONArray("users");
                    updateProfileForGroup();
                } else {
                    Util.showAlert(ViewMeetUpActivity.this, "Error", jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                Util.log(this, "e.getMessage() : " + e.getMessage());
                e.printStackTrace();
                Util.showSomethingWentWrongToast(ViewMeetUpActivity.this);
            }
        } else {
            Util.log(this, "handleGetMeetupByIdResponse() :: response : " + response);
            Util.showSomethingWentWrongToast(ViewMeetUpActivity.this);
        }
    }

    /**
     * Rebuilds the screen from iMeetUpVo and meetupDict; a JSONException stops onCreateInit
     * partway and is only logged, so views set before the throw stay as set.
     */
    public void updateProfileForGroup() {
        try {
            onCreateInit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run creates fresh adapters, registers a new receiver and requests the leader groups
     * again.
     */
    private void onCreateInit() throws JSONException {
        // Member images
        rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvImages.setAdapter(new ViewMeetUpImagesRvAdapter());

        ((ViewMeetUpImagesRvAdapter) rvImages.getAdapter()).setOnItemClickListener(new ViewMeetUpImagesRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user) {
                Util.log(this, "user : " + user);
                // Clicking a member picture opens that user's profile, converted to a member.
                ViewProfileActivity.navigate(ViewMeetUpActivity.this, user.toMember(), false, null, false, ViewMeetUpActivity.class);
            }
        });
        rvMeetUpDetails.setLayoutManager(new LinearLayoutManager(this));
        rvMeetUpDetails.setAdapter(new ViewMeetUpDetailsRvAdapter());


        ((ViewMeetUpImagesRvAdapter) rvImages.getAdapter()).setCreatedById(iMeetUpVo.getCreatedBy());

        // Move the creator to the front of the list
        List<User> users = iMeetUpVo.getUsers();
        User creator = null;
        // Scans every user, so if several share the creator id the last one wins, and indexOf then
        // removes the first equal element. Example: users A, B, C with C as creator become C, A,
        // B.
        for (User user : users) {
            if (user.getId().equals(iMeetUpVo.getCreatedBy())) {
                creator = user;
            }
        }
        if (creator != null) {
            users.remove(users.indexOf(creator));
            users.add(0, creator);
        }

        ((ViewMeetUpImagesRvAdapter) rvImages.getAdapter()).updateItems(users);

        // Gender and home region are always the first two rows; the branches below append the rest
        // in display order.
        ArrayList<MeetUpDetailsVo> meetUpDetailsVoList = new ArrayList<>();
        meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.icon_profile_gender, iMeetUpVo.getMeetupGender()));
        meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.icon_profile_location, iMeetUpVo.getHomeRegion()));


        // The group branch shows the group name, hides the leader line and may add an about row;
        // the other branch shows the headline, the leader name, date rows and possibly the
        // invitation bar.
        if (iMeetUpVo instanceof Group) {
            ctvActivityTitle.setText(R.string.view_group);
            ivBack.setVisibility(View.VISIBLE);
            Util.log(this, "iMeetUpVo.getCreatedBy() : " + iMeetUpVo.getCreatedBy());
            Util.log(this, "((group) iMeetUpVo).getId() : " + ((Group) iMeetUpVo).getId());
            Util.log(this, "Util.getLoggedInUserId() : " + Util.getLoggedInUserId());
            Util.log(this, "Util.getLoggedInUserId() : " + Util.getLoggedInUserId());
            // Edit appears only when the logged-in user created the group.
            ctvEdit.setVisibility(iMeetUpVo.getCreatedBy().equals(Util.getLoggedInUserId()) ? View.VISIBLE : View.GONE);
            ivMeetUp.setVisibility(View.GONE);
            ctvTripTitle.setText(((Group) iMeetUpVo).getName());

            // With exactly one user in the record and neither the viewer nor the creator at
            // membership 3, the title becomes a fixed name chosen by that user's gender, male or
            // otherwise.
            if (userGroup.length() == 1 && iMeetUpVo instanceof Meetup) {
                if (!(Util.getRolData().getMembership().equals("3") || meetupDict.getString("creatorMembership").equals("3"))) {
                    if (userGroup.getJSONObject(0).getString("gender").equals("male")) {
                        ctvTripTitle.setText("Suraya");
                    } else {
                        ctvTripTitle.setText("Sureta");
                    }
                }
            }
            // Throws when the key is missing, which skips the rest of the setup
            meetupDict.getString("creatorMembership");

            // The about row is added only if the group has about text.
            ctvLeaderName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(((Group) iMeetUpVo).getAboutGroup())) {
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.group_about_icon, ((Group) iMeetUpVo).getAboutGroup()));
            }
        } else {
            ctvActivityTitle.setText(R.string.view_meet_up);
            ivBack.setVisibility(View.VISIBLE);
            if (iMeetUpVo instanceof MyMeetup) {
                // Only a MyMeetup created by the logged-in user shows edit; other meetup types
                // never do.
                ctvEdit.setVisibility(iMeetUpVo.getCreatedBy().equals(Util.getLoggedInUserId()) ? View.VISIBLE : View.GONE);
            } else {
                ctvEdit.setVisibility(View.GONE);
            }

            ivMeetUp.setVisibility(View.GONE);
            ctvTripTitle.setText(iMeetUpVo.getHeadline());
            ctvLeaderName.setText(iMeetUpVo.getGroupOrUserName());

            // A travel row naming the destination region appears when outsideRegion is 1.
            if (iMeetUpVo.getOutsideRegion().equals("1")) {
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.meetup_travel_black, String.format("Traveling to %s", iMeetUpVo.getRegionName())));
            }
            String dateOrTimeFrame = iMeetUpVo.getDateOrTimeFrame();
            // A specific date is shown as given, or reformatted from yyyy-MM-dd to month name,
            // day, year when it begins with 20; a timeframe starting In the next shows By plus the
            // formatted expiry; any other timeframe shows Posting expires plus the formatted
            // expiry with its own icon.
            if (iMeetUpVo.getIsSpecificDate().equals("1")) {
                if (dateOrTimeFrame.startsWith("20")) {
                    dateOrTimeFrame = Util.changeDateFormat(dateOrTimeFrame, "yyyy-MM-dd", "MMMM dd, yyyy");
                }
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.specific_date_icon, dateOrTimeFrame));
            } else if (dateOrTimeFrame.startsWith("In the next")) {
                dateOrTimeFrame = String.format("By %s", Util.changeDateFormat(iMeetUpVo.getExpiresOn(), "yyyy-MM-dd", "MMMM dd, yyyy"));
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.specific_date_icon, dateOrTimeFrame));
            } else {
                dateOrTimeFrame = String.format("Posting expires %s", Util.changeDateFormat(iMeetUpVo.getExpiresOn(), "yyyy-MM-dd", "MMMM dd, yyyy"));
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.meetupexpires_icon, dateOrTimeFrame));
            }
            meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.interestedin_icon, iMeetUpVo.getInterestedIn()));

            // Event link and about rows are added only when non-empty.
            if (!TextUtils.isEmpty(iMeetUpVo.getEventLink())) {
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.event_icon, iMeetUpVo.getEventLink()));
            }

            if (!TextUtils.isEmpty(iMeetUpVo.getAboutGroup())) {
                meetUpDetailsVoList.add(new MeetUpDetailsVo(R.drawable.group_about_icon, iMeetUpVo.getAboutGroup()));
            }

            // Only Meetup items show the viewer's own picture and first name along with the bottom
            // invitation bar.
            if (iMeetUpVo instanceof Meetup) {
                Util.setImageFromUrl(ViewMeetUpActivity.this, Util.getRegisterOrLoginResponseVo().getRolData().getProfilePicture(), ivProfilePic, R.drawable.empty_profile_male);
                ctvLoggedInUserName.setText(Util.getRolData().getFirstName());

                llBottom.setVisibility(View.VISIBLE);
                // Caller class passed to navigate; coming from MeetupMatchMessagesActivity hides
                // the bar, and a missing extra leaves it visible.
                String canonicalName = getIntent().getStringExtra("canonicalName");
                if (canonicalName != null) {
                    if (canonicalName.equals(MeetupMatchMessagesActivity.class.getCanonicalName())) {
                        llBottom.setVisibility(View.GONE);
                    }
                }
            }


        }

        ((ViewMeetUpDetailsRvAdapter) rvMeetUpDetails.getAdapter()).updateItems(meetUpDetailsVoList);

        // Any local broadcast with action UPDATE_DELETE_GROUP closes this screen; each run of
        // onCreateInit replaces the field with a new receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateDeleteGroupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent dataIntent) {
                ViewMeetUpActivity.this.finish();
            }
        }, new IntentFilter("UPDATE_DELETE_GROUP"));

        // Requested last, after the screen is built; its answer drives the choose-group row and
        // the group-invitation button.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(ViewMeetUpActivity.this, true, false, true)
                .sendJsonObjectRequest("getGroupsInWhichUserIsLeader", params,
                        response -> handleGetGroupsInWhichUserIsLeaderResponse(response));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver held in the field, the one registered by the latest onCreateInit.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateDeleteGroupReceiver);
    }
}
