/*
 * Shows three lists on one screen (open meetups, the user's own meetups and the user's groups),
 * all filled from a single server call. onViewCreated gives each RecyclerView its adapter and
 * tap/swipe listeners, sends the first load through callgetMeetupsAndMyMeetupsAndGroupsWs, and
 * registers a local broadcast receiver that repeats that load. A left swipe on an own meetup or
 * group asks for confirmation and sends a delete or leave request. Each success handler broadcasts
 * an action the receiver listens for, so a successful change reloads every list. A RESULT_OK from
 * the gender or region picker also reloads, and each load may open one popup for a pending meetup.
 */
package com.telrelin.surayeswipe.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.GroupPermissionsActivity;
import com.telrelin.surayeswipe.activities.GroupProfileActivity;
import com.telrelin.surayeswipe.activities.MeetUpGenderActivity;
import com.telrelin.surayeswipe.activities.MeetupInstructionsInnerActivity;
import com.telrelin.surayeswipe.activities.MeetupPopupActivity;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.activities.PostAMeetupActivity;
import com.telrelin.surayeswipe.activities.RegionActivity;
import com.telrelin.surayeswipe.adapters.MeetUpsRvAdapter;
import com.telrelin.surayeswipe.adapters.MyGroupsRvAdapter;
import com.telrelin.surayeswipe.adapters.MyMeetUpsRvAdapter;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetMeetupsAndMyMeetupsAndGroupsVo;
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.pojos.Meetup;
import com.telrelin.surayeswipe.pojos.MyMeetup;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the four views that ButterKnife binds in onCreateView and the one receiver registered in
 * onViewCreated; the receiver is stored so onDestroyView can unregister that exact instance.
 */
public class MeetUpsFragment extends Fragment {


    /**
     * These bound fields are package-private rather than private because the binding class in this
     * package assigns and clears them directly.
     */
    @BindView(R.id.rv_meet_ups)
    RecyclerView rvMeetUps;

    @BindView(R.id.rv_my_meet_ups)
    RecyclerView rvMyMeetUps;

    @BindView(R.id.rv_my_groups)
    RecyclerView rvMyGroups;

