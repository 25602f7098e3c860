/*
 * Builds one image page for each URL string in the list, giving each new ShowImagesFragment its
 * 1-based page number, the URL and a placeholder resource through its arguments bundle. The page
 * count follows the list's size.
 */
package com.telrelin.surayeswipe.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrelin.surayeswipe.fragments.ShowImagesFragment;

import java.util.ArrayList;

public class SuccessImagesViewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> photoArrayList;
    private int placeHolderResId;

    public SuccessImagesViewPagerAdapter(FragmentManager fragmentManager,
                                         ArrayList<String> photoArrayList, int placeHolderResId) {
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

        // A new fragment is made on each call, and its data comes only from the bundle.
        ShowImagesFragment fragment = new ShowImagesFragment();

        Bundle bundle = new Bundle();
        // Numbering starts at 1, so position 2 becomes frag_number 3.
        bundle.putInt("frag_number", (position + 1));
        // The string is stored as given under "Key1", the same key ShowImagesViewPagerAdapter uses
        // for a photo's URL.
        bundle.putSerializable("Key1", photoArrayList.get(position));
        bundle.putInt("placeHolderResId", placeHolderResId);
        fragment.setArguments(bundle);

        return fragment;

    }
}
