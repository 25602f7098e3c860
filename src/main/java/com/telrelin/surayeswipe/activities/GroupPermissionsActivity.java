/*
 * Lists the friends the user has given group permissions to, lets a left swipe revoke one after a
 * confirm dialog, and links to screens for sending, entering or scanning a permission code and for
 * creating a group. onCreate binds the views and wires the adapter's swipe callbacks. onResume
 * reloads the list through Util.callGetUserPermittedFriendsWs, and a successful delete reloads it
 * the same way. onResume also shows a refer-a-friend prompt, but only when more than seven whole
 * days have passed since a saved timestamp. A local "CREATE_GROUP" broadcast closes the screen.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.PermittedFriendsRvAdapter;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.interfaces.OnNegativeButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.Friend;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.Calendar;
import java.util.HashMap;

public class GroupPermissionsActivity extends AppCompatActivity {

    @BindView(R.id.ctv_title)
    CustomTextView ctvTitle;
    
    @BindView(R.id.ctv_create_group)
    CustomTextView ctvCreateGroup;

    @BindView(R.id.rv_permitted_friends)
    RecyclerView rvPermittedFriends;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver createGroupReceiver;
    
    
    /**
     * Starts with no extras, because the screen loads everything it shows by itself.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, GroupPermissionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_permissions);

        // Must follow setContentView, since the bindings look the views up in the inflated layout;
        // the bound fields are null before this call.
        ButterKnife.bind(this);

        ctvTitle.setText(R.string.group_permissions);

        rvPermittedFriends.setLayoutManager(new LinearLayoutManager(this));

        rvPermittedFriends.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The listener below is attached through a cast, which holds only because this exact
        // adapter type is set here.
        rvPermittedFriends.setAdapter(new PermittedFriendsRvAdapter());

        ((PermittedFriendsRvAdapter) rvPermittedFriends.getAdapter()).setOnSwipeTouchListenerFriend(new PermittedFriendsRvAdapter.OnSwipeTouchListenerFriend() {
            @Override
            public void onItemClick(Friend friend) {
                Util.log(this, "onSwipeClick.");
            }

            @Override
            public void onItemLeftSwipe(Friend friend) {
                Util.log(this, "onSwipeLeft.");

                // Only the positive button acts. Cancel passes a null listener, so the dialog just
                // closes and the friend stays.
                Util.showPositiveNegativeDialog(GroupPermissionsActivity.this, "Confirm Remove Permissions", String.format("Are you sure you want to remove group permissions for %s", friend.getFriendName()), "Remove Permissions", dialogInterface -> {
                    callDeleteFriendWs(GroupPermissionsActivity.this, friend);
                }, "Cancel", null);
            }

            @Override
            public void onItemRightSwipe(Friend friend) {
                Util.log(this, "onSwipeRight.");
                // A right swipe goes to the same handler as a tap, which only logs.
                onItemClick(friend);
            }
        });

        // Starts hidden. The view is handed to the permitted-friends load on each resume and after
        // each delete.
        ctvCreateGroup.setVisibility(View.INVISIBLE);

        // Close this screen once a group has been created
        LocalBroadcastManager.getInstance(this).registerReceiver(createGroupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, new IntentFilter("CREATE_GROUP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(createGroupReceiver);
    }

    private void showReferAFriendDialog() {

        // Counts whole elapsed days. A prompt shown 7 days 23 hours ago gives 7 and is skipped,
        // while 8 days gives 8 and shows it again.
        if (getShownTimeDifferenceInDays() > 7) {
            Util.showPositiveNegativeDialog(this, "Refer a Friend", "Refer a friend who is a new user and we will reward you and your friend with a free month membership. Refer multiple friends and you\u2019ll get a free month for each! \uD83D\uDE4C ", "OK", null, "Refer a Friend ", new OnNegativeButtonClickListener() {
                @Override
                public void onNegativeButtonClicked(DialogInterface dialogInterface) {
                    TelrelinSwipeActivity.openWithMenuClick(GroupPermissionsActivity.this, TelrelinSwipeActivity.ROW_REFER_A_FRIEND);
                }
            });

            // Saved when the dialog is shown, not when it is dismissed, so the seven-day window
            // starts from display.
            Util.savePreferences("REFER_A_FRIEND_DIALOG_SHOWN_TIME", String.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
    }

    private int getShownTimeDifferenceInDays() {

        String shownTime = Util.loadPreferences("REFER_A_FRIEND_DIALOG_SHOWN_TIME");

        // A missing saved time is treated as epoch zero, which yields a very large day count, so a
        // first visit qualifies.
        shownTime = TextUtils.isEmpty(shownTime) ? "0" : shownTime;

        // Milliseconds divided by 86,400,000 are truncated, so 2 days 5 hours elapsed returns 2.
        return (int) ((Calendar.getInstance().getTimeInMillis() - Long.parseLong(shownTime))/ (1000*60*60*24));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so permissions changed in the send or
        // enter screens show up without extra wiring.
        Util.callGetUserPermittedFriendsWs(this, rvPermittedFriends, ctvCreateGroup);

        showReferAFriendDialog();
    }

    @OnClick(R.id.iv_back)
    void onBackButtonClick() {
        finish();
    }
    
    @OnClick(R.id.ctv_send_code)
    void onSendCodeClick() {
        SendPermissionsActivity.navigate(this);
    }

    @OnClick(R.id.ctv_enter_or_scan_code)
    void onEnterOrScanCodeClick() {
        EnterPermissionsActivity.navigate(this);
    }
    
    @OnClick(R.id.ctv_create_group)
    void onCreateGroupClick() {
        CreateGroupActivity.nagivate(this);
    }

    @OnClick(R.id.iv_help)
    void onHelpClick() {
        
        // The message depends on whether the last load produced any rows.
        if (rvPermittedFriends.getAdapter().getItemCount() == 0) {
            Util.showAlert(this, "First Add Permissions", "You do not have any group permissions set up yet with any friends on TelrelinSwipe. Please refer them and obtain group permissions before you may add them or have them add you to a group.");
        } else {
            Util.showAlert(this, "Remove Permissions", "Swipe left to remove group permissions for a friend.");
        }

    }

    /**
     * Identifies the permission by the friend's permission id, together with the logged-in user's
     * id.
     */
    private void callDeleteFriendWs(Context context, Friend friend) {

        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("user_id", Util.getLoggedInUserId());
        requestParams.put("id", friend.getPermissionId());

        new VolleyRequester(context).sendJsonObjectRequest("deletePermittedFriend", requestParams, new JsonObjectResponseListener() {
            @Override
            public void onJsonObjectResponseSuccess(String response) {

                NormalResponseVo responseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
                if (responseVo != null) {
                    // The status arrives as a string. Only "true", in any letter case, counts as
                    // success; anything else shows the server's message.
                    if (Boolean.parseBoolean(responseVo.getStatus())) {
                        Util.callGetUserPermittedFriendsWs(GroupPermissionsActivity.this, rvPermittedFriends, ctvCreateGroup);
                    } else {
                        Util.showAlert(GroupPermissionsActivity.this, "", responseVo.getMessage());
                    }
                } else {
                    // Reached when the response could not be turned into a NormalResponseVo.
                    Util.showSomethingWentWrongToast(GroupPermissionsActivity.this);
                }
            }
        });
    }
    
}
