/*
 * Feeds a RecyclerView list of matches. Each row is bound from a MatchItem. Its background shows
 * whether the match id is among the ids fetched at construction, and its name and premium icon
 * depend on the match's and the logged-in user's membership values. The subtitle shows the last
 * chat message that the local database holds for that user and match. Swipes and taps on the row's
 * main layout go to an OnSwipeIdentifyListener, which must be set before rows are bound to reach
 * them.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class MatchesRvAdapter extends RecyclerView.Adapter<MatchesRvAdapter.MyViewHolder> {

    private final Context context;
    private final List<MatchItem> list;
    SqlDBHelper sqlDBHelper;
    private OnSwipeIdentifyListener onSwipeIdentifyListener;
    private OnSwipeTouchListener onSwipeTouchListener;
    /**
     * Fetched once in the constructor; the adapter never asks Util for it again.
     */
    private final List<String> storedMatchIds;

    public MatchesRvAdapter(Context context, List<MatchItem> list) {
        this.context = context;
        this.list = list;
        sqlDBHelper = new SqlDBHelper(context);
        storedMatchIds = Util.getStoredMatchIds();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the layout ad holder
        View view = LayoutInflater.from(context).inflate(R.layout.matches_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchesRvAdapter.MyViewHolder holder,
                                 int position) {

        final MatchItem matchItem = list.get(position);
        Util.log(this, "matchItem.toString() : " + matchItem.toString());
        // The row is reset to the default colour first, because the holder may be recycled from a
        // row that was white. A match id found in the stored list then switches it to white, and
        // the loop stops at the first hit.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color._f3c13d));
        for (String id: storedMatchIds){
            if (matchItem.getId().equals(id)){
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            }
        }
        //set the other views
        Util.setImageFromUrl(
                context,
                matchItem.getProfilePicture(),
                holder.ivProfileIcon,
                Util.getPlaceHolderResId(matchItem.getGender())
        );
        holder.tvMatchName.setText(matchItem.getFirstName());
        // Membership is compared as a number, so it must be a numeric string, since parseInt
        // throws NumberFormatException otherwise. Example: membership "3" shows the premium icon;
        // any other value hides it, and the name may then be replaced below.
        if (Integer.parseInt(matchItem.getMembership()) == 3) {
            holder.premiumIcon.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift.
            holder.premiumIcon.setVisibility(View.INVISIBLE);

            // Only when the logged-in user's own membership is 1 is the first name set above
            // replaced by one of two fixed names. The match's gender picks the name, compared
            // without regard to case, so "Male" and "MALE" both give the first one and any other
            // gender gives the second.
            if(Integer.parseInt(Util.getRolData().getMembership()) == 1){
                if(matchItem.getGender().toLowerCase().equalsIgnoreCase("male")){
                    holder.tvMatchName.setText("Suraya");
                }else{
                    holder.tvMatchName.setText("Sureta");
                }
            }
        }

        // Queries the messages between the logged-in user and this match on every bind; the cursor
        // is closed once the subtitle is set.
        Cursor cursor = sqlDBHelper.getSpecificChatMessages(Util.getLoggedInUserId(), matchItem.getId());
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
            // The listener is captured when the row binds, so a listener set later reaches only
            // rows bound after that. The position passed on is the one at bind time.
            holder.llMain.setOnTouchListener(new OnSwipeTouchListener(context) {
                @Override
                public void onSwipeRight() {
                    onSwipeIdentifyListener.onItemRightSwipe(holder.llMain, matchItem, position);
                }

                @Override
                public void onSwipeLeft() {
                    onSwipeIdentifyListener.onItemLeftSwipe(holder.llMain, matchItem, position);
                }

                @Override
                public void onClick() {
                    onSwipeIdentifyListener.onItemClick(holder.llMain, matchItem, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor, so the view shows no rows instead
        // of failing.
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
        @BindView(R.id.iv_profile_icon)
        ImageView ivProfileIcon;
        @BindView(R.id.tv_match_name)
        TextView tvMatchName;
        @BindView(R.id.tv_match_about)
        TextView tvMatchAbout;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.premiumIcon)
        ImageView premiumIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the touched layout, the bound item and its position as of the last
     * bind.
     */
    public interface OnSwipeIdentifyListener {
        void onItemRightSwipe(View view,
                              MatchItem matchItem,
                              int position);

        void onItemLeftSwipe(View view,
                             MatchItem matchItem,
                             int position);

        void onItemClick(View view,
                         MatchItem matchItem,
                         int position);
    }
}
