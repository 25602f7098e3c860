/*
 * Serves the tutorial pages to a ViewPager, with a page count fixed at construction.
 * instantiateItem inflates one page, looks up its drawable by name, adds the page to the container
 * and returns the page view itself as the page's key. isViewFromObject matches a view to its key
 * by identity, and destroyItem removes that view again.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Tutorial pages. Page n (0-based) shows the drawable named drawableNamePrefix + (n + 1), e.g.
 * "instructions_item_1" for the first page. A missing drawable leaves the page empty.
 */
public class InstructionsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String drawableNamePrefix;
    private final int count;

    public InstructionsPagerAdapter(Context context, String drawableNamePrefix, int count) {
        this.context = context;
        this.drawableNamePrefix = drawableNamePrefix;
        this.count = count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.instructions_page_item, container, false);
        ImageView ivPage = page.findViewById(R.id.iv_instructions_page);
        // getIdentifier returns 0 when no drawable has that name. For example, prefix
        // "instructions_item_" at position 2 looks up "instructions_item_3".
        int drawableResId = context.getResources().getIdentifier(drawableNamePrefix + (position + 1), "drawable", context.getPackageName());
        Util.log(this, "page " + position + " drawableResId : " + drawableResId);
        if (drawableResId != 0) {
            ivPage.setImageResource(drawableResId);
        }
        // The pager expects instantiateItem to add the page to the container itself; the returned
        // view is the key that isViewFromObject and destroyItem receive.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return count;
    }
}
