/*
 * Shows filter items as rows, each with a name and a tick that is visible when the item is
 * checked. All input comes through a swipe-aware touch listener on the row, which reports clicks
 * and left or right swipes to the listeners set on the adapter, passing the holder, the item name
 * and the position. A right swipe runs the click path before reporting the swipe. Each callback
 * checks its listener for null, so any listener that has not been set is skipped.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.FilterItem;
import com.telrelin.surayeswipe.utils.OnSwipeTouchListener;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class SubFiltersRvAdapter extends RecyclerView.Adapter<SubFiltersRvAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<FilterItem> detailsAL;

    public interface OnItemClickListener {
        void onItemClick(MyViewHolder holder, String itemName, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(MyViewHolder holder, String itemName, int position);
    }

    public interface OnItemSwipeListener {
        void onItemSwipeLeft(MyViewHolder holder, String itemName, int position);
        void onItemSwipeRight(MyViewHolder holder, String itemName, int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemSwipeListener onItemSwipeListener;

    public SubFiltersRvAdapter(Context context, ArrayList<FilterItem> detailsAL) {
        this.context = context;
        this.detailsAL = detailsAL;
    }

    /**
     * The holder and its tick are public, so listeners that receive the holder can read or change
     * the tick directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.iv_tick)
        public ImageView ivTick;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.list_item_main, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final FilterItem filterItem = detailsAL.get(position);

        Util.log(this, "profileDetails.toString() : " + filterItem.toString());

        holder.title.setText(filterItem.getItemName());

        // INVISIBLE keeps the tick's space, so names line up whether or not an item is checked.
        holder.ivTick.setVisibility(filterItem.isChecked() ? View.VISIBLE : View.INVISIBLE);

        // Input for the row is handled by the touch listener set next, not by a click listener.
        holder.itemView.setClickable(false);
        // A new listener is made on each bind, so it captures this bind's item and position.
        holder.itemView.setOnTouchListener(new OnSwipeTouchListener(context) {

            @Override
            public void onClick() {

                Util.log(this, "Sub Filters Item Swipe Click.");

                if (onItemClickListener != null) {

                    Util.log(this, "Sub Filters Item Clicked.");
                    onItemClickListener.onItemClick(holder, filterItem.getItemName(), position);

                }

            }

            @Override
            public void onSwipeRight() {

                if (onItemSwipeListener != null) {

                    Util.log(this, "Sub Filters Item Swipe Right.");
                    // With both listeners set, a right swipe first fires onItemClick and then
                    // onItemSwipeRight. With no swipe listener set, a right swipe does neither.
                    onClick();
                    onItemSwipeListener.onItemSwipeRight(holder, filterItem.getItemName(), position);

                }

            }

            @Override
            public void onSwipeLeft() {

                if (onItemSwipeListener != null) {

                    Util.log(this, "Sub Filters Item Swipe Left.");
                    // Unlike a right swipe, a left swipe does not trigger the click callback.
                    onItemSwipeListener.onItemSwipeLeft(holder, filterItem.getItemName(), position);

                }

            }

        });

    }

    @Override
    public int getItemCount() {
        Util.log(this, "detailsAL.size() : " + detailsAL.size());
        return detailsAL.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener onItemSwipeListener) {
        // Null disables both swipe callbacks, and the click call inside a right swipe with them.
        this.onItemSwipeListener = onItemSwipeListener;
    }

}
