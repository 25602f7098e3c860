/*
 * Shows a list of friends in a RecyclerView, each row with an avatar, a name and a tick that marks
 * whether the friend is selected. Callers fill the list with updateItems and flip a friend's
 * selection with updateSelectedItem; both change the adapter's own list and redraw every row.
 * getSelectedFriendsIds reads the selection back. Rows report right swipe, left swipe and tap
 * through OnSwipeTouchListenerFriend, and setIsFromCreateGroup chooses which of the two avatar
 * views each row shows.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.Friend;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PermittedFriendsRvAdapter extends RecyclerView.Adapter<PermittedFriendsRvAdapter.MyViewHolder> {

    /**
     * The adapter owns this list: updateItems copies the passed references into it, so later
     * changes to the caller's list don't reach the adapter. The Friend objects themselves are
     * shared, so selection flips made here are visible to the caller.
     */
    private List<Friend> friends = new ArrayList<>();
    private boolean isFromCreateGroup;

    private OnSwipeTouchListenerFriend onSwipeTouchListenerFriend;
    private OnItemClickListener onItemClickListener;

    public PermittedFriendsRvAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permitted_friends_rv_item, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Friend friend = friends.get(position);

        Util.setImageFromUrl(holder.itemView.getContext(), friend.getFriendAvatar(),
                holder.ivProfilePicture, R.drawable.empty_profile_male);
        Util.setImageFromUrl(holder.itemView.getContext(), friend.getFriendAvatar(),
                holder.civProfilePicture, R.drawable.empty_profile_male);
        // Both avatar views get the same image and only visibility differs, so exactly one shows:
        // the circular one when isFromCreateGroup is true, the plain one otherwise.
        holder.ivProfilePicture.setVisibility(isFromCreateGroup ? View.GONE : View.VISIBLE);
        holder.civProfilePicture.setVisibility(isFromCreateGroup ? View.VISIBLE : View.GONE);
        holder.ctvFriendName.setText(friend.getFriendName());
        // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift when
        // selection toggles.
        holder.ivTick.setVisibility(friend.isSelected() ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setClickable(false);

        // When onSwipeTouchListenerFriend is null, this bind attaches no touch listener to the
        // row.
        if (onSwipeTouchListenerFriend != null)
            holder.itemView.setOnTouchListener(new OnSwipeTouchListener(holder.itemView.getContext()) {
                public void onSwipeRight() {
                    onSwipeTouchListenerFriend.onItemRightSwipe(friend);
                }

                public void onSwipeLeft() {
                    onSwipeTouchListenerFriend.onItemLeftSwipe(friend);
                }

                @Override
                public void onClick() {
                    onSwipeTouchListenerFriend.onItemClick(friend);
                }
            });
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public void updateItems(List<Friend> items) {
        this.friends.clear();
        this.friends.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Walks the list in display order, so ids come back in that order; an empty list or no
     * selection gives an empty list, never null.
     */
    public List<String> getSelectedFriendsIds() {
        List<String> ids = new ArrayList<>();
        for (Friend friend : friends)
            if (friend.isSelected())
                ids.add(friend.getId());
        return ids;
    }

    /**
     * Matches by id rather than by reference and flips the flag instead of setting it, so two
     * calls with the same friend restore the old state. Every entry with that id is toggled, and
     * each item id must be non-null because equals is called on it.
     */
    public void updateSelectedItem(Friend friend) {
        for (Friend item : friends)
            if (item.getId().equals(friend.getId()))
                item.setSelected(!item.isSelected());

        notifyDataSetChanged();
    }

    /**
     * Read only at bind time, so rows already on screen change only after they are bound again.
     */
    public void setIsFromCreateGroup(boolean isFromCreateGroup) {
        this.isFromCreateGroup = isFromCreateGroup;
    }

    public void setOnSwipeTouchListenerFriend(OnSwipeTouchListenerFriend onSwipeTouchListenerFriend) {
        this.onSwipeTouchListenerFriend = onSwipeTouchListenerFriend;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnSwipeTouchListenerFriend {
        void onItemRightSwipe(Friend friend);

        void onItemLeftSwipe(Friend friend);

        void onItemClick(Friend friend);
    }

    public interface OnItemClickListener {
        void onItemClick(Friend friend);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_profile_picture)
        ImageView ivProfilePicture;
        @BindView(R.id.civ_profile_picture)
        CircleImageView civProfilePicture;
        @BindView(R.id.ctv_friend_name)
        CustomTextView ctvFriendName;
        @BindView(R.id.iv_tick)
        ImageView ivTick;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
