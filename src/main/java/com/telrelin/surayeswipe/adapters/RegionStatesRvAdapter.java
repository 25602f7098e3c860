/*
 * Lists the states of one region, each with a name and a tick that is shown while the state is
 * selected, and turns taps and swipes on a row into callbacks. The adapter owns its list and
 * replaces it wholesale through updateItems. Selection is not changed here: it is left to the
 * click listener, which RegionsRvAdapter sets to its own toggle logic.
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
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.RegionStateItem;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

class RegionStatesRvAdapter extends RecyclerView.Adapter<RegionStatesRvAdapter.MyViewHolder> {
    /**
     * Starts empty, so nothing shows until updateItems is called.
     */
    private ArrayList<RegionStateItem> regionsStates = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.region_state_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final RegionStateItem regionState = regionsStates.get(position);
        holder.ctvRegionState.setText(regionState.getStateName());
        // INVISIBLE, unlike GONE, keeps the tick's space when the state is unselected.
        holder.ivTick.setVisibility(regionState.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setClickable(false);
        // Tap or swipe right toggles the state; swipe left shows its region info.
        holder.itemView.setOnTouchListener(new OnSwipeTouchListener(holder.itemView.getContext()) {
            @Override
            public void onClick() {
                Util.log(this, "onSwipeClick.");
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(regionState);
            }

            @Override
            public void onSwipeLeft() {
                Util.log(this, "onSwipeLeft.");
                // Swipe left only shows an alert, titled with the state name and holding the
                // region info; selection is left unchanged.
                Util.showAlert(holder.itemView.getContext(), regionState.getStateName(), regionState.getStateRegionInfo());
            }

            @Override
            public void onSwipeRight() {
                Util.log(this, "onSwipeRight.");
                // Swipe right behaves exactly like a tap, including the null check on the
                // listener.
                onClick();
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

    /**
     * The given list's element references are copied into the owned list, so later adds or
     * removals on the caller's list don't show here. The elements themselves are shared, so their
     * selection flags do show.
     */
    public void updateItems(ArrayList<RegionStateItem> regionsStates) {
        this.regionsStates.clear();
        this.regionsStates.addAll(regionsStates);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(RegionStateItem regionState);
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
