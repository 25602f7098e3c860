/*
 * Shows the logged-in user's matches in a RecyclerView filled from the "getMatchList" request. The
 * list reloads when the view is created, on a local "UNMATCH_LIST_UPDATE" broadcast, and when the
 * chat screen opened with request code 500 returns RESULT_OK. init sends the request, and
 * handleGetMatchList builds a fresh adapter and wires its tap and swipe callbacks. A tap or right
 * swipe opens chat for a result, and a left swipe opens the profile. The receiver registered in
 * onCreateView is removed in onDestroyView, so each view holds one registration.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.MatchesRvAdapter;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.ChatMessage;
import com.telrelin.surayeswipe.pojos.GetMatchListVo;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class SeeTelrelinMatchesFragment extends Fragment {

    @BindView(R.id.rv_matches)
    RecyclerView rvMatches;

    private SqlDBHelper sqlDBHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of activity_matches are ignored.
        View view = inflater.inflate(R.layout.activity_matches, null);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because init touches rvMatches right away.
        init(true);
        // Paired with the unregisterReceiver in onDestroyView; registering here without that call
        // would leave the fragment reloading after its view is gone.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unmatchListUpdateReceiver, new IntentFilter("UNMATCH_LIST_UPDATE"));
        return view;
    }

    /**
     * Fired by navigate() in this class; reloads with the loader shown, just like the first load.
     */
    private final BroadcastReceiver unmatchListUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Util.log(getContext(), "Inside UNMATCH_LIST_UPDATE");
            init(true);
        }
    };

    /** A removed list (the matches screen builds a new one on a tab click) must not reload any more. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unmatchListUpdateReceiver);
    }

    /**
     * Resets the DB helper and layout manager, adds the divider once, refreshes messages, then
     * requests the match list. isShowLoader only affects this request, and rvMatches must already
     * be bound.
     */
    private void init(boolean isShowLoader) {
        Context context = getContext();
        // Recreated on every reload; getChatMessageArrayList reads chats through whichever helper
        // the latest init set.
        sqlDBHelper = new SqlDBHelper(context);
        rvMatches.setLayoutManager(new LinearLayoutManager(context));
        // init runs again on each reload against the same RecyclerView, so without this check
        // every reload would stack one more divider.
        if (rvMatches.getItemDecorationCount() == 0) {
            rvMatches.addItemDecoration(new SimpleDividerItemDecoration(context, R.drawable.line_divider));
        }

        // Messages are refreshed on every reload, before the match list is requested.
        Util.callGetMessagesAPI(getActivity(), null);

        HashMap<String, String> data = new HashMap<>();
        data.put("id", Util.getLoggedInUserId());
        // isShowLoader is true for the first load and for broadcast reloads, and false for the
        // reload after returning from chat.
        new VolleyRequester(context, isShowLoader).sendJsonObjectRequest("getMatchList", data, this::handleGetMatchList);
    }

    private void handleGetMatchList(String response) {
        Util.log(getContext(), "response : " + response);
        GetMatchListVo getMatchListVo = Util.getSpecificVoObject(response, GetMatchListVo.class);
        // A new adapter replaces the old one on each response, so earlier swipe listeners are
        // dropped with it.
        rvMatches.setAdapter(new MatchesRvAdapter(getContext(), getMatchListVo.getData()));
        Util.log(getContext(), "rvMatches.getAdapter().getItemCount() : " + rvMatches.getAdapter().getItemCount());
        if (rvMatches.getAdapter().getItemCount() == 0) {
            // getBoolean returns false when the key is absent. In that case an empty list shows
            // the alert instead of calling onMeetUpMatchesClick on the host, which must be a
            // CommonMatchesActivity.
            boolean fromOnCreate = getArguments().getBoolean("FROM_ONCREATE");
            if (fromOnCreate) {
                ((CommonMatchesActivity) getActivity()).onMeetUpMatchesClick();
            } else {
                Util.showAlert(getContext(), "No Matches Yet...", "You do not have any matches yet.  But just keep swiping and it will happen!");
            }
        }
        ((MatchesRvAdapter) rvMatches.getAdapter()).setOnSwipeIdentifyListener(new MatchesRvAdapter.OnSwipeIdentifyListener() {
            @Override
            public void onItemClick(View view, MatchItem matchItem, int position) {
                // Both tap and left swipe store the match id before leaving the screen.
                Util.addMatchIdIntoSp(matchItem.getId());
                Util.log(this, "After 1 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                // Request code 500 must match the check in onActivityResult, or returning from
                // chat will not reload the list.
                StyledMessagesActivity.openForResult(getContext(), matchItem, 500, false);
                Util.log(this, "After 3 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
            }

            @Override
            public void onItemLeftSwipe(View view, MatchItem matchItem, int position) {
                Util.addMatchIdIntoSp(matchItem.getId());
                ViewProfileActivity.navigate(getContext(), matchItem.toMember(), true, matchItem, false, null);
            }

            @Override
            public void onItemRightSwipe(View view, MatchItem matchItem, int position) {
                // A right swipe behaves exactly like a tap, so it also opens chat with request
                // code 500.
                onItemClick(view, matchItem, position);
            }

            // Loads the stored chat messages between the logged-in user and this match from the
            // local database, through the sqlDBHelper set in init.
            private ArrayList<ChatMessage> getChatMessageArrayList(MatchItem matchItem) {
                Util.log(this, "matchItem : " + matchItem);
                Util.log(this, "matchItem.getId() : " + matchItem.getId());
                Cursor cursor = sqlDBHelper.getSpecificChatMessages(Util.getLoggedInUserId(), matchItem.getId());
                Util.log(this, "Before : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                ArrayList<ChatMessage> chatMessages = Util.getChatMessageListFromCursor(cursor);
                Util.log(this, "chatMessageArrayList : " + chatMessages);
                return chatMessages;
            }
        });
    }

    /**
     * Builds a MatchItem that carries only the given id plus a fixed first name and gender.
     */
    private MatchItem getMatchItem(String matchItemId) {
        MatchItem matchItem = new MatchItem();
        matchItem.setId(matchItemId);
        matchItem.setFirstName("Test");
        matchItem.setGender("male");
        return matchItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chat screen opened with 500 triggers a quiet reload (no loader). Other request
        // codes or a cancelled result leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            init(false);
        }
    }

    public static void navigate(Context context) {
        // Sent before opening the activity, so any fragment whose view is still alive reloads its
        // list.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UNMATCH_LIST_UPDATE"));
        CommonMatchesActivity.navigate(context);
    }
}
