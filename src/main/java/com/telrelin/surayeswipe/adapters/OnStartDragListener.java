/*
 * Callback that receives the RecyclerView row holder for which a drag should start.
 */
package com.telrelin.surayeswipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
