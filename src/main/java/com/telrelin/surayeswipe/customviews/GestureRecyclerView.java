/*
 * Recycler view whose touch interception returns false for every move event and defers to
 * RecyclerView for all other actions.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class GestureRecyclerView extends RecyclerView {

    public GestureRecyclerView(Context context) {
        super(context);
    }

    public GestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercept move events, so children keep receiving them.
        if (e.getAction()==MotionEvent.ACTION_MOVE) {
            return false;
        }

        return super.onInterceptTouchEvent(e);
    }
}
