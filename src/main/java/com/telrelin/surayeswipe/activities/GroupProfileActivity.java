/*
 * Shows a group's profile, or hands off to the member's own profile when the group has exactly one
 * member. onCreate reads the entry mode, group id, match id and an optional JSON dictionary from
 * the intent built by navigate. With an empty dictionary it fetches the group by id; otherwise it
 * renders at once. Both paths end in updateProfileForGroup, which sets currentView and fills the
 * detail rows and member images. Editing returns through onActivityResult with request code 300,
 * which fetches and renders again. meetupDict, currentView and comingFrom are shared by the render
 * step and the header logic in onCreate.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ViewMeetUpDetailsRvAdapter;
import com.telrelin.surayeswipe.adapters.ViewMeetUpImagesRvAdapter;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.databinding.ActivityGroupProfileBinding;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.pojos.MeetUpDetailsVo;
import com.telrelin.surayeswipe.pojos.User;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupProfileActivity extends AppCompatActivity {

    /**
     * Stays none until updateProfileForGroup has run, which the header block in onCreate depends
     * on.
     */
    enum CurrentView {
        none,
        individualView,
        groupView,
    }

    /**
     * meetupChat and meetupMatchList change the header icon and allow reporting; meetupChat also
     * sets where the single-member profile returns.
     */
    public enum ComingFrom {
        meetupList,
        meetupMatchList,
        meetupChat,
        groupList,
        addGroup,
        groupPreview,
    }

    private ActivityGroupProfileBinding binding;
    /**
     * Rows for the details list; cleared before each render so that fetching again adds no
     * duplicates.
     */
    ArrayList<MeetUpDetailsVo> dataArray = new ArrayList<>();
    /**
     * userGroup is filled only when report is clicked.
     */
    private JSONObject meetupDict = new JSONObject(), userGroup = new JSONObject();
    private String groupId = "";
    /**
     * 0 means there is no match, which keeps the report icon hidden.
     */
    private int meetupMatchId = 0;
    private JSONArray photosArray = new JSONArray();
    private boolean isComingFromCreateGroup = false;

    CurrentView currentView = CurrentView.none;

    ComingFrom comingFrom = ComingFrom.meetupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_profile);
        binding.setHandler(this);

        // Hidden until the group view renders, so the single-member handoff never shows the bar.
        binding.rlActionBar.setVisibility(View.INVISIBLE);

        comingFrom = (ComingFrom) getIntent().getSerializableExtra(ComingFrom.class.getCanonicalName());

        groupId = getIntent().getStringExtra("groupId");
        try {
            // A missing extra also throws NumberFormatException, so null, "" or "abc" all give 0,
            // while "42" gives 42.
            meetupMatchId = Integer.parseInt(getIntent().getStringExtra("meetupMatchId"));
        } catch (NumberFormatException e) {
            meetupMatchId = 0;
            e.printStackTrace();
        }

        try {
            // The catch covers both a missing extra and text that is not JSON, leaving meetupDict
            // empty.
            meetupDict = new JSONObject(getIntent().getStringExtra("MEETUP_DICTIONARY"));
            Util.log(this, "meetupDict.toString() : " + meetupDict.toString());
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        binding.ctvActivityTitle.setText("View group");

        // Every optional header control is hidden first; the steps below and the render step show
        // only the ones that apply.
        binding.ivBack.setVisibility(View.GONE);
        binding.ivChatIcon.setVisibility(View.GONE);
        binding.ctvGroupOrUserName.setVisibility(View.GONE);
        binding.ivIshtar.setVisibility(View.GONE);
        binding.ctvEdit.setVisibility(View.GONE);
        binding.ivShareIcon.setVisibility(View.GONE);
        binding.ivReportIcon.setVisibility(View.GONE);
        binding.tvClose.setVisibility(View.GONE);
        binding.acivGroupEmblemIcon.setVisibility(View.GONE);
        binding.llBottom.setVisibility(View.GONE);

        // Screens opened from a push show Close instead of Back.
        if (getIntent().getBooleanExtra("fromPush", false)) {
            binding.tvClose.setVisibility(View.VISIBLE);
        } else {
            binding.ivBack.setVisibility(View.VISIBLE);
        }

        binding.rvMeetUpDetails.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeetUpDetails.setAdapter(new ViewMeetUpDetailsRvAdapter());


        binding.rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImages.setAdapter(new ViewMeetUpImagesRvAdapter());

        ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).setOnItemClickListener(new ViewMeetUpImagesRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(User user) {
                Util.log(this, "user : " + user);
                ViewProfileActivity.navigate(GroupProfileActivity.this, user.toMember(), false, null, false, GroupProfileActivity.class);
            }
        });

        binding.ctvHeadline.setText("");

        // An empty dictionary, such as the "{}" passed by the preview screen, triggers a fetch by
        // group id.
        if (meetupDict.length() == 0) {
            loadGroupIfEmpty();
        } else {
            updateProfileForGroup();
        }

        // With a given dictionary, the render has already run and set currentView, so a
        // single-member group skips this block; while a fetch is still pending, currentView is
        // still none and the block always runs.
        if (!currentView.equals(CurrentView.individualView)) {
            binding.ivBack.setVisibility(View.GONE);
            if (comingFrom.equals(ComingFrom.meetupChat)) {
                binding.ivChatIcon.setVisibility(View.VISIBLE);
            } else if (comingFrom.equals(ComingFrom.meetupMatchList)) {
                binding.ivIshtar.setVisibility(View.VISIBLE);
            } else {
                binding.ivBack.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Despite its name, this also runs after a successful edit; in both cases it replaces
     * meetupDict with the server's copy and renders it.
     */
    private void loadGroupIfEmpty() {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", groupId);

        new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getGroupFullInfo", params, result -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("status")) {

                    meetupDict = jsonObject.getJSONObject("data");
                    updateProfileForGroup();
                } else {
                    Util.showAlert(this, "Error", jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.showSomethingWentWrongToast(this);
            }
        });
    }

    private void updateProfileForGroup() {
        try {
            // Exactly one user gives the individual view; for example, 3 users give the group
            // view. An empty array also gives the group view, but the lookup of user 0 below then
            // throws, and nothing further renders.
            if (meetupDict.getJSONArray("users").length() == 1) {
                currentView = CurrentView.individualView;
            } else {
                currentView = CurrentView.groupView;
            }

            // Only the creator of the group sees Edit.
            if (meetupDict.getString("createdBy").equals(Util.getLoggedInUserId())) {
                binding.ctvEdit.setVisibility(View.VISIBLE);
            }

            // Reporting needs both a match context and a real match id.
            if ((comingFrom == ComingFrom.meetupMatchList || comingFrom == ComingFrom.meetupChat) && meetupMatchId != 0) {
                binding.ivReportIcon.setVisibility(View.VISIBLE);
            }

            // Only the first user's "membership" value is checked to decide whether the emblem
            // shows.
            if (meetupDict.getJSONArray("users").getJSONObject(0).getString("membership").equals("3")) {
                binding.acivGroupEmblemIcon.setVisibility(View.VISIBLE);
            }

            if (currentView == CurrentView.individualView) {
                addSingleProfileView();
            } else {
                binding.rlActionBar.setVisibility(View.VISIBLE);
                binding.ctvHeadline.setText(meetupDict.getString("name"));

                dataArray.clear();

                // A row is added only for a non-empty field; for example, an empty "homeRegion"
                // leaves two rows.
                if (meetupDict.getString("meetupGender").length() > 0) {
                    dataArray.add(new MeetUpDetailsVo(R.drawable.icon_profile_gender, meetupDict.getString("meetupGender")));
                }

                if (meetupDict.getString("homeRegion").length() > 0) {
                    dataArray.add(new MeetUpDetailsVo(R.drawable.icon_profile_location, meetupDict.getString("homeRegion")));
                }

                if (meetupDict.getString("aboutGroup").length() > 0) {
                    dataArray.add(new MeetUpDetailsVo(R.drawable.group_about_icon, meetupDict.getString("aboutGroup")));
                }

                ((ViewMeetUpDetailsRvAdapter) binding.rvMeetUpDetails.getAdapter()).updateItems(dataArray);

                ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).setCreatedById(meetupDict.getString("createdBy"));
                // Gson turns the users array into User objects through the TypeToken's generic
                // type.
                List<User> users = Util.getSpecificVoObject(meetupDict.getJSONArray("users").toString(), new TypeToken<List<User>>() {
                }.getType());
                ((ViewMeetUpImagesRvAdapter) binding.rvImages.getAdapter()).updateItems(users);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void editClicked() {
        // Request code 300 is what onActivityResult checks to reload.
        EditGroupActivity.navigateForResult(this, Util.<Group>getSpecificVoObject(meetupDict.toString(), Group.class), 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the group after a successful edit
        if (requestCode == 300) {
            // A cancelled edit leaves the current data on screen.
            if (resultCode == RESULT_OK) {
                loadGroupIfEmpty();
            }
        }
    }

    public void reportClicked() {
        try {
            // A dictionary without "userGroup" throws here, and the report is not started.
            userGroup = meetupDict.getJSONObject("userGroup");
            Util.matchReportClicked(meetupDict, userGroup, String.valueOf(meetupMatchId), this, Util.ComingFrom.GroupProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the full profile of the only member, opens it, then closes this screen.
     */
    private void addSingleProfileView() {
        binding.ctvActivityTitle.setText("View Profile");

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", meetupDict.getJSONArray("users").getJSONObject(0).getString("id"));

            new VolleyRequester(this, true, false, true).sendJsonObjectRequest("getProfile", params, result -> {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("status")) {

                        binding.ctvActivityTitle.setText("");
                        // Back from that profile goes to the chat screen when the user came from
                        // meetupChat, and to this class otherwise.
                        ViewProfileActivity.navigate(this, Util.<User>getSpecificVoObject(jsonObject.getJSONArray("data").getJSONObject(0).toString(), User.class).toMember(), false,
                                null, false, comingFrom.equals(ComingFrom.meetupChat) ? MeetupMatchMessagesActivity.class : GroupProfileActivity.class);

                        // Finishing after the profile opens keeps this screen out of the back
                        // stack.
                        finish();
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
     * The match id goes in as a String, and onCreate parses it, falling back to 0.
     */
    public static void navigate(Context context, ComingFrom comingFrom, String meetupDictionary, String groupId, String meetupMatchId) {
        context.startActivity(new Intent(context, GroupProfileActivity.class).putExtra(ComingFrom.class.getCanonicalName(), comingFrom).putExtra("MEETUP_DICTIONARY", meetupDictionary).putExtra("groupId", groupId).putExtra("meetupMatchId", meetupMatchId));
    }
}
