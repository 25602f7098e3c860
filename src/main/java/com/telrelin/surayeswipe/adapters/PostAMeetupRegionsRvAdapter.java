/*
 * Shows meetup regions, each as an uppercase title above a nested list of its states, and selects
 * a state by name while clearing every other across all regions. Each row holder builds its own
 * nested list backed by a PostAMeetupRegionStatesRvAdapter. On bind, that child adapter gets the
 * region's states and a click listener that routes back into updateSelectedItem here. Selection
 * lives in the shared state objects, so after any change this adapter redraws every region, which
 * rebinds each child with the new flags. getSelectedItem and resetItemsSelection read and clear
 * that selection.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionItem;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;

import java.util.ArrayList;

public class PostAMeetupRegionsRvAdapter extends RecyclerView.Adapter<PostAMeetupRegionsRvAdapter.MyViewHolder> {

    private ArrayList<PostAMeetupRegionItem> regionItems = new ArrayList<>();

    public PostAMeetupRegionsRvAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.postameetup_region_item, parent, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PostAMeetupRegionItem regionItem = regionItems.get(position);
        // The casts that follow rely on the holder constructor having installed a
        // PostAMeetupRegionStatesRvAdapter on rvRegionStates.
        holder.ctvRegionName.setText(regionItem.getRegionName().toUpperCase());
        ((PostAMeetupRegionStatesRvAdapter) holder.rvRegionStates.getAdapter()).
                updateItems(regionItem.getRegionsStates());
        ((PostAMeetupRegionStatesRvAdapter) holder.rvRegionStates.getAdapter()).
                setOnItemClickListener(new PostAMeetupRegionStatesRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(PostAMeetupRegionStateItem item) {
                        // A tap in any region's list changes selection across all regions, not
                        // just this one.
                        updateSelectedItem(item);
                    }
                });
    }

    /**
     * Matches by state name across all regions: every state with that name becomes selected and
     * all others are cleared. Example: tapping state X in region A selects X and deselects a state
     * Y that was selected in region B.
     */
    private void updateSelectedItem(final PostAMeetupRegionStateItem item) {
        for (PostAMeetupRegionItem regionItem : getItems())
            for (PostAMeetupRegionStateItem regionState : regionItem.getRegionsStates()) {
                if (regionState.getStateName().equals(item.getStateName()))
                    regionState.setSelected(true);
                else
                    regionState.setSelected(false);
            }
        // Redraws every region so each child list is rebound with the new flags; redrawing only
        // the tapped region would leave the old tick showing in another region.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regionItems.size();
    }

    public void updateItems(ArrayList<PostAMeetupRegionItem> items) {
        this.regionItems.clear();
        this.regionItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy, so a caller that changes it must notify the
     * adapter.
     */
    public ArrayList<PostAMeetupRegionItem> getItems() {
        return regionItems;
    }

    public void resetItemsSelection() {
        for (PostAMeetupRegionItem regionItem : getItems())
            for (PostAMeetupRegionStateItem regionState : regionItem.getRegionsStates())
                regionState.setSelected(false);

        notifyDataSetChanged();
    }

    /**
     * Returns the first selected state in region-then-state order, or null when nothing is
     * selected or there are no regions.
     */
    public PostAMeetupRegionStateItem getSelectedItem() {
        for (PostAMeetupRegionItem regionItem : regionItems)
            for (PostAMeetupRegionStateItem regionState : regionItem.getRegionsStates())
                if (regionState.isSelected())
                    return regionState;
        return null;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ctv_region_name)
        CustomTextView ctvRegionName;
        @BindView(R.id.rv_region_states)
        RecyclerView rvRegionStates;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager, divider and child adapter are set once per holder; binding only
            // swaps the items, so recycled rows reuse them.
            rvRegionStates.setLayoutManager(new LinearLayoutManager(view.getContext()));
            rvRegionStates.addItemDecoration(new SimpleDividerItemDecoration(view.getContext(),
                    R.drawable.line_divider));
            rvRegionStates.setAdapter(new PostAMeetupRegionStatesRvAdapter());
        }
    }
}
