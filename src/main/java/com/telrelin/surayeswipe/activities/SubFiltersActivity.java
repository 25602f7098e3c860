/*
 * Shows a list of filter items passed in by the caller, lets the user tick them, and returns the
 * ticked and all item names as the activity result. The list in detailsAL is shared state: row
 * taps, the select-all icon and updateCheckAllUnCheckAllStatus all change its checked flags in
 * place, and back() reads them to build the result. When rolData's membership equals "1",
 * single-row toggling is blocked, mixed selections are forced to all-or-none, and a result is only
 * returned after the select-all icon has been tapped. Swiping a row left looks up that row's
 * description in RegionInfo by region name.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.SubFiltersRvAdapter;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.pojos.FilterItem;
import com.telrelin.surayeswipe.pojos.RegionInfo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubFiltersActivity extends AppCompatActivity {

    /**
     * Item list received under "Key1"; the adapter shows this same list, so setChecked calls here
     * appear after notifyDataSetChanged.
     */
    private ArrayList<FilterItem> detailsAL;

    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.ll_become_a_member) LinearLayout llBecomeAMember;
    @BindView(R.id.rv_sub_filters)RecyclerView rvSubFilters;
    @BindView(R.id.iv_select_all)ImageView ivSelectAll;
    /**
     * Direction of the next select-all tap: true means the next tap unchecks every item, false
     * means it checks every item.
     */
    private boolean isAllSelected;
    private RolData rolData;
    /**
     * Set by the first select-all tap; back() uses it to decide whether a membership "1" user gets
     * a result at all.
     */
    private boolean isSelectAllButtonClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure, so Android blocks screenshots and screen recording of this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                , WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_sub_filters);
        // Must follow setContentView, because the bound fields are looked up in the content just
        // set.
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("Key3"));
        // The caller must pass an ArrayList of FilterItem under "Key1" and the title under "Key3";
        // "Key2" carries the RegionInfo used by the swipe handler.
        detailsAL = (ArrayList<FilterItem>) getIntent()
                .getSerializableExtra("Key1");
        RegionInfo regionInfo = (RegionInfo) getIntent()
                .getSerializableExtra("Key2");

        // Membership is read from the stored register-or-login response and checked again on every
        // tap and on back.
        rolData = Util.getRegisterOrLoginResponseVo().getRolData();
        Util.log(this, "Before :: rolData.getMembership() : " + rolData.getMembership());
        Util.log(this, "After :: rolData.getMembership() : " + rolData.getMembership());


        rvSubFilters.setAdapter(new SubFiltersRvAdapter(this, detailsAL));
        rvSubFilters.setLayoutManager(new LinearLayoutManager(this));
        rvSubFilters.addItemDecoration(new SimpleDividerItemDecoration(this,
               R.drawable.line_divider));

        ((SubFiltersRvAdapter) rvSubFilters.getAdapter()).setOnItemClickListener
                (new SubFiltersRvAdapter.OnItemClickListener() {
            // Toggles one row, using the tick's visibility as the current state: a visible tick
            // becomes invisible and the item at position is unchecked, otherwise the reverse.
            @Override
            public void onItemClick(SubFiltersRvAdapter.MyViewHolder myViewHolder
                    , String regionName, int position) {
                Util.log(this, "rolData.getMembership() : " + rolData.getMembership());
                // Membership "1" stops here with an alert, so these users can only change the
                // whole list through the select-all icon.
                if(rolData.getMembership().equals("1")){
                    Util.showAlert(SubFiltersActivity.this,
                            "Filter by Region",
                            "You need to have an active membership to filter by region.\n\n" +
                                    "You may only select or deselect the entire continent by clicking the" +
                                    " icon at the top right when using the app without a membership.");
                    return;
                }

                Util.log(this, "regionName : "+regionName);
                if(myViewHolder.ivTick.getVisibility()==View.VISIBLE){
                    myViewHolder.ivTick.setVisibility(View.INVISIBLE);
                    detailsAL.get(position).setChecked(false);
                }else{
                    myViewHolder.ivTick.setVisibility(View.VISIBLE);
                    detailsAL.get(position).setChecked(true);
                }
                // Rebinds every row, then recomputes the select-all icon from the updated flags.
                rvSubFilters.getAdapter().notifyDataSetChanged();
                updateCheckAllUnCheckAllStatus();
            }
        });

        ((SubFiltersRvAdapter) rvSubFilters.getAdapter()).setOnItemSwipeListener
                (new SubFiltersRvAdapter.OnItemSwipeListener() {
                    // Serializes regionInfo with Gson and reads the JSON field whose key equals
                    // regionName, so row names must match RegionInfo's serialized field names; a
                    // missing key throws JSONException, which is caught below and no dialog is
                    // shown.
                    @Override
                    public void onItemSwipeLeft(SubFiltersRvAdapter.MyViewHolder myViewHolder
                            , String regionName, int position) {
                        Util.log(this, "regionName : "+regionName);
                        Gson gson = new Gson();
                        String regionInfoStr = gson.toJson(regionInfo);
                        try {
                            JSONObject jsonObject = new JSONObject(regionInfoStr);
                            String description = jsonObject.getString(regionName);
                            Util.showPositiveDialog(
                                    SubFiltersActivity.this,
                                    regionName,
                                    description,
                                    "OK",
                                    null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemSwipeRight(SubFiltersRvAdapter.MyViewHolder myViewHolder
                            , String regionName, int position) {

                    }
                });

        // Sets the select-all icon and the membership banner before the first tap.
        updateCheckAllUnCheckAllStatus();
    }

    /**
     * Scans all flags once: any checked item clears isAllUnChecked, any unchecked item clears
     * isAllChecked. For [true, false] both end false and the icon is left as it was.
     */
    private void updateCheckAllUnCheckAllStatus() {
        boolean isAllChecked = true;
        boolean isAllUnChecked = true;
        for(FilterItem filterItem : detailsAL){
            if(filterItem.isChecked()){
                isAllUnChecked = false;
            }else{
                isAllChecked = false;
            }
        }
        // For an empty list both stay true; the next line runs second, so select_all is the icon
        // that shows.
        if(isAllChecked) ivSelectAll.setImageResource(R.drawable.deselect_all);
        if(isAllUnChecked) ivSelectAll.setImageResource(R.drawable.select_all);

        // For membership "1" a mixed list is forced to all checked: [true, false] gives
        // isAllUnChecked false, so both items become checked. An all-unchecked list stays
        // unchecked.
        if(rolData.getMembership().equals("1")){
            llBecomeAMember.setVisibility(View.VISIBLE);
            for(FilterItem filterItem : detailsAL){
                filterItem.setChecked(!isAllUnChecked);
            }
        }else{
            llBecomeAMember.setVisibility(View.GONE);
        }
        // The select-all icon flips the state it shows.
        isAllSelected = isAllChecked || rolData.getMembership().equals("1") && !isAllUnChecked;
    }

    /**
     * Closes the screen, returning results only when allowed. For items A (checked) and B
     * (unchecked), "Key1" gets [A] and "Key2" gets [A, B], both in list order.
     */
    @OnClick(R.id.iv_back) void back(){
        Util.log(this, "Back Clicked.");

        // Membership "1" without a select-all tap sets no result, so the caller receives Android's
        // default cancelled result.
        if(rolData.getMembership().equals("1") && !isSelectAllButtonClicked){

        }else {
            ArrayList<String> selectedSubFiltersAL = new ArrayList<>();
            ArrayList<String> allFiltersAL = new ArrayList<>();
            for (FilterItem filterItem : detailsAL) {
                allFiltersAL.add(filterItem.getItemName());
                if (filterItem.isChecked()) {
                    selectedSubFiltersAL.add(filterItem.getItemName());
                }

            }
            Util.log(this, "selectedSubFiltersAL.toString() : " + selectedSubFiltersAL.toString());
            Intent intent = new Intent();
            intent.putExtra("Key1", selectedSubFiltersAL);
            intent.putExtra("Key2", allFiltersAL);
            // The result has to be set before finish() for the caller to receive it.
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Checks or unchecks every item at once. With isAllSelected true, all items are unchecked, the
     * icon becomes select_all and the flag flips to false; the next tap does the reverse.
     */
    @OnClick(R.id.iv_select_all) void selectAll(){
        isSelectAllButtonClicked = true;
        Util.log(this, "selectAll().");
        for(FilterItem filterItem : detailsAL){
            // isAllSelected follows the shown items, so a tap flips all items together.
            filterItem.setChecked(isAllSelected?false:true);
        }
        rvSubFilters.getAdapter().notifyDataSetChanged();
        ivSelectAll.setImageResource(isAllSelected?R.drawable.select_all
                :R.drawable.deselect_all);
        isAllSelected = !isAllSelected;
    }

    @OnClick(R.id.help) void helpClicked(){
        Util.showRegionHelpAlert(this);
    }

    /**
     * Runs back() so the result is set before the default back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Opens the membership row of the main screen through its static helper.
     */
    @OnClick(R.id.ll_become_a_member) void becomeAMember(){
        TelrelinSwipeActivity.openWithMenuClick(this, TelrelinSwipeActivity.ROW_MEMBERSHIP);
    }
}
