/*
 * Draws a horizontal divider drawable under every visible RecyclerView child, including the last,
 * spanning the list's width inside its padding and painted over the children.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context, int dividerResId) {
            mDivider = ContextCompat.getDrawable(context, dividerResId);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, with padding 16 on each side of a
                // 1080-wide list, a child bottom of 200, a margin of 8 and a height of 2, it
                // covers 16 to 1064 across and 208 to 210 down.
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
