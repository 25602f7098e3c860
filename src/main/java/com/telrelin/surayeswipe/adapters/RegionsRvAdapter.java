/*
 * Shows regions, each with a nested list of its states, and keeps the selection in the RegionItem
 * and RegionStateItem objects themselves. Each row holder owns a RegionStatesRvAdapter. On bind
 * that adapter gets the region's states and a listener that routes state taps to
 * updateSelectedItem, which toggles the state and recomputes every region's flag. The select-all
 * image flips a whole region at once. getSelectedItems gathers the names of selected states, and
 * resetItemsSelection clears every flag.
 */
package com.telrelin.surayeswipe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.pojos.RegionItem;
import com.telrelin.surayeswipe.pojos.RegionStateItem;

import java.util.ArrayList;
import java.util.Iterator;

import static com.telrelin.surayeswipe.utils.Util.log;

public class RegionsRvAdapter extends RecyclerView.Adapter<RegionsRvAdapter.MyViewHolder> {
    /**
     * Backing list, returned by reference from getItems.
     */
    private ArrayList<RegionItem> regionItems = new ArrayList<>();


    public RegionsRvAdapter() {
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final RegionItem regionItem = regionItems.get(position);
        holder.ctvRegionName.setText(regionItem.getRegionName().toUpperCase());

        // The select-all icon appears only for regions with more than one state.
        holder.ivSelectUnselectAll.setVisibility(regionItem.getRegionsStates().size() > 1 ? View.VISIBLE : View.GONE);
        holder.ivSelectUnselectAll.setImageResource(regionItem.isSelected() ? R.drawable.deselect_all : R.drawable.select_all);

        holder.ivSelectUnselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, take a region with states A and B where only A is selected, so
                // updateSelectedItem has set the region's flag to true. A tap here makes the flag
                // false and clears both A and B, so a partial selection is deselected, not filled.
                regionItem.setSelected(!regionItem.isSelected());
                for (RegionStateItem regionState : regionItem.getRegionsStates()) {
                    regionState.setSelected(regionItem.isSelected());
                }
                // Rebinding every region pushes the new flags into each nested list and updates
                // the icon.
                notifyDataSetChanged();
            }
        });

        ((RegionStatesRvAdapter) holder.rvRegionStates.getAdapter()).updateItems(regionItem.getRegionsStates());

        ((RegionStatesRvAdapter) holder.rvRegionStates.getAdapter()).setOnItemClickListener(new RegionStatesRvAdapter.OnItemClickListener() {
            // Replaced on every bind, so the nested adapter's taps always reach updateSelectedItem
            // on this adapter.
            @Override
            public void onItemClick(RegionStateItem regionState) {
                updateSelectedItem(regionState);
            }
        });
    }

    // Toggles the state with the given name; a region counts as selected while any of its states is.
    private void updateSelectedItem(final RegionStateItem regionState) {
        RegionItem regionItem;
        Iterator<RegionItem> iteratorRegionItem = getItems().iterator();
        while (iteratorRegionItem.hasNext()) {
            regionItem = iteratorRegionItem.next();
            // Cleared first, then set again if any state in the region is still selected after the
            // toggle. For example, if A was the only selected state and A is tapped, the region
            // ends up unselected.
            regionItem.setSelected(false);
            RegionStateItem regionStateItem;
            Iterator<RegionStateItem> iteratorRegionStateItem = regionItem.getRegionsStates().iterator();
            while (iteratorRegionStateItem.hasNext()) {
                regionStateItem = iteratorRegionStateItem.next();
                // States are matched by name across all regions, so a name that appears in two
                // regions toggles in both.
                if(regionStateItem.getStateName().equals(regionState.getStateName())) {
                    regionStateItem.setSelected(!regionStateItem.isSelected());
                }
                if (regionStateItem.isSelected()) {
                    regionItem.setSelected(true);
                }
            }
        }

        // A full refresh, because any region's flag and icon may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return regionItems.size();
    }

    public void updateItems(ArrayList<RegionItem> items) {
        // Serializes the whole list with Gson on every update, only for logging.
        log(this, "RegionsRvAdapter :: new Gson().toJson(paramRegionItems) : " + new Gson().toJson(items));
        regionItems.clear();

        boolean addAllStatus = regionItems.addAll(items);

        log(this, "RegionsRvAdapter :: addAllStatus : " + addAllStatus);
        log(this, "RegionsRvAdapter :: new Gson().toJson(regionItems) : " + new Gson().toJson(regionItems));
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; changing it alters what is shown, with no notify
     * until the next update.
     */
    public ArrayList<RegionItem> getItems() {
        return regionItems;
    }

    /**
     * Clears the region and state flags in place, then redraws through updateItems.
     */
    public void resetItemsSelection() {
        ArrayList<RegionItem> regionItemArrayList = getItems();
        for (RegionItem regionItem : regionItemArrayList) {
            regionItem.setSelected(false);
            for (RegionStateItem regionState : regionItem.getRegionsStates()) {
                regionState.setSelected(false);
            }
        }

        log(this, "new Gson().toJson(regionItemArrayList) : " + new Gson().toJson(regionItemArrayList));
        // Pass a copy: updateItems clears the backing list before adding.
        updateItems(new ArrayList<>(regionItemArrayList));
    }

    /**
     * Names come in region order, then in state order within each region. A name selected in two
     * regions is added twice.
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> items = new ArrayList<>();
        Iterator<RegionItem> iteratorRegionItem = regionItems.iterator();
        RegionItem regionItem;
        RegionStateItem regionState;
        while (iteratorRegionItem.hasNext()) {
            regionItem = iteratorRegionItem.next();
            Iterator<RegionStateItem> iteratorRegionState = regionItem.getRegionsStates().iterator();
            while (iteratorRegionState.hasNext()) {
                regionState = iteratorRegionState.next();
                if (regionState.isSelected()) {
                    items.add(regionState.getStateName());
                }
            }
        }
        return items;
    }

    // Currently has no effect.
    public void setMultipleSelection(boolean toBecomeMultipleSelection) {
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_region_name)
        CustomTextView ctvRegionName;

        @BindView(R.id.rv_region_states)
        RecyclerView rvRegionStates;

        @BindView(R.id.iv_select_unselect_all)
        ImageView ivSelectUnselectAll;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // This setup must follow ButterKnife.bind, which is what assigns rvRegionStates. Each
            // holder creates its nested adapter once, and later binds reuse it.
            rvRegionStates.setLayoutManager(new LinearLayoutManager(view.getContext()));
            rvRegionStates.addItemDecoration(new SimpleDividerItemDecoration(view.getContext(), R.drawable.line_divider));
            rvRegionStates.setAdapter(new RegionStatesRvAdapter());
        }
    }
}
