/*
 * Shows a caller-supplied list of photos, passing each photo's URL, its ImageView and a fixed
 * placeholder to Util.setImageFromUrl. Tapping a photo records its id in clickedImageViewPhotoId
 * and opens Util.showImageEditOptions for that photo. When that call reports success, the host
 * PhotosActivity reloads its images through callGetImagesApi. The list is held by reference, not
 * copied, so the caller owns it and must notify the adapter after changing it.
 */
package com.telrelin.surayeswipe.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.PhotosActivity;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.pojos.Photo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class PhotosRvAdapter extends RecyclerView.Adapter<PhotosRvAdapter.MyViewHolder> {

    private final Context context;
    private final List<Photo> photoList;
    private int placeHolderResId;
    /**
     * Id of the last photo tapped, set by a tap or by setClickedImageViewPhotoId, and passed to
     * Util.showImageEditOptions during the same tap.
     */
    private String clickedImageViewPhotoId;

    public void setClickedImageViewPhotoId(String clickedImageViewPhotoId) {
        this.clickedImageViewPhotoId = clickedImageViewPhotoId;
    }

    public PhotosRvAdapter(Context context, List<Photo> photosObjects, int placeHolderResId) {
        this.context = context;
        photoList = photosObjects;
        this.placeHolderResId = placeHolderResId;
    }

    @Override
    public PhotosRvAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photos_item, parent, false);
        return new PhotosRvAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotosRvAdapter.MyViewHolder holder, final int position) {
        final Photo photo = photoList.get(position);
        Util.setImageFromUrl(context, photo.getPhotoUrl(), holder.ivPhoto, placeHolderResId);

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the call so getClickedImageViewPhotId returns this photo's id as
                // the edit options are set up.
                clickedImageViewPhotoId = photoList.get(position).getId();
                // context is cast to Activity here and to PhotosActivity on success, so the
                // adapter must be constructed with a PhotosActivity.
                Util.showImageEditOptions((Activity) context, photo.getPhotoUrl(),
                        (ImageView) v, getClickedImageViewPhotId(), new JsonObjectResponseListener() {
                            @Override
                            public void onJsonObjectResponseSuccess(String response) {
                                ((PhotosActivity) context).callGetImagesApi();
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of an exception.
        return photoList == null ? 0 : photoList.size();
    }

    public String getClickedImageViewPhotId() {
        return clickedImageViewPhotoId;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
