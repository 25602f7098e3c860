/*
 * Screen for creating a group: the user names it, picks up to three permitted friends from a list,
 * may add an about text, and then sends a createGroup request. onCreate binds the views, and then
 * init sets up the friend list and asks Util to load the friends into it. The about text is edited
 * in AboutMeActivity and comes back through onActivityResult under request code 300. On a
 * successful response the screen broadcasts CREATE_GROUP locally, closes itself and opens
 * ViewMeetUpActivity for the new group.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.PermittedFriendsRvAdapter;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.CreateGroupVo;
import com.telrelin.surayeswipe.pojos.Friend;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;
import java.util.List;

public class CreateGroupActivity extends AppCompatActivity {

    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.rv_permitted_friends)
    RecyclerView rvPermittedFriends;
    @BindView(R.id.ctv_title)
    CustomTextView ctvTitle;
    @BindView(R.id.ctv_create_group)
    CustomTextView ctvCreateGroup;
    @BindView(R.id.ctv_about_group)
    CustomTextView ctvAboutGroup;

    /**
     * Starts this screen from any Context; the intent carries no extras.
     */
    public static void nagivate(Context context) {

        Intent intent = new Intent(context, CreateGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_group);
        // Binding must follow setContentView so the views exist, and init relies on the bound
        // fields.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        ctvTitle.setText(R.string.create_a_group);

        rvPermittedFriends.setLayoutManager(new LinearLayoutManager(this));
        rvPermittedFriends.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.thin_line_divider));
        rvPermittedFriends.setAdapter(new PermittedFriendsRvAdapter());
        ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).setIsFromCreateGroup(true);
        // Receives the create button as well as the list, though what it does with them is not
        // visible here.
        Util.callGetUserPermittedFriendsWs(this, rvPermittedFriends, ctvCreateGroup);

        ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).setOnSwipeTouchListenerFriend(new PermittedFriendsRvAdapter.OnSwipeTouchListenerFriend() {
            @Override
            public void onItemLeftSwipe(Friend friend) {

            }

            @Override
            public void onItemRightSwipe(Friend friend) {

            }

            @Override
            public void onItemClick(Friend friend) {

                // With three friends already selected, only a friend who is already selected
                // passes through to updateSelectedItem. Tapping any other friend shows the
                // group-size alert. With two or fewer selected, every tap passes straight through.
                if (((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).getSelectedFriendsIds().size() >= 3) {

                    if (!friend.isSelected()) {
                        Util.showAlert(CreateGroupActivity.this, "group Size", "Groups are limited to four people, including you. Please choose up to three friends only.");
                    } else
                        ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).updateSelectedItem(friend);

                } else
                    ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).updateSelectedItem(friend);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackButtonClick() {
        finish();
    }

    @OnClick(R.id.ctv_about_group_title)
    void onAboutGroupTitleClick() {
        // Request code 300 is the one onActivityResult checks to pick up the edited text.
        AboutMeActivity.openForResult(this, "About group", ctvAboutGroup.getText().toString(), 300);
    }

    @OnClick(R.id.ctv_create_group)
    void onCreateGroupClick() {


        Util.hideKeyboard(this);

        // Length counts every character, spaces included, so "Team 1" (6 characters) passes and
        // "Team1" (5 characters) is rejected.
        if (etGroupName.getText().toString().length() < 6) {
            Util.showAlert(CreateGroupActivity.this, "group Name", "Please enter a group name with atleast 6 characters.");
            return;
        }

        List<String> selectedFriendsIds = ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).getSelectedFriendsIds();

        if (selectedFriendsIds.size() == 0) {
            Util.showAlert(CreateGroupActivity.this, "Friends", "Please select atleast one friend to add to the group.");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("groupName", etGroupName.getText().toString());
        params.put("leader", Util.getLoggedInUserId());
        // Members go as one comma-joined string, so ids a, b and c become "a,b,c". The logged-in
        // user is sent separately as leader.
        params.put("members", TextUtils.join(",", selectedFriendsIds));
        params.put("aboutGroup", ctvAboutGroup.getText().toString());

        // The request runs asynchronously, and its response string is handed to
        // handleCreateGroupResponse.
        new VolleyRequester(CreateGroupActivity.this).sendJsonObjectRequest("createGroup", params, response -> handleCreateGroupResponse(response));
    }

    private void handleCreateGroupResponse(String response) {

        Util.log(CreateGroupActivity.this, "response : " + response);

        CreateGroupVo createGroupVo = Util.getSpecificVoObject(response, CreateGroupVo.class);

        // On a false status, the server's message is shown instead and the screen stays open.
        if (createGroupVo.getStatus()) {
            Util.showPositiveDialog(CreateGroupActivity.this, "", createGroupVo.getMessage(), "OK", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {

                    dialog.dismiss();
                    // The broadcast is sent before finishing so CREATE_GROUP receivers can
                    // refresh. finish only schedules the close, so this activity is still a valid
                    // Context for starting ViewMeetUpActivity on the next line.
                    LocalBroadcastManager.getInstance(CreateGroupActivity.this).sendBroadcast(new Intent("CREATE_GROUP"));
                    finish();
                    ViewMeetUpActivity.navigate(CreateGroupActivity.this, createGroupVo.getGroup(), null);
                }
            });
        } else
            Util.showAlert(CreateGroupActivity.this, "", createGroupVo.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match: 300 is the request made from onAboutGroupTitleClick, and 500 is
        // the result code expected here, with the text under the key "Key1".
        if (resultCode == 500 && requestCode == 300) {

            String aboutMe = data.getStringExtra("Key1");

            Util.log(this, "aboutMe : " + aboutMe);

            ctvAboutGroup.setText(aboutMe);
        }
    }
}
