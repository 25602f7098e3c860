/*
 * Lists the states of one region, each as a name with a tick shown when that state is selected. It
 * holds no selection logic of its own: a tap goes to the OnItemClickListener, which decides what
 * changes. PostAMeetupRegionsRvAdapter creates one of these per region row; after a selection
 * change it rebinds the row, which calls updateItems again with the updated flags.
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
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;

import java.util.ArrayList;

class PostAMeetupRegionStatesRvAdapter extends RecyclerView.Adapter<PostAMeetupRegionStatesRvAdapter.MyViewHolder> {

    /**
     * Owned list whose contents updateItems replaces; the state objects stay shared with the
     * caller, so setSelected calls made elsewhere show up on the next bind.
     */
    private ArrayList<PostAMeetupRegionStateItem> regionsStates = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public PostAMeetupRegionStatesRvAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.postameetup_region_state_item, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PostAMeetupRegionStateItem regionState = regionsStates.get(position);
        holder.ctvRegionState.setText(regionState.getStateName());
        // INVISIBLE keeps the tick's space, so names stay aligned whether or not a state is
        // selected.
        holder.ivTick.setVisibility(regionState.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, not bind time, so setting it after binding
                // still takes effect; with none set, taps do nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(regionState);
            }
        });
    }

    @Override
    public int getItemCount() {
        return regionsStates.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateItems(ArrayList<PostAMeetupRegionStateItem> items) {
        this.regionsStates.clear();
        this.regionsStates.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PostAMeetupRegionStateItem item);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ctv_region_state)
        CustomTextView ctvRegionState;
        @BindView(R.id.iv_tick)
        ImageView ivTick;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
