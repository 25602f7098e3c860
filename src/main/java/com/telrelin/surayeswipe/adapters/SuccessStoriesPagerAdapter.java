/*
 * Backs a ViewPager with one page per success story, each showing the story's first photo and a
 * title joining her name and his name with " and ". updateItems replaces the whole backing list,
 * and getItemPosition's POSITION_NONE makes every shown page rebuild from it. instantiateItem
 * inflates each page, adds it to the container and returns the view itself as the page key. That
 * is why isViewFromObject compares identity and destroyItem removes that same view. A tap on a
 * page's photo goes to the listener given to setOnItemClickListener.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SuccessStoriesPagerAdapter extends PagerAdapter {
    /**
     * These view fields live on the adapter, not on a holder, so each instantiateItem call rebinds
     * them to the newest page; they point at that page's views only for the rest of that call.
     */
    @BindView(R.id.iv_success_story_mage)
    ImageView ivTitleImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<SuccessStoriesResponseVoData> itemsList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public SuccessStoriesPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not reach the
     * pager until updateItems runs again.
     */
    public void updateItems(List<SuccessStoriesResponseVoData> items) {
        this.itemsList.clear();
        this.itemsList.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final SuccessStoriesResponseVoData selectedItem = itemsList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.success_stories_item, container, false);
        container.addView(layout);

        // Binding must follow inflation and come before the fields below are read; it also
        // attaches this page's photo click handler.
        ButterKnife.bind(this, layout);
        // Only the first photo is passed on, so each story needs at least one photo.
        Util.setImageFromUrl(mContext, selectedItem.getPhotos().get(0),
                ivTitleImage, false, false, Util.getPlaceHolderResId(null));
        // For her name Ana and his name Ben this reads "Ana and Ben".
        tvTitle.setText(selectedItem.getHerName() + " and " + selectedItem.getHisName());
        return layout;
    }

    @OnClick(R.id.iv_success_story_mage)
    void onSuccessStoryImageClick() {
        // Runs for a tap on any page's photo and passes no page or item, so the receiver cannot
        // tell which story was tapped.
        onItemClickListener.onItemClick();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Shown pages are rebuilt after updateItems instead of keeping an old story.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SuccessStoriesResponseVoData getItemAtPosition(int position) {
        return itemsList.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
