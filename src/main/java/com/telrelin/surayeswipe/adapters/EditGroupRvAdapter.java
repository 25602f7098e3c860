/*
 * Lists group members, each with a picture, a full name and an icon on the row. Every member gets
 * a delete icon that reports the tap, except the member whose id equals createdBy, who gets a
 * leader flag with no action. createdBy is read only while binding, and setCreatedBy does not
 * redraw anything, so a new value affects only rows bound after it is set. Members are copied into
 * the adapter's own list by updateItems.
 */
package com.telrelin.surayeswipe.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.User;
import com.telrelin.surayeswipe.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditGroupRvAdapter extends RecyclerView.Adapter<EditGroupRvAdapter.MyViewHolder> {
    private List<User> users = new ArrayList<>();
    private OnDeleteClickListener onDeleteClickListener;
    private String createdBy;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_group_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final User user = users.get(position);

        Util.setImageFromUrl(holder.itemView.getContext(), user.getProfilePicture(), holder.civProfilePicture, R.drawable.empty_profile_male);

        // The full name is "first last". For example, "A" and "B" give "A B", and a null part is
        // printed as "null".
        holder.ctvFriendName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));

        // When no creator is set (null or empty), every row is deletable. Otherwise only the
        // creator's row loses the delete action.
        if (TextUtils.isEmpty(createdBy) || !user.getId().equals(createdBy)) {
            holder.ivDelete.setImageResource(R.drawable.group_member_delete);

            // The listener captures this row's user, so a tap reports the member currently shown.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener != null) {
                        onDeleteClickListener.onDeleteClick(user);
                    }
                }
            });
        } else {
            holder.ivDelete.setImageResource(R.drawable.leader_flag);
            // A recycled holder may still carry a delete listener for another member
            holder.ivDelete.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Copies the given members into the adapter's own list, then redraws every row.
     */
    public void updateItems(List<User> users) {
        this.users.clear();
        this.users.addAll(users);

        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(User user);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_profile_picture)
        CircleImageView civProfilePicture;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.ctv_friend_name)
        CustomTextView ctvFriendName;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
