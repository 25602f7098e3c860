/*
 * Shows a list of meet-ups. Each row draws the pictures of the meet-up's users, its headline and
 * the group or user name. updateItems replaces the list and redraws everything. A tap on a row
 * reports that row's Meetup to the click listener if one is set.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.Meetup;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MeetUpsRvAdapter extends RecyclerView.Adapter<MeetUpsRvAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so getItemCount returns 0 before the first updateItems.
     */
    private List<Meetup> meetups = new ArrayList<>();

    public MeetUpsRvAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meet_ups_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Meetup meetup = meetups.get(position);
        // Uses the row's own context, since this adapter is built without one.
        Util.setMultiImageFromUsers(holder.itemView.getContext(),
                holder.mivProfilePicture,
                meetup.getUsers());
        holder.ctvHeadline.setText(meetup.getHeadline());
        holder.ctvGroupOrUserName.setText(meetup.getGroupOrUserName());
        // The null check runs at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(meetup);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetups.size();
    }

    /**
     * The given elements are copied into the adapter's own list, so later changes to the caller's
     * list are not seen until updateItems runs again; a null argument fails in addAll.
     */
    public void updateItems(List<Meetup> meetups) {
        this.meetups.clear();
        this.meetups.addAll(meetups);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.miv_profile_picture)
        CustomMultiImageLayout mivProfilePicture;
        @BindView(R.id.ctv_headline)
        CustomTextView ctvHeadline;
        @BindView(R.id.ctv_group_or_user_name)
        CustomTextView ctvGroupOrUserName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Meetup meetup);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
