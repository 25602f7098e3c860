/*
 * Lists the user's meetup matches and opens a chat for the match that is tapped or right-swiped.
 * init asks Util.callGetMeetupMessagesAPI for meetup messages, then posts the user id to
 * getMeetupMatches, and the response handler builds a fresh MeetupMatchesRvAdapter from the
 * returned matches. The list reloads when a local UNMATCH_LIST_UPDATE broadcast arrives, and when
 * the chat opened with request code 500 returns RESULT_OK. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so broadcasts reload the list only while the
 * view exists.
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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.MeetupMatchesRvAdapter;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.ChatMessage;
import com.telrelin.surayeswipe.pojos.GetMeetupMatchesVo;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class MeetupMatchesFragment extends Fragment {

    @BindView(R.id.rv_meetup_matches)
    RecyclerView rvMeetupMatches;
    private SqlDBHelper sqlDBHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_meetup_matches, null);
        ButterKnife.bind(this, view);
        init(true);

        // unregisterReceiver needs this same receiver instance, and the final field keeps it for
        // onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(unmatchListUpdateReceiver, new IntentFilter("UNMATCH_LIST_UPDATE"));

        return view;
    }

    private final BroadcastReceiver unmatchListUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Util.log(this, "Inside UNMATCH_LIST_UPDATE");
            // Reloads with the progress indicator shown, as on the first load.
            init(true);
        }
    };

    /** A removed list must not reload any more. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(unmatchListUpdateReceiver);
    }

    /**
     * showProgress goes to VolleyRequester. It is true for the first load and for broadcasts, and
     * false after returning from a chat.
     */
    private void init(boolean showProgress) {
        // Each call creates a new helper and sets the layout manager again; the divider is added
        // once.
        sqlDBHelper = new SqlDBHelper(getContext());

        rvMeetupMatches.setLayoutManager(new LinearLayoutManager(getContext()));
        if (rvMeetupMatches.getItemDecorationCount() == 0) {
            rvMeetupMatches.addItemDecoration(new SimpleDividerItemDecoration(getContext(), R.drawable.line_divider));
        }

        // Meetup messages are requested with a null second argument on every reload, and nothing
        // below uses that call's result.
        Util.callGetMeetupMessagesAPI(getActivity(), null);

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());

        // The list is rebuilt only inside this response callback, never directly by init.
        new VolleyRequester(getContext(), showProgress).sendJsonObjectRequest("getMeetupMatches", params, (response) -> handleGetMeetupMatchesResponse(response));
    }

    private void handleGetMeetupMatchesResponse(String response) {
        Util.log(this, "response : " + response);

        GetMeetupMatchesVo getMeetupMatchesVo = Util.getSpecificVoObject(response, GetMeetupMatchesVo.class);

        // Each response gets a new adapter instead of an update to the old one, so the swipe and
        // click listener below is attached again on every reload.
        rvMeetupMatches.setAdapter(new MeetupMatchesRvAdapter(getContext(), getMeetupMatchesVo.getMatches()));
        Util.log(this, "rvMeetupMatches.getAdapter().getItemCount() : " + rvMeetupMatches.getAdapter().getItemCount());

        ((MeetupMatchesRvAdapter) rvMeetupMatches.getAdapter()).setOnSwipeIdentifyListener(new MeetupMatchesRvAdapter.OnSwipeIdentifyListener() {
            @Override
            public void onItemLeftSwipe(View view, Match matchItem, int position) {
            }

            // A right swipe acts exactly like a tap, and a left swipe does nothing.
            @Override
            public void onItemRightSwipe(View view, Match matchItem, int position) {
                onItemClick(view, matchItem, position);
            }

            @Override
            public void onItemClick(View view, Match matchItem, int position) {
                // The match id is stored, then the chat opens with request code 500, which is the
                // code onActivityResult checks before reloading.
                Util.addMatchIdIntoSp(matchItem.getId());

                Util.log(this, "After 1 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                MeetupMatchMessagesActivity.openForResult(getContext(), matchItem, 500, false);
                Util.log(this, "After 3 : " + Util.getFormattedDateTime(System.currentTimeMillis()));
            }

            // Reads this user's stored chat messages with the given match through the helper
            // created in init, and converts the cursor into a list.
            private ArrayList<ChatMessage> getChatMessageArrayList(MatchItem matchItem) {
                Util.log(this, "matchItem : " + matchItem);
                Util.log(this, "matchItem.getId() : " + matchItem.getId());
                Cursor cursor = sqlDBHelper.getSpecificChatMessages(Util.getLoggedInUserId(), matchItem.getId());

                Util.log(this, "Before : " + Util.getFormattedDateTime(System.currentTimeMillis()));
                ArrayList<ChatMessage> chatMessageArrayList = Util.getChatMessageListFromCursor(cursor);
                Util.log(this, "chatMessageArrayList : " + chatMessageArrayList);
                return chatMessageArrayList;
            }
        });
    }

    /**
     * Builds a MatchItem with the given id and fixed first-name and gender values.
     */
    private MatchItem getMatchItem(String id) {
        MatchItem myMatchItem = new MatchItem();
        myMatchItem.setId(id);
        myMatchItem.setFirstName("Test");
        myMatchItem.setGender("male");

        return myMatchItem;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: any other request code, or a chat closed without RESULT_OK,
        // leaves the list as it is. The reload runs without a progress indicator.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            init(false);
        }
    }
}
