/*
 * Lets the user pick one of the groups they lead and returns it to the caller as the activity
 * result. One getGroups request fills both lists: groups the user leads, which are selectable, and
 * other groups, which only show an alert when tapped. The main layout stays invisible until a
 * response parses. A local broadcast with action CREATE_GROUP reruns the request so the lists
 * refresh; its receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ChooseGroupsRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetGroupsVo;
import com.telrelin.surayeswipe.pojos.GetGroupsVoData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class MyGroupsActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.rv_my_groups)
    RecyclerView rvMyGroups;
    @BindView(R.id.rv_other_groups)
    RecyclerView rvOtherGroups;
    /**
     * Holds the exact receiver instance registered in onCreate, which onDestroy needs in order to
     * unregister it.
     */
    private BroadcastReceiver createGroupReceiver;

    /**
     * The result is RESULT_OK with the chosen group only when the title-bar back handler finds a
     * selection.
     */
    public static void navigateForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyGroupsActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);
        ButterKnife.bind(this);

        commonTitleBar.setTitle("My Groups");
        // INVISIBLE keeps the layout's space but hides the empty lists until
        // handleGetGroupsResponse has data.
        llMain.setVisibility(View.INVISIBLE);
        // Sizes are given in dp and converted with Util.dpToPx; help is 28 by 28, add-group 42 by
        // 42.
        commonTitleBar.addOptionMenuImage(R.drawable.help_white, Util.dpToPx(28, this), Util.dpToPx(28, this), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showAlert(MyGroupsActivity.this, "Help", getString(R.string.my_groups_info_text));
            }
        });
        commonTitleBar.addOptionMenuImage(R.drawable.add_group, Util.dpToPx(42, this), Util.dpToPx(42, this), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupPermissionsActivity.navigate(MyGroupsActivity.this);
            }
        });

        rvMyGroups.setLayoutManager(new LinearLayoutManager(this));
        rvMyGroups.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Taps on a led group record it in the adapter's selected item, which the back handler
        // later reads.
        rvMyGroups.setAdapter(new ChooseGroupsRvAdapter());
        ((ChooseGroupsRvAdapter) rvMyGroups.getAdapter()).setOnItemClickListener(new ChooseGroupsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetGroupsVoData item) {
                ((ChooseGroupsRvAdapter) rvMyGroups.getAdapter()).updateSelectedItem(item);
            }
        });

        rvOtherGroups.setLayoutManager(new LinearLayoutManager(this));
        rvOtherGroups.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Uses the same adapter type, but a tap here only explains that meetups can be posted just
        // for groups the user leads.
        rvOtherGroups.setAdapter(new ChooseGroupsRvAdapter());
        ((ChooseGroupsRvAdapter) rvOtherGroups.getAdapter()).setOnItemClickListener(new ChooseGroupsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetGroupsVoData item) {
                Util.showAlert(MyGroupsActivity.this, "Not group Leader", "You may only post meetups for groups for which you are the group leader.", "Close");
            }
        });

        commonTitleBar.setOnBackClickListener(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackButtonClick() {
                // With nothing selected, no result is set and the caller gets the default canceled
                // result.
                GetGroupsVoData selectedItem = ((ChooseGroupsRvAdapter) rvMyGroups.getAdapter()).getSelectedItem();
                if (selectedItem != null) {
                    setResult(RESULT_OK, new Intent().putExtra(GetGroupsVoData.class.getCanonicalName(), selectedItem));
                }
                finish();
            }
        });

        callgetGroupsWs();

        // Reload the groups whenever a new group has been created
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CREATE_GROUP");
        // The assignment inside the call stores the receiver in the field while registering it.
        LocalBroadcastManager.getInstance(this).registerReceiver(createGroupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callgetGroupsWs();
            }
        }, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(createGroupReceiver);
    }

    private void callgetGroupsWs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        // Sends the logged-in user's id; the callback hands the raw response string to
        // handleGetGroupsResponse.
        new VolleyRequester(this).sendJsonObjectRequest("getGroups", params, response -> handleGetGroupsResponse(response));
    }

    private void handleGetGroupsResponse(String response) {
        // A null parse result counts as failure: a toast shows, and llMain keeps its earlier
        // visibility.
        GetGroupsVo getGroupsVo = Util.getSpecificVoObject(response, GetGroupsVo.class);
        if (getGroupsVo != null) {
            ((ChooseGroupsRvAdapter) rvMyGroups.getAdapter()).updateItems(getGroupsVo.getData());
            ((ChooseGroupsRvAdapter) rvOtherGroups.getAdapter()).updateItems(getGroupsVo.getNonLeaderData());
            // Revealed only after both adapters have received their lists.
            llMain.setVisibility(View.VISIBLE);
        } else {
            Util.showSomethingWentWrongToast(this);
        }
    }
}
