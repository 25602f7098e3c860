/*
 * Shows groups as selectable rows, each with a combined picture of its users, the group name and a
 * tick when the group is selected. Callers replace the rows through updateItems and receive taps
 * through the click listener. Passing the tapped group to updateSelectedItem toggles it and clears
 * every other row, and getSelectedItem reads that choice back. The selected flag is stored on the
 * GetGroupsVoData objects in the adapter's own list, so the tick state lives there and not in the
 * views.
 */
package com.telrelin.surayeswipe.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.GetGroupsVoData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseGroupsRvAdapter extends RecyclerView.Adapter<ChooseGroupsRvAdapter.MyViewHolder> {
    private List<GetGroupsVoData> getGroupsVoDataArrayList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    HashMap<String, Bitmap> stringBitmapHashMap = new HashMap<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_group_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetGroupsVoData getGroupsVoData = getGroupsVoDataArrayList.get(position);
        Util.setMultiImageFromUsers(holder.itemView.getContext(), holder.mivProfilePicture, getGroupsVoData.getUsers());

        holder.ctvGroupName.setText(getGroupsVoData.getName());

        // INVISIBLE, unlike GONE, keeps the tick's space reserved in the row layout.
        holder.ivTick.setVisibility(getGroupsVoData.isSelected() ? View.VISIBLE : View.INVISIBLE);

        // The listener is replaced on every bind, so a recycled holder reports the group it shows
        // now, not the one it held before. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getGroupsVoData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getGroupsVoDataArrayList.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after the next call. notifyDataSetChanged then redraws every row.
     */
    public void updateItems(List<GetGroupsVoData> getGroupsVoDataArrayList) {
        this.getGroupsVoDataArrayList.clear();
        this.getGroupsVoDataArrayList.addAll(getGroupsVoDataArrayList);

        notifyDataSetChanged();
    }

    /**
     * Toggles the row whose id matches and clears every other row. Example with rows A, B and C,
     * where A is ticked: passing B leaves only B ticked, and passing B again leaves none ticked,
     * so getSelectedItem then returns null.
     */
    public void updateSelectedItem(GetGroupsVoData groupsVoData) {
        for (GetGroupsVoData getGroupsVoData : getGroupsVoDataArrayList) {
            if (getGroupsVoData.getId().equals(groupsVoData.getId())) {
                getGroupsVoData.setSelected(!getGroupsVoData.isSelected());
            } else {
                getGroupsVoData.setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the first row flagged as selected, in list order, or null when no row is selected.
     */
    public GetGroupsVoData getSelectedItem() {
        for (GetGroupsVoData getGroupsVoData : getGroupsVoDataArrayList) {
            if (getGroupsVoData.isSelected()) {
                return getGroupsVoData;
            }
        }

        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GetGroupsVoData getGroupsVoData);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.miv_profile_picture)
        CustomMultiImageLayout mivProfilePicture;
        @BindView(R.id.ctv_group_name)
        CustomTextView ctvGroupName;
        @BindView(R.id.iv_tick)
        ImageView ivTick;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