    /**
     * Hidden while a list load is in flight and shown again once its response has been handled,
     * whether the load succeeded or failed.
     */
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    private BroadcastReceiver reloadReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meet_ups, null);
        // Binding must happen here, before onViewCreated, which dereferences rvMeetUps,
        // rvMyMeetUps, rvMyGroups and llMain straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each list needs its own layout manager; a RecyclerView without one lays out no items.
        rvMeetUps.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyMeetUps.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyGroups.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adapters start empty and get items only through updateItems in the load handler; later
        // code casts getAdapter() back to these concrete types, so the adapter types here and in
        // those casts must stay in step.
        rvMeetUps.setAdapter(new MeetUpsRvAdapter());
        ((MeetUpsRvAdapter) rvMeetUps.getAdapter()).setOnItemClickListener(new MeetUpsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Meetup meetup) {
                // The tapped meetup is serialized with Gson and tagged with the list it came from;
                // the empty string and "0" are passed as they are for every entry from this list.
                MeetupProfileActivity.navigate(getContext(),MeetupProfileActivity.ComingFrom.meetupList,new Gson().toJson(meetup),"","0");
            }
        });

        rvMyMeetUps.setAdapter(new MyMeetUpsRvAdapter());
        ((MyMeetUpsRvAdapter) rvMyMeetUps.getAdapter()).setOnItemClickListener(new MyMeetUpsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyMeetup myMeetup) {
                MeetupProfileActivity.navigate(getContext(),MeetupProfileActivity.ComingFrom.myMeetupList,new Gson().toJson(myMeetup),"","0");
            }
        });
        ((MyMeetUpsRvAdapter) rvMyMeetUps.getAdapter()).setOnItemSwipeListener(new MyMeetUpsRvAdapter.OnItemSwipeListener() {
            @Override
            public void onItemSwipeLeft(MyMeetup myMeetup) {
                // Only the group leader gets the delete dialog. Any other user gets an alert and
                // no request is sent. The check calls equals on getGroupLeader(), so the
                // comparison depends on that value being present.
                if (myMeetup.getGroupLeader().equals(Util.getLoggedInUserId())) {

                    // The expiry date in the message is converted from the yyyy-MM-dd pattern to
                    // MMM dd, yyyy before it is shown.
                    Util.showPositiveNegativeDialog(getContext(), "Delete Meetup?", String.format("Are you sure you want to delete this Meetup?\n\nThis Meetup is automatically set to expire on %s", Util.changeDateFormat(myMeetup.getExpiresOn(), "yyyy-MM-dd", "MMM dd, yyyy")), "Delete", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialogInterface) {

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("user_id", Util.getLoggedInUserId());
                            params.put("meetup_id", myMeetup.getId());
                            // The request runs asynchronously, and the list is not changed
                            // locally. Rows change only when handleDeleteMyMeetupResponse sees a
                            // true status and broadcasts UPDATE_DELETE_MY_MEETUP, which triggers a
                            // full reload.
                            new VolleyRequester(getContext()).sendJsonObjectRequest("deleteMeetup", params, response -> {
                                handleDeleteMyMeetupResponse(response);
                            });

                        }
                    }, "Close", null);
                } else {
                    Util.showAlert(getContext(), "To Delete Meetup", "Only your group leader may delete a Meetup posting.");
                }
            }

            @Override
            public void onItemSwipeRight(MyMeetup myMeetup) {
                // A right swipe does the same as a tap and opens the meetup profile without any
                // dialog.
                MeetupProfileActivity.navigate(getContext(),MeetupProfileActivity.ComingFrom.myMeetupList,new Gson().toJson(myMeetup),"","0");
            }
        });
        rvMyGroups.setAdapter(new MyGroupsRvAdapter());
        ((MyGroupsRvAdapter) rvMyGroups.getAdapter()).setOnItemClickListener(new MyGroupsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Group group) {
                GroupProfileActivity.navigate(getContext(),GroupProfileActivity.ComingFrom.groupList,new Gson().toJson(group),group.getId(),"0");
            }

        });
        ((MyGroupsRvAdapter) rvMyGroups.getAdapter()).setOnItemSwipeListener(new MyGroupsRvAdapter.OnItemSwipeListener() {
            @Override
            public void onItemSwipeLeft(Group group) {
                // The group's creator can delete the whole group; every other member is offered
                // only an exit that removes their own membership.
                if (group.getCreatedBy().equals(Util.getLoggedInUserId())) {
                    Util.showPositiveNegativeDialog(getContext(), "Delete group", String.format("Are you sure you want to delete the group, %s", group.getName()), "Delete group", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(final DialogInterface dialogInterface) {

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("user_id", Util.getLoggedInUserId());
                            params.put("group_id", group.getId());
                            // As with meetups, the row stays in the list until the response
                            // handler confirms success and broadcasts a reload.
                            new VolleyRequester(getContext()).sendJsonObjectRequest("deleteGroup", params,response -> {
                                    handleDeleteGroupResponse(response);
                            });
                        }
                    }, "Cancel", null);

                }
                else {
                    Util.showPositiveNegativeDialog(getContext(), "Exit group", String.format("Are you sure you want to exit the group, %s?", group.getName()), "Exit group", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(final DialogInterface dialogInterface) {

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("group_id", group.getId());
                            params.put("user_id", Util.getLoggedInUserId());
                            // user_id and deletingUserId are both the logged-in user, so the
                            // member being removed is also the one making the request.
                            params.put("deletingUserId", Util.getLoggedInUserId());
                            new VolleyRequester(getContext()).sendJsonObjectRequest("deleteMemberFromGroup", params, response->{
                                handleDeleteMemberFromGroupResponse(response);

                            });
                        }
                    }, "Cancel", null);
                }
            }

            @Override
            public void onItemSwipeRight(Group group) {
                GroupProfileActivity.navigate(getContext(),GroupProfileActivity.ComingFrom.groupList,new Gson().toJson(group),group.getId(),"0");
            }
        });
        // The first load is sent before the receiver exists, so this call alone fills the lists
        // when the view is first created.
        callgetMeetupsAndMyMeetupsAndGroupsWs();
        IntentFilter intentFilter = new IntentFilter();
        // Any of these five actions triggers the same full reload. The handlers in this class
        // broadcast only UPDATE_DELETE_GROUP and UPDATE_DELETE_MY_MEETUP.
        intentFilter.addAction("UPDATE_DELETE_GROUP");
        intentFilter.addAction("UPDATE_DELETE_MY_MEETUP");
        intentFilter.addAction("CREATE_GROUP");
        intentFilter.addAction("POST_A_MEETUP");
        intentFilter.addAction("ReloadMeetup");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callgetMeetupsAndMyMeetupsAndGroupsWs();
            }
        }, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering the stored instance prevents a receiver from an old view from running
        // alongside the one registered when the view is created again.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(reloadReceiver);
    }

    private void handleDeleteMemberFromGroupResponse(String response) {
        // Success needs a parsed object whose status string parses as true. Boolean.parseBoolean
        // returns false for null and for anything other than a case-insensitive "true", so those
        // cases reach the failure alert.
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo != null && Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(getContext(), "", "The Member has been deleted.", "OK", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    // The refresh goes through a broadcast instead of a direct call, so the
                    // receiver reloads all three lists only after the user dismisses the dialog.
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("UPDATE_DELETE_GROUP"));
                }
            });
        }
        else {
            Util.showAlert(getContext(),"","Sorry! Unable to Delete group Member.");
        }
    }

    private void handleDeleteGroupResponse(String response) {
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        // Uses the same success test as the member handler: a non-null object whose status text
        // parses as true.
        if (normalResponseVo != null && Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(getContext(), "", "The group has been deleted.", "OK", dialogInterface -> {
                dialogInterface.dismiss();
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("UPDATE_DELETE_GROUP"));
            });
        }
        else {
            Util.showAlert(getContext(),"","Unable to delete group.");
        }
    }

    private void handleDeleteMyMeetupResponse(String response) {
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        // Unlike the group handlers, this one splits failure in two. A parsed but false response
        // shows the server's own message, and a response that cannot be parsed shows a generic
        // toast.
        if (normalResponseVo != null) {
            if (Boolean.parseBoolean(normalResponseVo.getStatus()))
                Util.showPositiveDialog(getContext(), "Meetup Deleted", "The meetup has been deleted.", "OK", new OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("UPDATE_DELETE_MY_MEETUP"));
                    }
                });
            else
                Util.showAlert(getContext(), "Error", normalResponseVo.getMessage());
        } else {
            Util.showSomethingWentWrongToast(getContext());
        }
    }



    /**
     * Sends one request for all three lists, filtered by the selected meetup gender ids and travel
     * regions that Util returns at call time; each call reads them again, so the reload after a
     * picker returns uses the new choices.
     */
    private void callgetMeetupsAndMyMeetupsAndGroupsWs() {

        // INVISIBLE keeps the layout's space but hides the content until the response handler
        // makes it visible again.
        llMain.setVisibility(View.INVISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("genderPreference", Util.getSelectedMeetUpGenderIdsFromSp());
        params.put("meetupRegions", Util.getSelectedMeetUpTravelRegionsFromSp());

        new VolleyRequester(getContext()).sendJsonObjectRequest("getMeetupsAndMyMeetupsAndGroups", params,response -> {
            handlegetMeetupsAndMyMeetupsAndGroupsResponse(response);
        });
    }

    /**
     * Reads the same response twice: once into a value object for the three lists and the promo
     * message, and once as raw JSON for the arrays that decide which popup opens.
     */
    private void handlegetMeetupsAndMyMeetupsAndGroupsResponse(String response) {
        Util.log(this, "response : " + response);
        GetMeetupsAndMyMeetupsAndGroupsVo getMeetupsAndMyMeetupsAndGroupsVo = Util.getSpecificVoObject(response, GetMeetupsAndMyMeetupsAndGroupsVo.class);

        if (getMeetupsAndMyMeetupsAndGroupsVo != null && getMeetupsAndMyMeetupsAndGroupsVo.getStatus()) {
            ((MeetUpsRvAdapter) rvMeetUps.getAdapter()).updateItems(getMeetupsAndMyMeetupsAndGroupsVo.getMeetups());
            ((MyMeetUpsRvAdapter) rvMyMeetUps.getAdapter()).updateItems(getMeetupsAndMyMeetupsAndGroupsVo.getMyMeetups());
            ((MyGroupsRvAdapter) rvMyGroups.getAdapter()).updateItems(getMeetupsAndMyMeetupsAndGroupsVo.getGroups());
            String message = getMeetupsAndMyMeetupsAndGroupsVo.getMeetupPromoMessage();
            // Reads the flag from the arguments bundle set by newInstance; the promo alert is
            // skipped when the fragment was created with FROM_INSTRUCTIONS set to true.
            if(!TextUtils.isEmpty(message) && !getArguments().getBoolean("FROM_INSTRUCTIONS")){
                Util.showAlert(getContext(),"Membership for Meetups!", message);

            }
            // Open a popup for the first pending meetup, in order of priority
            try {
                // At most one popup opens per load. The first entry of meetupsToApprove wins, then
                // the first of meetupsApprovedToView, then the first of
                // meetupsNotifyNonGroupMembers. For example, one meetup to approve and two
                // approved ones open only the approval popup. The third array is read by
                // meetupMatchId, not id.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray meetupsToApprove = jsonObject.getJSONArray("meetupsToApprove");
                if (meetupsToApprove.length() > 0)
                    openMeetupPopup(meetupsToApprove.getJSONObject(0).getString("id"), MeetupPopupActivity.ComingFrom.toApprove);
                else {
                    JSONArray meetupsApprovedToView = jsonObject.getJSONArray("meetupsApprovedToView");
                    if (meetupsApprovedToView.length() > 0)
                        openMeetupPopup(meetupsApprovedToView.getJSONObject(0).getString("id"), MeetupPopupActivity.ComingFrom.approved);
                    else {
                        JSONArray meetupsNotifyNonGroupMembers = jsonObject.getJSONArray("meetupsNotifyNonGroupMembers");
                        if (meetupsNotifyNonGroupMembers.length() > 0)
                            openMeetupPopup(meetupsNotifyNonGroupMembers.getJSONObject(0).getString("meetupMatchId"), MeetupPopupActivity.ComingFrom.nonLeaderNotification);
                    }
                }

            } catch (JSONException e) {
                // getJSONArray throws when a key is absent, so a missing array also skips the
                // checks after it; the lists already updated above stay as they are.
                e.printStackTrace();
            }
        }
        else {
            Util.customToast(getContext(),"Sorry! Something went wrong! Please Try Again Later.");
        }
        // Runs on both the success and the failure branch, so the layout never stays hidden after
        // this handler runs.
        llMain.setVisibility(View.VISIBLE);

    }

    /**
     * The parameter receives either a meetup id or a meetupMatchId, depending on which pending
     * array produced it.
     */
    private void openMeetupPopup(String meetupMatchId, MeetupPopupActivity.ComingFrom comingFrom) {
        MeetupPopupActivity.navigate(getContext(), comingFrom, meetupMatchId);
    }

    @OnClick(R.id.iv_meet_up_gender)
    void onMeetUpGenderClick() {
        // Request code 500 must match its case in onActivityResult, or the reload after choosing
        // genders will not happen.
        MeetUpGenderActivity.navigateForResult(this,500);
    }

    @OnClick(R.id.iv_meet_up_travel)
    void onMeetUpTravelClick() {
        // Request code 200 must match its case in onActivityResult; the travel string resource is
        // passed as the region screen's argument.
        RegionActivity.navigateForResult(this, getString(R.string.travelling_meetup), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Util.log(this, "requestCode : " + requestCode);
        Util.log(this, "resultCode : " + resultCode);
        Util.log(this, "data : " + data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the lists untouched.
        // Both known request codes trigger the same reload.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 500:
                    callgetMeetupsAndMyMeetupsAndGroupsWs();
                    break;

                case 200:
                    callgetMeetupsAndMyMeetupsAndGroupsWs();
                    break;
            }
    }

    @OnClick(R.id.iv_create_group)
    void onCreateGroupClick() {
        // No result is awaited here; this screen reloads after creating a group only if a
        // CREATE_GROUP broadcast reaches the receiver.
        GroupPermissionsActivity.navigate(getContext());
    }

    @OnClick(R.id.iv_post_a_meetup)
    void onPoastAMeetupClick(){
        // No result is awaited here; the list reloads only if a POST_A_MEETUP broadcast reaches
        // the receiver.
        PostAMeetupActivity.navigate(getContext());
    }

    @OnClick(R.id.iv_help_my_groups)
    void onMyGroupsHelpClick(){
        // Opens the shared instructions screen with a title and the help text for the groups list.
        MeetupInstructionsInnerActivity.navigate(getActivity(),"My Groups",getString(R.string.my_groups_inner_text));
    }

    @OnClick(R.id.iv_help_my_meetups)
    void onMyMeetupsHelpClick(){
        MeetupInstructionsInnerActivity.navigate(getActivity(),"My Meetups",getString(R.string.my_meetups_inner_text));
    }

    /**
     * The Boolean is unboxed by putBoolean, so null cannot be passed. The stored FROM_INSTRUCTIONS
     * flag is what the load handler reads to decide whether to show the promo alert.
     */
    public static MeetUpsFragment newInstance(Boolean fromIntro) {

        Bundle args = new Bundle();
         args.putBoolean("FROM_INSTRUCTIONS",fromIntro);
        MeetUpsFragment fragment = new MeetUpsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
