/*
 * Lets the logged-in user edit a group passed in the launching Intent: rename it, change its about
 * text, remove members, or delete the whole group. onCreate reads the Group extra, then fills the
 * title bar, name field, member images and member list, and wires the Save and per-member delete
 * actions. Each action sends a named request with a HashMap of ids through VolleyRequester, and a
 * matching handler parses the reply. On success the handler shows a dialog whose OK finishes the
 * activity and sends the local "UPDATE_DELETE_GROUP" broadcast. The about text is edited in
 * AboutMeActivity and comes back through onActivityResult.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.EditGroupRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.DeleteCheckVo;
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.pojos.IMeetUpVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.User;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class EditGroupActivity extends AppCompatActivity {
    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.miv_group_image)
    CustomMultiImageLayout mivGroupImage;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.ctv_about_group)
    CustomTextView ctvAboutGroup;
    @BindView(R.id.ctv_delete)
    CustomTextView ctvDelete;
    @BindView(R.id.rv_edit_group)
    RecyclerView rvEditGroup;
    /**
     * Set once in onCreate and read by every request builder below; it is non-null whenever
     * onCreate goes on past the early finish.
     */
    Group group;

    /**
     * Uses the fixed request code 555. Only a successful save calls setResult(RESULT_OK); the
     * delete paths finish without setting a result.
     */
    public static void navigate(Activity activity, IMeetUpVo group) {
        navigateForResult(activity, group, 555);
    }

    public static void navigateForResult(Activity activity, IMeetUpVo group, int requestCode) {
        // The extra key is IMeetUpVo's canonical class name, the same key onCreate reads, and the
        // value travels as a Serializable.
        activity.startActivityForResult(new Intent(activity, EditGroupActivity.class)
                .putExtra(IMeetUpVo.class.getCanonicalName(), group), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMeetUpVo iMeetUpVo = (IMeetUpVo) getIntent().getSerializableExtra(IMeetUpVo.class.getCanonicalName());

        if (iMeetUpVo instanceof Group) {
            this.group = (Group) iMeetUpVo;
        }

        // Only a Group is edited. A missing extra or any other IMeetUpVo closes the screen before
        // setContentView, so no layout is shown and no views are bound.
        if (this.group == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_group);
        ButterKnife.bind(this);
        commonTitleBar.setTitle(this.group.getName());
        commonTitleBar.addOptionMenuImage(R.drawable.help_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showAlert(EditGroupActivity.this, "Edit group Profile", getString(R.string.edit_group_help_icon_alert_text));
            }
        });
        // Save checks only the name; the about text is sent as shown, even when empty. An empty
        // name shows a dialog whose OK puts the keyboard back on the name field.
        commonTitleBar.addOptionMenuText("Save", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideKeyboard(EditGroupActivity.this, etGroupName);
                if (TextUtils.isEmpty(etGroupName.getText())) {
                    Util.showPositiveDialog(EditGroupActivity.this, "", "Please Enter group Name", "OK", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface d) {
                            Util.showKeyboard(EditGroupActivity.this, etGroupName);
                        }
                    });
                } else {
                    // Raw HashMap whose keys are the request's parameter names: group_id is the
                    // group being edited and user_id is the logged-in caller.
                    HashMap param = new HashMap<>();
                    param.put("group_id", group.getId());
                    param.put("user_id", Util.getLoggedInUserId());
                    param.put("groupName", etGroupName.getText().toString());
                    param.put("aboutGroup", ctvAboutGroup.getText().toString());
                    new VolleyRequester(EditGroupActivity.this).sendJsonObjectRequest("updateGroup", param,
                            response -> handleUpdateGroupResponse(response));
                }
            }
        });
        Util.setMultiImageFromUsers(this, mivGroupImage, this.group.getUsers());
        etGroupName.setText(this.group.getName());
        // Puts the cursor at the end of the prefilled name rather than at its start.
        etGroupName.setSelection(etGroupName.getText().length());
        Util.hideKeyboard(this);
        rvEditGroup.setLayoutManager(new LinearLayoutManager(this));
        rvEditGroup.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter has to be set first, because the calls below read it back from the
        // RecyclerView and cast it.
        rvEditGroup.setAdapter(new EditGroupRvAdapter());
        ((EditGroupRvAdapter) rvEditGroup.getAdapter()).setCreatedBy(this.group.getCreatedBy());
        ((EditGroupRvAdapter) rvEditGroup.getAdapter()).updateItems(this.group.getUsers());
        ((EditGroupRvAdapter) rvEditGroup.getAdapter()).setOnDeleteClickListener(user -> {
            // With more than two items in the adapter, the dialog confirms removing just the
            // chosen member. With two or fewer, for example two, the dialog warns that the group
            // ends. Both confirmations send the same delete request.
            if (((EditGroupRvAdapter) rvEditGroup.getAdapter()).getItemCount() > 2) {
                Util.showPositiveNegativeDialog(EditGroupActivity.this, "Remove User From group", String.format("Are you sure you want to delete %s %s from the group. If you do, they will be notified and removed from all active group chats.", user.getFirstName(), user.getLastName()), String.format("Remove %s %s", user.getFirstName(), user.getLastName()), new OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialog) {
                        callDeleteMemberFromGroupWs(user);
                    }
                }, "Close", null);
            } else {
                Util.showPositiveNegativeDialog(EditGroupActivity.this, "group Ending", "You are the only person remaining in the group, so this group will be ending but any group matches and group chats will continue with you as an individual.", "End group", new OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface d) {
                        callDeleteMemberFromGroupWs(user);
                    }
                }, "Cancel", null);
            }
        });
        ctvAboutGroup.setText(this.group.getAboutGroup());
    }

    /**
     * Sends the caller as user_id and the member being removed as deletingUserId, so the server
     * receives both who is asking and whom to remove.
     */
    private void callDeleteMemberFromGroupWs(User user) {
        HashMap param = new HashMap<>();
        param.put("group_id", group.getId());
        param.put("user_id", Util.getLoggedInUserId());
        param.put("deletingUserId", user.getId());
        new VolleyRequester(this).sendJsonObjectRequest("deleteMemberFromGroup", param, response -> handleDeleteMemberFromGroupResponse(response));
    }

    /**
     * The status arrives as a string and goes through Boolean.parseBoolean, so only "true" in any
     * letter case counts as success. Any other value, or null, shows the failure alert.
     */
    private void handleDeleteMemberFromGroupResponse(String response) {
        NormalResponseVo responseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (Boolean.parseBoolean(responseVo.getStatus())) {
            Util.showPositiveDialog(this, "", "The Member has been deleted.", "OK", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    dialog.dismiss();
                    EditGroupActivity.this.finish();
                    // finish() does not destroy the activity at once, so it can still serve as the
                    // Context for the broadcast that follows.
                    LocalBroadcastManager.getInstance(EditGroupActivity.this).sendBroadcast(new Intent("UPDATE_DELETE_GROUP"));
                }
            });
        } else {
            Util.showAlert(this, "", "Sorry! Unable to Delete group Member.");
        }
    }

    private void handleUpdateGroupResponse(String response) {
        NormalResponseVo responseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (Boolean.parseBoolean(responseVo.getStatus())) {
            Util.showPositiveDialog(this, "", "The group has been updated.", "OK", new OnPositiveButtonClickListener() {
                @Override
                public void onPositiveButtonClicked(DialogInterface dialog) {
                    dialog.dismiss();
                    // The result must be set before finish so that the caller's onActivityResult
                    // sees RESULT_OK under its request code.
                    setResult(RESULT_OK);
                    EditGroupActivity.this.finish();
                    LocalBroadcastManager.getInstance(EditGroupActivity.this).sendBroadcast(new Intent("UPDATE_DELETE_GROUP"));
                }
            });
        } else {
            Util.showAlert(this, "", "Sorry! Unable to Update group.");
        }
    }

    /**
     * Deleting takes two round trips. This request gets a check reply first, and deleteGroup is
     * sent only after the user confirms the dialog built from that reply.
     */
    @OnClick(R.id.ctv_delete)
    void onDeleteClick() {
        HashMap param = new HashMap<>();
        param.put("user_id", Util.getLoggedInUserId());
        param.put("group_id", group.getId());
        new VolleyRequester(this).sendJsonObjectRequest("checkIfDeletingGroupHasMatchesAndDeleteGroupIfNot", param, response -> handleCheckIfDeletingGroupHasMatchesAndDeleteGroupIfNotResponse(response));
    }

    private void handleCheckIfDeletingGroupHasMatchesAndDeleteGroupIfNotResponse(String response) {
        DeleteCheckVo deleteCheckVo = Util.getSpecificVoObject(response, DeleteCheckVo.class);
        // Unlike NormalResponseVo, DeleteCheckVo returns its status as a boolean. Its title,
        // message and button text fill the confirmation dialog, and a false status shows a plain
        // failure alert instead.
        if (deleteCheckVo.getStatus()) {
            Util.showPositiveNegativeDialog(this, deleteCheckVo.getTitle(), deleteCheckVo.getMessage(), deleteCheckVo.getButton(), dialog -> {
                HashMap param = new HashMap<>();
                param.put("user_id", Util.getLoggedInUserId());
                param.put("group_id", group.getId());
                new VolleyRequester(this).sendJsonObjectRequest("deleteGroup", param, deleteResponse -> handleDeleteGroupResponse(deleteResponse));
            }, "Cancel", null);
        } else {
            Util.showAlert(this, "", "Unable to delete group.");
        }
    }

    private void handleDeleteGroupResponse(String response) {
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(this, "", "The group has been deleted.", "OK", dialog -> {
                dialog.dismiss();
                EditGroupActivity.this.finish();
                LocalBroadcastManager.getInstance(EditGroupActivity.this).sendBroadcast(new Intent("UPDATE_DELETE_GROUP"));
            });
        } else {
            Util.showAlert(this, "", "Unable to delete group.");
        }
    }

    @OnClick(R.id.ctv_about_group_title)
    void onAboutGroupTitleClick() {
        // Request code 300 is the one onActivityResult checks before it takes the returned text.
        AboutMeActivity.openForResult(this, "About group", ctvAboutGroup.getText().toString(), 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 500 under request 300 updates the text, which is read from the "Key1"
        // extra. Any other result, such as backing out with RESULT_CANCELED (0), leaves the
        // current about text unchanged.
        if (resultCode == 500 && requestCode == 300) {
            String aboutMe = data.getStringExtra("Key1");
            Util.log(this, "aboutMe : " + aboutMe);
            ctvAboutGroup.setText(aboutMe);
            Util.hideKeyboard(this);
        }
    }
}
