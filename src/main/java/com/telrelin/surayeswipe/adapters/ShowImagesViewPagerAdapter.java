/*
 * Builds one image page for each photo in the list, handing each new ShowImagesFragment its
 * 1-based page number, the photo URL and a placeholder resource through its arguments bundle. The
 * page count follows the list's size.
 */
package com.telrelin.surayeswipe.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrelin.surayeswipe.fragments.ShowImagesFragment;
import com.telrelin.surayeswipe.pojos.Photo;

import java.util.ArrayList;

public class ShowImagesViewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Photo> photoArrayList;
    private int placeHolderResId;

    public ShowImagesViewPagerAdapter(FragmentManager fragmentManager,
                                      ArrayList<Photo> photoArrayList, int placeHolderResId) {
        super(fragmentManager);
        this.photoArrayList = photoArrayList;
        this.placeHolderResId = placeHolderResId;
    }

    @Override
    public int getCount() {
        return photoArrayList.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is made on each call, and all of its data goes through the bundle.
        ShowImagesFragment fragment = new ShowImagesFragment();

        Bundle bundle = new Bundle();
        // Pages are numbered from 1, so position 0 becomes frag_number 1.
        bundle.putInt("frag_number", (position + 1));
        // Only the photo URL is passed, under the key "Key1", not the Photo object.
        bundle.putSerializable("Key1", photoArrayList.get(position).getPhotoUrl());
        bundle.putInt("placeHolderResId", placeHolderResId);
        fragment.setArguments(bundle);

        return fragment;

    }
}
