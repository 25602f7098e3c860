/*
 * Shows one image with a title, reading everything it displays from its arguments bundle.
 * onCreateView needs arguments holding an int "frag_number", a String under "Key1" that is handed
 * to Util.setImageFromUrl, and an int "placeHolderResId" used as the placeholder drawable.
 */
package com.telrelin.surayeswipe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.Comment;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class ShowImagesFragment extends Fragment {
    private List<Comment> comments;
    private RecyclerView rvComments;
    private EditText etWriteComment;
    private String image;

    @BindView(R.id.iv_frg_post_image)
    ImageView ivFrgPostImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comments_count)
    TextView tvCommentsCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_show_images, container, false);
        ButterKnife.bind(this, view);
        // For frag_number 3 the title reads "Fragment #3". A missing key reads as 0.
        tvTitle.setText("Fragment #" + getArguments().getInt("frag_number"));
        image = (String) getArguments().getSerializable("Key1");
        Util.setImageFromUrl(getContext(), image, ivFrgPostImage, getArguments().getInt("placeHolderResId"));
        return view;
    }

    /**
     * Called through the ll_comments click listener that the matching view binding installs.
     */
    @OnClick(R.id.ll_comments)
    void showComments() {
    }
}
