/*
 * Lists the user's meetups, one row per MyMeetup, from an adapter-owned list that updateItems
 * replaces. Each bind sets the multi-image from the meetup's users, the headline and the group or
 * user name, and routes taps and left/right swipes through OnSwipeTouchListener to optional click
 * and swipe listeners. The leader icon is shown only when the meetup's group leader id equals the
 * logged-in user id.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.MyMeetup;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MyMeetUpsRvAdapter extends RecyclerView.Adapter<MyMeetUpsRvAdapter.MyViewHolder> {

    /**
     * Filled only by updateItems; rows read from it by adapter position.
     */
    private List<MyMeetup> myMeetups;
    private OnItemClickListener onItemClickListener;
    private OnItemSwipeListener onItemSwipeListener;

    public MyMeetUpsRvAdapter() {
        myMeetups = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_meet_ups_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final MyMeetup myMeetup = myMeetups.get(position);

        Util.setMultiImageFromUsers(holder.itemView.getContext(), holder.mivProfilePicture, myMeetup.getUsers());
        holder.ctvHeadline.setText(myMeetup.getHeadline());
        holder.ctvGroupOrUserName.setText(myMeetup.getGroupOrUserName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(myMeetup);
            }
        });

        // Must follow setOnClickListener, which sets the view clickable; this leaves the row
        // non-clickable.
        holder.itemView.setClickable(false);

        // Each bind attaches a new touch listener, overwriting the one from the row's previous
        // bind.
        holder.itemView.setOnTouchListener(new OnSwipeTouchListener(holder.itemView.getContext()) {

            public void onSwipeRight() {
                Util.log(this, "onSwipeRight.");
                if (onItemSwipeListener != null) {
                    // A right swipe with a swipe listener set runs onClick first: with both
                    // listeners set, onItemClick(myMeetup) fires, then onItemSwipeRight(myMeetup).
                    // Without a swipe listener, the swipe is ignored, click included.
                    onClick();
                    onItemSwipeListener.onItemSwipeRight(myMeetup);
                }
            }

            public void onSwipeLeft() {
                Util.log(this, "onSwipeLeft.");
                if (onItemSwipeListener != null)
                    onItemSwipeListener.onItemSwipeLeft(myMeetup);
            }

            @Override
            public void onClick() {
                Util.log(this, "onSwipeClick.");
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(myMeetup);
            }
        });

        // INVISIBLE keeps the icon's space, so headline and name stay aligned whether or not the
        // user leads the meetup's group.
        holder.ivLeader.setVisibility(!myMeetup.getGroupLeader().equals(Util.getLoggedInUserId()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return myMeetups.size();
    }

    /**
     * Clears the adapter's list and copies the given meetups in, so the argument must be non-null,
     * then rebinds all rows.
     */
    public void updateItems(List<MyMeetup> myMeetups) {
        this.myMeetups.clear();
        this.myMeetups.addAll(myMeetups);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_leader)
        ImageView ivLeader;

        @BindView(R.id.miv_profile_picture)
        CustomMultiImageLayout mivProfilePicture;

        @BindView(R.id.ctv_headline)
        CustomTextView ctvHeadline;

        @BindView(R.id.ctv_group_or_user_name)
        CustomTextView ctvGroupOrUserName;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        this.onItemSwipeListener = onItemSwipeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyMeetup myMeetup);
    }

    public interface OnItemSwipeListener {
        void onItemSwipeLeft(MyMeetup myMeetup);

        void onItemSwipeRight(MyMeetup myMeetup);
    }
}
