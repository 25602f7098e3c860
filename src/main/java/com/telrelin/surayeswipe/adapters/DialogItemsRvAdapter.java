/*
 * Shows a list of strings as options inside a dialog. Tapping an option closes the dialog and
 * reports the string along with its position. The list is held by reference, not copied.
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

public class DialogItemsRvAdapter extends RecyclerView.Adapter<DialogItemsRvAdapter.MyViewHolder> {
    private final List<String> stringList;
    private OnItemClickListener onItemClickListener;
    private final Dialog dialog;

    public DialogItemsRvAdapter(Dialog dialog, List<String> stringList) {
        this.dialog = dialog;
        this.stringList = stringList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_options_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String countryStateCity = stringList.get(position);
        // The reported id is the row's position in the list. Example: for the list ["X", "Y",
        // "Z"], tapping "Y" reports ("Y", 1).
        final int countryStateCityId = position;
        holder.tvOption.setText(countryStateCity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither closes the dialog nor reports anything.
                if (onItemClickListener != null) {
                    // The dialog is dismissed before the callback runs, so the callback is reached
                    // after the dismiss has been requested.
                    dialog.dismiss();
                    onItemClickListener.onItemClick(countryStateCity, countryStateCityId);
                }
            }
        });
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
        private final TextView tvOption;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvOption = itemView.findViewById(R.id.tv_option);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String countryStateCity, int countryStateCityId);
    }
}
