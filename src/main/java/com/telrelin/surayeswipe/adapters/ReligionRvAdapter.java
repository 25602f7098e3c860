/*
 * Shows a list of strings as rows and passes a tap on a row to the listener, together with the
 * row's view, its string and its position. The list given to the constructor is held by reference,
 * so the caller's changes appear on the next bind or count.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;

import java.util.ArrayList;

import static com.telrelin.surayeswipe.utils.Util.log;

public class ReligionRvAdapter extends RecyclerView.Adapter<ReligionRvAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Row labels in display order, indexed directly by adapter position.
     */
    private final ArrayList<String> detailsAL;
    private OnItemClickListener onItemClickListener;

    public ReligionRvAdapter(Context context, ArrayList<String> detailsAL) {
        this.context = context;
        this.detailsAL = detailsAL;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.religion_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final String religion = detailsAL.get(position);

        log(this, "profileDetails.toString() : " + religion.toString());
        // Only the name is filled; both icons keep whatever the row layout defines.
        holder.tvDetailName.setText(religion);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log(this, "Religion Item Clicked.");
                // There is no null check, so setOnItemClickListener must be called before any row
                // is tapped, or this line throws. The position passed is the one captured at bind
                // time.
                onItemClickListener.onItemClick(holder.itemView, religion, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        log(this, "detailsAL.size() : " + detailsAL.size());
        return detailsAL.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    protected class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_detail_icon)
        ImageView ivDetailIcon;

        @BindView(R.id.tv_detail_name)
        TextView tvDetailName;

        @BindView(R.id.iv_help_icon)
        ImageView ivHelpIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, String detailName, int position);
    }
}
