/*
 * Shows a list of FacebookImage items as photo rows. Each photo is loaded from its URL, using the
 * placeholder resource the caller chose, and each tap reports the row view, the item and its
 * position. The edit overlay in each row is always hidden by this adapter. The list is kept by
 * reference, so changes the caller makes to it show only when the rows are rebound.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.FacebookImage;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class FbPhotosRvAdapter extends RecyclerView.Adapter<FbPhotosRvAdapter.MyViewHolder> {
    private final List<FacebookImage> fbImagesAL;
    private final Context context;
    /**
     * This drawable id is passed to every image load as the placeholder.
     */
    private int placeHolderResId;
    private OnItemClickListener onItemClickListener;

    public FbPhotosRvAdapter(Context context, List<FacebookImage> fbImagesAL, int placeHolderResId) {
        this.context = context;
        this.fbImagesAL = fbImagesAL;
        this.placeHolderResId = placeHolderResId;
    }

    @Override
    public FbPhotosRvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.images_item, null);
        return new FbPhotosRvAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FbPhotosRvAdapter.MyViewHolder holder, final int position) {
        final FacebookImage facebookImage = fbImagesAL.get(position);

        // The loading itself is done by Util, using the constructor's context and not the row's
        // own context.
        Util.setImageFromUrl(context, facebookImage.getPicturesUrl(), holder.ivFbPhoto, placeHolderResId);

        // The overlay is hidden on every bind, so a recycled row never shows it.
        holder.flEdit.setVisibility(View.GONE);

        // Each bind captures this row's item and its position at bind time. If items move later
        // without a rebind, the reported position is the old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.log(this, "Religion Item Clicked.");
                onItemClickListener.onItemClick(holder.itemView, facebookImage, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return fbImagesAL.size();
    }

    /**
     * The callback receives the tapped row view as well as the item and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, FacebookImage facebookImage, int position);
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_fb_photo)
        ImageView ivFbPhoto;
        @BindView(R.id.fl_edit)
        FrameLayout flEdit;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
