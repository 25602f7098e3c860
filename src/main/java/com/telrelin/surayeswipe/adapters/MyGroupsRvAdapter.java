/*
 * Lists the user's groups, one row per Group, holding its own copy of the list that updateItems
 * replaces. Each bind fills the row's multi-image from the group's users, sets name and
 * description, and routes taps and left/right swipes through OnSwipeTouchListener to the click and
 * swipe listeners, either of which may be unset. The leader icon shows only for groups whose
 * creator id equals the logged-in user id.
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
import com.telrelin.surayeswipe.pojos.Group;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MyGroupsRvAdapter extends RecyclerView.Adapter<MyGroupsRvAdapter.MyViewHolder> {

    /**
     * Owned by the adapter and changed only through updateItems, so edits to a caller's list never
     * reach it.
     */
    private List<Group> groupList;
    private OnItemClickListener onItemClickListener;
    private OnItemSwipeListener onItemSwipeListener;


    public MyGroupsRvAdapter() {
        groupList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_groups_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final Group group = groupList.get(position);

        Util.setMultiImageFromUsers(holder.itemView.getContext(), holder.cmilProfilePicture, group.getUsers());
        holder.ctvName.setText(group.getName());
        holder.ctvAboutGroup.setText(group.getAboutGroup());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(group);
            }
        });

        // setOnClickListener marks the view clickable, so this call must come after it to leave
        // the row non-clickable.
        holder.itemView.setClickable(false);

        // A fresh touch listener is installed on every bind and replaces the one left on a
        // recycled row.
        holder.itemView.setOnTouchListener(new OnSwipeTouchListener(holder.itemView.getContext()) {

            public void onSwipeRight() {
                Util.log(this, "onSwipeRight.");
                if (onItemSwipeListener != null) {
                    // With a swipe listener set, a right swipe first runs onClick, so both
                    // listeners fire: onItemClick(group) then onItemSwipeRight(group). With no
                    // swipe listener, a right swipe does nothing, not even the click.
                    onClick();
                    onItemSwipeListener.onItemSwipeRight(group);
                }
            }

            public void onSwipeLeft() {
                Util.log(this, "onSwipeLeft.");
                if (onItemSwipeListener != null)
                    onItemSwipeListener.onItemSwipeLeft(group);
            }

            @Override
            public void onClick() {
                Util.log(this, "onSwipeClick.");
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(group);
            }
        });

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not the
        // user leads the group.
        holder.ivLeader.setVisibility(!group.getCreatedBy().equals(Util.getLoggedInUserId()) ? View.INVISIBLE : View.VISIBLE);
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        this.onItemSwipeListener = onItemSwipeListener;
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Copies the given groups into the adapter's own list, which must be non-null, then redraws
     * every row.
     */
    public void updateItems(List<Group> groups) {
        groupList.clear();
        groupList.addAll(groups);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile_picture)
        ImageView ivProfilePicture;

        @BindView(R.id.cmil_profile_picture)
        CustomMultiImageLayout cmilProfilePicture;

        @BindView(R.id.ctv_name)
        CustomTextView ctvName;

        @BindView(R.id.ctv_about_group)
        CustomTextView ctvAboutGroup;

        @BindView(R.id.iv_leader)
        ImageView ivLeader;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Group group);
    }

    public interface OnItemSwipeListener {
        void onItemSwipeLeft(Group group);

        void onItemSwipeRight(Group group);
    }
}
