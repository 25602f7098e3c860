/*
 * Base class for dialog option lists over items of any type T. It inflates the option row, exposes
 * that row's TextView to subclasses and counts the list, while each subclass supplies
 * onBindViewHolder to fill the row and call the listener. The list, the dialog and the listener
 * are kept as given and shared with subclasses through protected fields.
 */
package com.telrelin.surayeswipe.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public abstract class DialogGenericItemsRvAdapter<T> extends RecyclerView.Adapter<DialogGenericItemsRvAdapter.MyViewHolder> {
    protected final List<T> stringList;
    protected OnItemClickListener onItemClickListener;
    protected final Dialog dialog;

    public DialogGenericItemsRvAdapter(Dialog dialog, List<T> stringList) {
        this.dialog = dialog;
        this.stringList = stringList;
    }

    @Override
    public DialogGenericItemsRvAdapter<T>.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_options_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Logs the size each time the RecyclerView asks for the item count.
        Util.log(this, "stringList.size() : " + stringList.size());
        return stringList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        protected final TextView tvOption;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvOption = itemView.findViewById(R.id.tv_option);
        }
    }

    /**
     * The callback takes a String and an int whatever T is, so a subclass must derive both from
     * its item before calling it.
     */
    public interface OnItemClickListener {
        void onItemClick(String countryStateCity, int countryStateCityId);
    }
}
