/*
 * Lists meet-up details in a RecyclerView, one row per item, each holding an icon resource id and
 * a line of text. The list starts empty. updateItems replaces it wholesale, and onBindViewHolder
 * reads it by position. ButterKnife binds each holder's two views when the holder is created.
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
import com.telrelin.surayeswipe.pojos.MeetUpDetailsVo;

import java.util.ArrayList;

public class ViewMeetUpDetailsRvAdapter extends RecyclerView.Adapter<ViewMeetUpDetailsRvAdapter.MyViewHolder> {
    private ArrayList<MeetUpDetailsVo> meetUpDetailsList;

    public ViewMeetUpDetailsRvAdapter() {
        meetUpDetailsList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row take layout params from the parent
        // while leaving the attach itself to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meet_up_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MeetUpDetailsVo selectedItem = meetUpDetailsList.get(position);

        // The icon comes from a drawable resource id stored in the item, not from a URL.
        holder.ivDetailIcon.setImageResource(selectedItem.getDetailIconResId());
        holder.ctvDetailText.setText(selectedItem.getDetailText());
    }

    @Override
    public int getItemCount() {
        return meetUpDetailsList.size();
    }

    /**
     * Clears before copying, so the adapter keeps its own list, and an empty list empties the
     * view.
     */
    public void updateItems(ArrayList<MeetUpDetailsVo> items){
        this.meetUpDetailsList.clear();
        this.meetUpDetailsList.addAll(items);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_detail_icon)
        ImageView ivDetailIcon;
        @BindView(R.id.ctv_detail_text)
        CustomTextView ctvDetailText;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
