/*
 * Shows a list of photo URLs in a RecyclerView, one image per row, and reports taps back with the
 * tapped URL and its position. updateItems swaps in a new list and redraws every row.
 * onBindViewHolder hands each URL to Util.setImageFromUrl together with the empty_profile_male
 * drawable, then sets a fresh click handler. ButterKnife binds each holder's image field when the
 * holder is built.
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
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SuccessStoryImagesRvAdapter extends RecyclerView.Adapter<SuccessStoryImagesRvAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<String> itemsList = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_success_story_images, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String selectedItem = itemsList.get(position);

        // Set on every bind so a recycled row always crops its photo to fill the view.
        holder.ivFbPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Util.setImageFromUrl(holder.itemView.getContext(), selectedItem, holder.ivFbPhoto, R.drawable.empty_profile_male);

        // Each bind replaces the old listener, so a recycled row reports its current URL and
        // position rather than those of an earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on rows do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selectedItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public void updateItems(List<String> items) {
        this.itemsList.clear();
        this.itemsList.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_fb_photo)
        ImageView ivFbPhoto;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }
}
