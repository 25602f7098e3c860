/*
 * Shows a list of settings as rows, each with an icon and a name in black. Each bind sets the
 * row's content and attaches a click listener to the row's container, which passes the item and
 * its position to the listener registered through setOnItemClickListener, if any.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.Settings;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class SettingsRvAdapter extends RecyclerView.Adapter<SettingsRvAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Kept by reference, not copied, so the adapter and the caller share one list.
     */
    private final ArrayList<Settings> detailsAL;

    public interface OnItemClickListener {
        void onItemClick(View view, Settings settings, int position);
    }

    private OnItemClickListener onItemClickListener;

    public SettingsRvAdapter(Context context, ArrayList<Settings> detailsAL) {
        this.context = context;
        this.detailsAL = detailsAL;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_detail_icon)
        ImageView ivDetailIcon;

        @BindView(R.id.tv_detail_name)
        TextView tvDetailName;

        @BindView(R.id.rl_main)
        RelativeLayout rlMain;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view is not attached here, because the RecyclerView adds it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.settings_item_view, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final Settings settings = detailsAL.get(position);

        Util.log(this, "profileDetails.toString() : " + settings.toString());

        // getDrawableLeft is used as a drawable resource id.
        holder.ivDetailIcon.setImageResource(settings.getDrawableLeft());

        holder.tvDetailName.setText(settings.getName());
        // The color is set on each bind, so every row is black whatever it showed before.
        holder.tvDetailName.setTextColor(ContextCompat.getColor(context, R.color.black));

        // The click is taken from the container, but the callback gets the whole row view. The
        // listener is replaced on each bind.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, settings, position);
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        Util.log(this, "detailsAL.size() : " + detailsAL.size());
        return detailsAL.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // May be set at any time, and null turns the callbacks off.
        this.onItemClickListener = onItemClickListener;
    }

}
