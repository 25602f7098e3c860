/*
 * Shows a list of selectable gender options and tracks which ones are selected. updateItems
 * replaces the rows, and a tap hands the tapped item to the click listener. The adapter does not
 * toggle selection on a tap itself; updateSelectedItems flips the flag and redraws.
 * getSelectedItemsGenderIdsString then joins the ids of the selected items.
 */
package com.telrelin.surayeswipe.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.pojos.MeetUpGenderVo;

import java.util.ArrayList;
import java.util.List;

public class MeetUpGenderRvAdapter extends RecyclerView.Adapter<MeetUpGenderRvAdapter.MyViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Holds the same item objects that were passed to updateItems, so toggling a selection changes
     * those objects too.
     */
    private List<MeetUpGenderVo> meetUpGenderVoArrayList = new ArrayList<>();

    public MeetUpGenderRvAdapter() {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meet_up_gender_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MeetUpGenderVo meetUpGenderVo = meetUpGenderVoArrayList.get(position);
        holder.ctvTitle.setText(meetUpGenderVo.getTitle());
        // INVISIBLE rather than GONE keeps the tick's space, so the row's layout does not change
        // with selection.
        holder.ivTick.setVisibility(meetUpGenderVo.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(meetUpGenderVo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetUpGenderVoArrayList.size();
    }

    /**
     * Clears before adding, so the list ends up holding the given elements in the same order while
     * the passed list itself is not kept.
     */
    public void updateItems(List<MeetUpGenderVo> meetUpGenderVos) {
        meetUpGenderVoArrayList.clear();
        meetUpGenderVoArrayList.addAll(meetUpGenderVos);
        notifyDataSetChanged();

    }

    /**
     * Every item with an equal id is flipped, not only the first, and flipping the same id twice
     * restores its state. Ids must be non-null because equals is called on them.
     */
    public void updateSelectedItems(MeetUpGenderVo meetUpGenderVo){
        for(MeetUpGenderVo tempMeetUp : meetUpGenderVoArrayList){
            if(tempMeetUp.getId().equals(meetUpGenderVo.getId())){
                tempMeetUp.setSelected(!tempMeetUp.isSelected());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example: items with ids 1, 2 and 3, where 1 and 3 are selected, give "1,3"; with none
     * selected the result is an empty string.
     */
    public String getSelectedItemsGenderIdsString() {
        ArrayList<String> selectedItems = new ArrayList<>();
        for (MeetUpGenderVo tempMeetUp : meetUpGenderVoArrayList) {
            if (tempMeetUp.isSelected()) {
                selectedItems.add(tempMeetUp.getId());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    public interface OnItemClickListener {
        void onItemClick(MeetUpGenderVo meetUpGenderVo);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_title)
        CustomTextView ctvTitle;
        @BindView(R.id.iv_tick)
        ImageView ivTick;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
