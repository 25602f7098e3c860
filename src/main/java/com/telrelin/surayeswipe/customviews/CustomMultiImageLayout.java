/*
 * Layout that shows up to four remote images in two rows, arranged by how many URLs it holds.
 * Every change to the URL list goes through addImageUrl, addAllImageUrls or clearImageUrls. Each
 * of these rebuilds the visibility of rows and cells and starts a bitmap load for each visible
 * image. Bitmaps arrive asynchronously through Glide and are set on their image view when ready.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CustomMultiImageLayout extends LinearLayout {

    private static final int MAX_ALLOWED_IMAGES_COUNT = 4;

    @BindView(R.id.ll_main_0)
    LinearLayout llMain0;

    @BindView(R.id.ll_main_1)
    LinearLayout llMain1;

    @BindView(R.id.ll_iv_0)
    LinearLayout llIv0;

    @BindView(R.id.ll_iv_1)
    LinearLayout llIv1;

    @BindView(R.id.ll_iv_2)
    LinearLayout llIv2;

    @BindView(R.id.ll_iv_3)
    LinearLayout llIv3;

    @BindView(R.id.iv_0)
    ImageView iv0;

    @BindView(R.id.iv_1)
    ImageView iv1;

    @BindView(R.id.iv_2)
    ImageView iv2;

    @BindView(R.id.iv_3)
    ImageView iv3;

    /**
     * The layout's own copy of the URLs; only the three public mutators change it.
     */
    private ArrayList<String> imageUrlArrayList = new ArrayList<>();
    private Context context;

    public CustomMultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CustomMultiImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public CustomMultiImageLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    public CustomMultiImageLayout(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Attaches the inflated layout to this view and binds the fields from it; the context is kept
     * for Glide loads.
     */
    private void initialize(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_multi_image_layout, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Rebuilds the grid from scratch on every call.
     */
    private void updateUI() {

        // Past the cap only the first four images are shown.
        int imageUrlsCount = Math.min(imageUrlArrayList.size(), MAX_ALLOWED_IMAGES_COUNT);
        Util.log(this, "imageUrlsCount : " + imageUrlsCount);

        // Everything is hidden first so a smaller count leaves no stale cells visible; for
        // example, going from four to three images hides llIv1 again.
        llMain0.setVisibility(GONE);
        llMain1.setVisibility(GONE);
        llIv0.setVisibility(GONE);
        llIv1.setVisibility(GONE);
        llIv2.setVisibility(GONE);
        llIv3.setVisibility(GONE);

        // A count of 0 hits default and leaves all rows hidden.
        switch (imageUrlsCount) {

            case 1:
                llMain0.setVisibility(VISIBLE);
                llIv0.setVisibility(VISIBLE);
                setBitmapFromUrl(iv0, imageUrlArrayList.get(0));
                break;

            // Two images sit side by side in row 0, and row 1 stays hidden.
            case 2:
                llMain0.setVisibility(VISIBLE);
                llIv0.setVisibility(VISIBLE);
                llIv1.setVisibility(VISIBLE);
                setBitmapFromUrl(iv0, imageUrlArrayList.get(0));
                setBitmapFromUrl(iv1, imageUrlArrayList.get(1));
                break;

            // With three images, the first sits alone in row 0 and the next two sit side by side
            // in row 1, skipping iv1.
            case 3:
                llMain0.setVisibility(VISIBLE);
                llMain1.setVisibility(VISIBLE);
                llIv0.setVisibility(VISIBLE);
                llIv2.setVisibility(VISIBLE);
                llIv3.setVisibility(VISIBLE);
                setBitmapFromUrl(iv0, imageUrlArrayList.get(0));
                setBitmapFromUrl(iv2, imageUrlArrayList.get(1));
                setBitmapFromUrl(iv3, imageUrlArrayList.get(2));
                break;

            case 4:
                llMain0.setVisibility(VISIBLE);
                llMain1.setVisibility(VISIBLE);
                llIv0.setVisibility(VISIBLE);
                llIv1.setVisibility(VISIBLE);
                llIv2.setVisibility(VISIBLE);
                llIv3.setVisibility(VISIBLE);
                setBitmapFromUrl(iv0, imageUrlArrayList.get(0));
                setBitmapFromUrl(iv1, imageUrlArrayList.get(1));
                setBitmapFromUrl(iv2, imageUrlArrayList.get(2));
                setBitmapFromUrl(iv3, imageUrlArrayList.get(3));
                break;

            default:

                break;
        }
    }

    /**
     * Appends and redraws; the list keeps growing even past the cap.
     */
    public void addImageUrl(String imageUrl) {
        imageUrlArrayList.add(imageUrl);
        updateUI();
    }

    /**
     * Replaces rather than appends: the list is cleared and the caller's elements copied in, so
     * later changes to the caller's list are not seen here.
     */
    public void addAllImageUrls(List<String> imageUrlArrayList) {
        this.imageUrlArrayList.clear();
        this.imageUrlArrayList.addAll(imageUrlArrayList);
        updateUI();
    }

    public void clearImageUrls() {
        imageUrlArrayList.clear();
        updateUI();
    }

    /**
     * The view keeps showing its earlier bitmap until the new one is ready; no placeholder or
     * error image is set.
     */
    private void setBitmapFromUrl(ImageView imageView, String imageUrl) {

        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        }
                );
    }
}
