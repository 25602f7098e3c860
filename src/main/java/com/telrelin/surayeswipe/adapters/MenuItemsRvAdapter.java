/*
 * Lists navigation menu items in a RecyclerView, inflating the row layout passed to the
 * constructor for each row. Binding shows either a local drawable icon or an icon loaded from a
 * URL, sets the title text and font, and routes row taps to the listener set through
 * setOnItemClickListener.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.NavMenuItem;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class MenuItemsRvAdapter extends RecyclerView.Adapter<MenuItemsRvAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Row layout inflated for every row; it must contain the four ids bound in MyViewHolder.
     */
    private final int resourceId;
    private final ArrayList<NavMenuItem> navMenuItems;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed to Util.setImageFromUrl whenever an item's icon comes from a URL.
     */
    private int placeHolderResId;


    public MenuItemsRvAdapter(Context context, int resourceId, ArrayList<NavMenuItem> navMenuItems, int placeHolderResId) {
        this.context = context;
        this.resourceId = resourceId;
        this.navMenuItems = navMenuItems;
        this.placeHolderResId = placeHolderResId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // An icon id of 0 means the item has no local drawable. For example, an item with id 0
        // hides ivMenuIcon and loads getImageUrl into rivMenuIcon, while a nonzero id is set as
        // ivMenuIcon's background. Both branches set both visibilities because holders are
        // recycled and would otherwise keep the other branch's state.
        if (navMenuItems.get(position).getIconResourceId() != 0) {
            holder.ivMenuIcon.setBackgroundResource(navMenuItems.get(position).getIconResourceId());
            holder.ivMenuIcon.setVisibility(View.VISIBLE);
            holder.rivMenuIcon.setVisibility(View.GONE);
        } else {
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.rivMenuIcon.setVisibility(View.VISIBLE);
            Util.setImageFromUrl(context, navMenuItems.get(position).getImageUrl(), holder.rivMenuIcon, placeHolderResId);
        }


        holder.tvMenuTitle.setText(navMenuItems.get(position).getTitleText());
        // The typeface is applied on every bind, not once per holder.
        Util.setTypeface(context, "OpenSans-Regular.ttf", holder.tvMenuTitle);


        final NavMenuItem navMenuItem = navMenuItems.get(position);

        // The item and position are captured at bind time, so the listener receives the values
        // from the last bind of this row.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.log(this, "holder.llMain.setOnClickListener().");
                onItemClickListener.onItemClick(navMenuItem, v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return navMenuItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_menu_icon)
        ImageView ivMenuIcon;
        @BindView(R.id.riv_menu_icon)
        public ImageView rivMenuIcon;
        @BindView(R.id.tv_menu_title)
        TextView tvMenuTitle;
        @BindView(R.id.ll_main)
        public LinearLayout llMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before any row is tapped, since the row click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NavMenuItem navMenuItem, View v, int position);
    }
}
