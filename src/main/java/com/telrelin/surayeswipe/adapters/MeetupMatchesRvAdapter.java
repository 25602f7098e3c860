/*
 * Feeds a RecyclerView list of group matches. Each row shows the other group's users and name, the
 * pictures of the user's own group, and the last local chat message for the logged-in user and the
 * creator of the other group. Rows whose match id is among the stored ids get a white background.
 * Swipe and tap gestures on the main layout are forwarded to an OnSwipeIdentifyListener with the
 * Match and its position.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class MeetupMatchesRvAdapter extends RecyclerView.Adapter<MeetupMatchesRvAdapter.MyViewHolder> {

    private final Context context;
    private final List<Match> list;
    SqlDBHelper sqlDBHelper;
    private OnSwipeIdentifyListener onSwipeIdentifyListener;
    private OnSwipeTouchListener onSwipeTouchListener;
    /**
     * Loaded once in the constructor; the adapter does not reload it.
     */
    private final List<String> storedMatchIds;

    /**
     * Creates the database helper that every bind uses to read chat messages.
     */
    public MeetupMatchesRvAdapter(Context context, List<Match> list) {
        this.context = context;
        this.list = list;
        sqlDBHelper = new SqlDBHelper(context);
        storedMatchIds = Util.getStoredMatchIds();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the layout ad holder
        View view = LayoutInflater.from(context).inflate(R.layout.meetup_matches_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetupMatchesRvAdapter.MyViewHolder holder,
                                 int position) {

        final Match match = list.get(position);
        Util.log(this, "match.toString() : " + match.toString());
        // A match whose own id is in the stored list gets a white background. Every row is reset
        // to the default colour first because holders are recycled.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color._f3c13d));
        // Linear search over the stored ids on each bind; equals is called on the match id, so the
        // id must be non-null.
        for (String id: storedMatchIds){
            if (match.getId().equals(id)){
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            }
        }

        //set the other views
        Util.setMultiImageFromUsers(context ,holder.mivProfileIcon, match.getOtherGroup().getUsers());
        // The other group supplies both the pictures and the name, so a match without one fails
        // here.
        holder.tvMatchName.setText(match.getOtherGroup().getName());

        Util.setMultiImageFromUsers(context ,holder.mivProfileIconUser, match.getUserGroup().getUsers());

        // The chat lookup is keyed by the other group's creator, not by the match id used for the
        // background. Two matches whose other groups were made by the same user therefore show the
        // same last message.
        Cursor cursor = sqlDBHelper.getSpecificMeetupChatMessages(Util.getLoggedInUserId(), match.getOtherGroup().getCreatedBy());
        // Only the last row in cursor order is shown. With no rows the text is cleared, since the
        // holder may have shown another match.
        if (cursor.moveToLast()){
            String body = cursor.getString(cursor.getColumnIndex("body"));
            Util.log(this, "body : " + body);
            holder.tvMatchAbout.setText(body);
        } else {
            holder.tvMatchAbout.setText("");
        }
        cursor.close();

        //identify the listener
        if (onSwipeIdentifyListener != null) {
            // Added only when a listener exists at bind time. The anonymous listener captures this
            // row's Match and position, and a later rebind replaces it.
            holder.llMain.setOnTouchListener(new OnSwipeTouchListener(context) {
                @Override
                public void onSwipeRight() {
                    onSwipeIdentifyListener.onItemRightSwipe(holder.llMain, match, position);
                }

                @Override
                public void onSwipeLeft() {
                    onSwipeIdentifyListener.onItemLeftSwipe(holder.llMain, match, position);
                }

                @Override
                public void onClick() {
                    onSwipeIdentifyListener.onItemClick(holder.llMain, match, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built with no data.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setOnSwipeIdentifyListener(OnSwipeIdentifyListener onSwipeIdentifyListener) {
        this.onSwipeIdentifyListener = onSwipeIdentifyListener;
    }

    public void setOnSwipeTouchListener(OnSwipeTouchListener onSwipeTouchListener) {
        this.onSwipeTouchListener = onSwipeTouchListener;
    }


    protected class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.miv_profile_icon)
        CustomMultiImageLayout mivProfileIcon;
        @BindView(R.id.tv_match_name)
        TextView tvMatchName;
        @BindView(R.id.tv_match_about)
        TextView tvMatchAbout;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.miv_profile_icon_user)
        CustomMultiImageLayout mivProfileIconUser;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks receive the main layout that was touched, the Match bound to it and its position
     * at bind time.
     */
    public interface OnSwipeIdentifyListener {
        void onItemRightSwipe(View view,
                              Match match,
                              int position);

        void onItemLeftSwipe(View view,
                             Match match,
                             int position);

        void onItemClick(View view,
                         Match match,
                         int position);
    }
}
