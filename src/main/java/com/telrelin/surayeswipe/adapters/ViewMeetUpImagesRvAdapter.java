/*
 * Shows the members of a meet-up in a RecyclerView, each row with the user's profile photo, first
 * name and a leader flag. updateItems replaces the user list, and setCreatedById stores the
 * creator's id. Each bind compares that id with the row's user to decide whether the flag shows. A
 * tap sends the whole User to the listener when one is set.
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

import java.util.ArrayList;
import java.util.List;

public class ViewMeetUpImagesRvAdapter extends RecyclerView.Adapter<ViewMeetUpImagesRvAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<User> users = new ArrayList<>();
    /**
     * Read only while binding, so it must be set before updateItems or before the next redraw for
     * the flags to match it; setting it alone redraws nothing.
     */
    private String createdBy;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meet_up_images_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final User user = users.get(position);

        holder.ivFbPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Util.setImageFromUrl(holder.itemView.getContext(), user.getProfilePicture(), holder.ivFbPhoto, R.drawable.empty_profile_male);
        holder.ctvName.setText(user.getFirstName());

        // With createdBy "42", only the row whose user id is "42" shows the flag and every other
        // row uses GONE; a null or empty createdBy hides the flag on all rows.
        holder.ivLeaderFlag.setVisibility(!TextUtils.isEmpty(createdBy) && user.getId().equals(createdBy) ? View.VISIBLE : View.GONE);

        // The handler captures this bind's user, so a recycled row reports the user it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void updateItems(List<User> items) {
        this.users.clear();
        this.users.addAll(items);

        notifyDataSetChanged();
    }

    public void setCreatedById(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fb_photo)
        ImageView ivFbPhoto;
        @BindView(R.id.ctv_name)
        CustomTextView ctvName;
        @BindView(R.id.iv_leader_flag)
        ImageView ivLeaderFlag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }
}
