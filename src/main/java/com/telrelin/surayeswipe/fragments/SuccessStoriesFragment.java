/*
 * Shows success stories one per page in a ViewPager, with left and right arrows and a heart that
 * opens the current story's detail screen. onCreateView binds the views and installs an empty
 * SuccessStoriesPagerAdapter. onViewCreated then requests "successStories", and
 * handleSuccessStoriesResponse loads the result into that same adapter. Arrow visibility is set
 * once after loading and again on every page change, so the first page shows no left arrow and the
 * last page shows no right arrow.
 */
package com.telrelin.surayeswipe.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity;
import com.telrelin.surayeswipe.adapters.SuccessStoriesPagerAdapter;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVo;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class SuccessStoriesFragment extends Fragment {

    @BindView(R.id.ll_left_arrow)
    LinearLayout llLeftArrow;
    @BindView(R.id.ll_right_arrow)
    LinearLayout llRightArrow;
    @BindView(R.id.pager)
    ViewPager mImageViewPager;
    @BindView(R.id.fl_bottom_nav)
    FrameLayout flBottomNav;

    public SuccessStoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_success_stories, null);
        ButterKnife.bind(this, rootView);
        // The adapter must exist before the listeners below and before the request result arrives,
        // because later code casts getAdapter() to this type.
        mImageViewPager.setAdapter(new SuccessStoriesPagerAdapter(getContext()));

        mImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three stories, page 0 hides the left arrow, page 2 hides the right arrow,
                // and page 1 shows both.
                llLeftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                llRightArrow.setVisibility(position == mImageViewPager.getAdapter().getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ((SuccessStoriesPagerAdapter) mImageViewPager.getAdapter()).setOnItemClickListener(() -> onHeartIconClick());
        return rootView;
    }

    @OnClick(R.id.iv_heart_like)
    void onHeartIconClick() {
        // Opens the story at the pager's current page, whichever control triggered the call.
        SuccessStoriesResponseVoData successStoriesResponseVoData = ((SuccessStoriesPagerAdapter) mImageViewPager.getAdapter()).getItemAtPosition(mImageViewPager.getCurrentItem());
        SuccessStoryDetailsActivity.navigate(getContext(), successStoriesResponseVoData);
    }

    @OnClick(R.id.ll_left_arrow)
    void previous() {
        // ViewPager keeps the requested index within range, so stepping past either end leaves the
        // page unchanged.
        mImageViewPager.setCurrentItem(mImageViewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.ll_right_arrow)
    void next() {
        mImageViewPager.setCurrentItem(mImageViewPager.getCurrentItem() + 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries an empty parameter map, and the result is passed straight to
        // handleSuccessStoriesResponse.
        new VolleyRequester(getContext()).sendJsonObjectRequest("successStories", hashMap, response -> {
            handleSuccessStoriesResponse(response);
        });
    }

    private void handleSuccessStoriesResponse(String response) {
        SuccessStoriesResponseVo successStoriesResponseVo = Util.getSpecificVoObject(response, SuccessStoriesResponseVo.class);

        // A false status leaves the pager as it was and shows a toast instead.
        if (successStoriesResponseVo.getStatus()) {
            ((SuccessStoriesPagerAdapter) mImageViewPager.getAdapter()).updateItems(successStoriesResponseVo.getData());
            // onPageSelected does not fire for the starting page, so the arrows are set here. The
            // left arrow is hidden on page 0, the right arrow shows only with more than one story,
            // and the bottom bar shows only when at least one story loaded.
            llLeftArrow.setVisibility(View.INVISIBLE);
            llRightArrow.setVisibility(mImageViewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
            flBottomNav.setVisibility(mImageViewPager.getAdapter().getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else
            Util.customToast(getContext(), "Sorry! Something went wrong! Please Try Again Later.");
    }
}
