/*
 * Shows one success story through data binding: the story arrives as a Serializable extra keyed by
 * its class's canonical name, and navigate() is the matching way to start this screen. Its photos
 * fill a horizontal list, and tapping one opens the full-screen pager at that position.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.SuccessStoryImagesRvAdapter;
import com.telrelin.surayeswipe.databinding.ActivitySuccessStoryDetailsBinding;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData;

import java.util.ArrayList;

public class SuccessStoryDetailsActivity extends AppCompatActivity {
    private ActivitySuccessStoryDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_success_story_details);
        // Exposes the activity to the layout as its handler, alongside the story set as the model.
        binding.setHandler(this);

        // The key is the same canonical class name that navigate() uses when it puts the extra.
        SuccessStoriesResponseVoData data = (SuccessStoriesResponseVoData) getIntent().getSerializableExtra(SuccessStoriesResponseVoData.class.getCanonicalName());
        binding.setModel(data);
        binding.rlActionBar.setVisibility(View.VISIBLE);
        // Horizontal, not reversed, so photos scroll left to right in list order.
        binding.rvImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvImages.setAdapter(new SuccessStoryImagesRvAdapter());
        ((SuccessStoryImagesRvAdapter) binding.rvImages.getAdapter()).updateItems(data.getPhotos());
        ((SuccessStoryImagesRvAdapter) binding.rvImages.getAdapter()).setOnItemClickListener((view, position) -> {
            // Casts the photo list to ArrayList, so getPhotos() must return an ArrayList at
            // runtime for the extra to be passed on.
            SuccessStoryImagesViewPagerActivity.navigate(SuccessStoryDetailsActivity.this, (ArrayList<String>) data.getPhotos(), position);
        });
    }

    /**
     * Starts this screen with the story attached under the key onCreate reads back.
     */
    public static void navigate(Context context, SuccessStoriesResponseVoData data) {
        context.startActivity(new Intent(context, SuccessStoryDetailsActivity.class).putExtra(SuccessStoriesResponseVoData.class.getCanonicalName(), data));
    }
}
