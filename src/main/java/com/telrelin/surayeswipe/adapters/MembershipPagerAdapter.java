/*
 * Shows one pager page per layout id in the list and reports a purchase when the purchase text on
 * a page is tapped. The pager calls instantiateItem to inflate the page for a position and add it
 * to the container, isViewFromObject to match pages to their keys, and destroyItem to remove them.
 * The returned view itself is the page key. The tap handler picks a plan code and price string
 * from the layout the page was built from and hands both to the listener given at construction.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class MembershipPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * One page per entry, in list order; each entry is a layout resource id, and getCount returns
     * this list's size.
     */
    private final ArrayList<Integer> layoutIds;
    private final OnPuracheButtonClickedListener onPuracheButtonClickedListener;

    public MembershipPagerAdapter(Context mContext, ArrayList<Integer> layoutIds, OnPuracheButtonClickedListener onPuracheButtonClickedListener) {
        this.mContext = mContext;
        this.layoutIds = layoutIds;
        this.onPuracheButtonClickedListener = onPuracheButtonClickedListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Logs the page count each time a page is built.
        Util.log(this, "layoutIds.size() : " + layoutIds.size());

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        final int viewToInflateId = layoutIds.get(position);

        // attachToRoot is false so the container supplies layout params without attaching; the
        // view is added explicitly below. Every layout in the list must contain
        // tv_purchase_membership for the next lookup to find a view.
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(viewToInflateId, container, false);
        final TextView tvBuyMembership = layout.findViewById(R.id.tv_purchase_membership);

        tvBuyMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewToInflateId is captured per page, so each page reports its own plan: a page
                // built from membership_three_months sends "3monthsmember" with "24.99 USD". A
                // layout id matching neither case sends no callback.
                switch (viewToInflateId) {
                    case R.layout.membership_one_month:
                        Util.log(mContext, "one Month Membership Clicked.");
                        onPuracheButtonClickedListener.onPurchaseButtonClicked("1monthmember", "9.99 USD");
                        break;

                    case R.layout.membership_three_months:
                        Util.log(mContext, "Three Months Membership Clicked.");
                        onPuracheButtonClickedListener.onPurchaseButtonClicked("3monthsmember", "24.99 USD");
                        break;
                }
            }
        });

        container.addView(layout);
        // The view is its own key, which is why isViewFromObject can compare by identity and
        // destroyItem can cast the key back to a View.
        return layout;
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
        return layoutIds.size();
    }

    public interface OnPuracheButtonClickedListener {
        /**
         * Receives the plan code and its price string for the tapped page.
         */
        void onPurchaseButtonClicked(String sku, String priceTime);
    }
}
