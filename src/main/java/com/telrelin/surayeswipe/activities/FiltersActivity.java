/*
 * Sets the age range and the regions, grouped by continent, used for the cards, then saves them to
 * the server and into the stored login data. onCreate fills the age fields from the stored filters
 * and requests the region list. The response builds one FilterItem per continent in continentsAL,
 * which the list adapter displays. Tapping a continent opens SubFiltersActivity with its regions,
 * and the result updates that continent through clickedPosition. Save checks the ages, gathers
 * every continent's selected regions and sends both strings, each collapsed to an empty string
 * when nothing is narrowed.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.SubFiltersRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.FilterItem;
import com.telrelin.surayeswipe.pojos.GetAllRegionsWithContinentsResponseVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.RegionInfo;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Card filters: an age range and the regions of each continent (chosen in SubFiltersActivity,
 * which also keeps a free member to whole continents). Stored as RolData "filters" =
 * "minAge-maxAge" and "regionFilters" = selected region names joined with "**"; each is "" when
 * everything is on (the form Util.isAllAgeAndGeographyOn reads).
 */
public class FiltersActivity extends AppCompatActivity {

    /**
     * Limits accepted on save; a range equal to both limits is stored as an empty string.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 99;
    /**
     * Request code for SubFiltersActivity, matched in onActivityResult.
     */
    private static final int SUB_FILTERS = 100;

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.et_min_age)
    EditText etMinAge;
    @BindView(R.id.et_max_age)
    EditText etMaxAge;
    @BindView(R.id.rv_filters)
    RecyclerView rvFilters;

    // One item per continent; its lists hold the continent's selected and all region names.
    private final ArrayList<FilterItem> continentsAL = new ArrayList<>();
    /**
     * Taken from the region response and passed on to SubFiltersActivity; it stays null until that
     * response arrives.
     */
    private RegionInfo regionInfo;
    /**
     * Row of the continent opened last; onActivityResult writes the returned lists to this index.
     */
    private int clickedPosition;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, FiltersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        ButterKnife.bind(this);

        commonTitleBar.setTitle("Filters");
        commonTitleBar.addOptionMenuText("Save", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFilters();
            }
        });

        String filters = Util.getRolData().getFilters();
        // An empty stored value means the full range; otherwise a value such as "25-40" splits
        // into "25" and "40".
        String[] ages = TextUtils.isEmpty(filters)
                ? new String[]{String.valueOf(MIN_AGE), String.valueOf(MAX_AGE)}
                : filters.split("-");
        etMinAge.setText(ages[0]);
        // A stored value without a dash leaves a single element, so the maximum falls back to
        // MAX_AGE.
        etMaxAge.setText(ages.length > 1 ? ages[1] : String.valueOf(MAX_AGE));

        rvFilters.setLayoutManager(new LinearLayoutManager(this));
        rvFilters.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider));
        // The adapter shares continentsAL, so later changes to that list only need
        // notifyDataSetChanged.
        rvFilters.setAdapter(new SubFiltersRvAdapter(this, continentsAL));
        ((SubFiltersRvAdapter) rvFilters.getAdapter()).setOnItemClickListener(new SubFiltersRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SubFiltersRvAdapter.MyViewHolder holder, String itemName, int position) {
                openSubFilters(position);
            }
        });

        // The list stays empty until this request returns; a save before then sends regionFilters
        // as "", which means all regions.
        new VolleyRequester(this).sendJsonObjectRequest("getAllRegionsWithContinents", new HashMap<String, String>(),
                response -> handleGetAllRegionsWithContinentsResponse(response));
    }

    /**
     * The same eight continents as the meetup region screen. Regions come from the stored
     * regionFilters; an empty one selects everything.
     */
    private void handleGetAllRegionsWithContinentsResponse(String response) {
        GetAllRegionsWithContinentsResponseVo regionsVo =
                Util.getSpecificVoObject(response, GetAllRegionsWithContinentsResponseVo.class);
        if (regionsVo == null) {
            Util.showSomethingWentWrongToast(this);
            return;
        }
        regionInfo = regionsVo.getRegionInfo();
        String regionFilters = Util.getRolData().getRegionFilters();
        // Null selects every region in addContinent; otherwise a stored string such as "A**B"
        // becomes the list [A, B], with the asterisks escaped for the regex split.
        ArrayList<String> selectedRegions = TextUtils.isEmpty(regionFilters) ? null
                : new ArrayList<>(Arrays.asList(regionFilters.split("\\*\\*")));

        // Clearing first keeps a repeated response from doubling the rows.
        continentsAL.clear();
        addContinent("North America", regionsVo.getNAmerica(), selectedRegions);
        // Continents without a region list in the response get a fixed list with a single region.
        addContinent("South America", Arrays.asList("South America"), selectedRegions);
        addContinent("Europe (Including Russia)", regionsVo.getEurope(), selectedRegions);
        addContinent("Middle-East Asia", Arrays.asList("Middle-East Asia and the Caucasus"), selectedRegions);
        addContinent("Central, South, and Far-East Asia", Arrays.asList("Central, South, and Far-East Asia"), selectedRegions);
        addContinent("Oceania", regionsVo.getAusNZ(), selectedRegions);
        addContinent("North Africa", Arrays.asList("North Africa"), selectedRegions);
        addContinent("Central and South Africa", Arrays.asList("Central and South Africa"), selectedRegions);
        rvFilters.getAdapter().notifyDataSetChanged();
    }

    private void addContinent(String name, List<String> regions, ArrayList<String> selectedRegions) {
        // A null list from the response gives a continent with no regions, which is shown
        // unchecked.
        ArrayList<String> totalAL = regions == null ? new ArrayList<>() : new ArrayList<>(regions);
        ArrayList<String> selectedAL = new ArrayList<>();
        for (String region : totalAL) {
            if (selectedRegions == null || selectedRegions.contains(region)) {
                selectedAL.add(region);
            }
        }
        // The continent is checked when at least one of its regions is selected; its name also
        // serves as its tag.
        continentsAL.add(new FilterItem(name, name, !selectedAL.isEmpty(), selectedAL, totalAL));
    }

    private void openSubFilters(int position) {
        clickedPosition = position;
        FilterItem continent = continentsAL.get(position);
        ArrayList<FilterItem> regionsAL = new ArrayList<>();
        for (String region : continent.getTotalRegionFiltersAl()) {
            // Each region row carries the continent's tag and whether it is currently selected;
            // its own lists are null.
            regionsAL.add(new FilterItem(region, continent.getTag(),
                    continent.getSelectedRegionFiltersAl().contains(region), null, null));
        }
        Intent intent = new Intent(this, SubFiltersActivity.class);
        intent.putExtra("Key3", continent.getItemName());
        intent.putExtra("Key1", regionsAL);
        intent.putExtra("Key2", regionInfo);
        // The region rows travel as a Serializable ArrayList under Key1, with the title under Key3
        // and regionInfo under Key2.
        startActivityForResult(intent, SUB_FILTERS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SubFiltersActivity answers RESULT_OK with "Key1" = selected and "Key2" = all region
        // names; no result leaves the continent as it was.
        if (requestCode == SUB_FILTERS && resultCode == RESULT_OK && data != null) {
            FilterItem continent = continentsAL.get(clickedPosition);
            ArrayList<String> selectedAL = (ArrayList<String>) data.getSerializableExtra("Key1");
            continent.setSelectedRegionFiltersAl(selectedAL);
            continent.setTotalRegionFiltersAl((ArrayList<String>) data.getSerializableExtra("Key2"));
            // An empty selection unchecks the continent, the same rule addContinent applies.
            continent.setChecked(!selectedAL.isEmpty());
            rvFilters.getAdapter().notifyDataSetChanged();
        }
    }

    private void saveFilters() {
        Util.hideKeyboard(this);
        int minAge;
        int maxAge;
        try {
            minAge = Integer.parseInt(etMinAge.getText().toString().trim());
            maxAge = Integer.parseInt(etMaxAge.getText().toString().trim());
        } catch (NumberFormatException e) {
            // A blank or non-numeric field sets both ages to -1, which fails the range check
            // below.
            minAge = -1;
            maxAge = -1;
        }
        // Accepts only MIN_AGE <= minAge <= maxAge <= MAX_AGE; for example 30 and 25 fail, while
        // 18 and 99 pass.
        if (minAge < MIN_AGE || maxAge > MAX_AGE || minAge > maxAge) {
            Util.showAlert(this, "Age", "Please enter an age range between " + MIN_AGE + " and " + MAX_AGE + ".");
            return;
        }
        ArrayList<String> selectedRegions = new ArrayList<>();
        boolean allRegions = true;
        for (FilterItem continent : continentsAL) {
            selectedRegions.addAll(continent.getSelectedRegionFiltersAl());
            // Any continent with fewer selected than total regions means not everything is on.
            if (continent.getSelectedRegionFiltersAl().size() < continent.getTotalRegionFiltersAl().size()) {
                allRegions = false;
            }
        }
        // With no rows loaded nothing is selected, yet the save goes through as all regions.
        if (selectedRegions.isEmpty() && !continentsAL.isEmpty()) {
            Util.showAlert(this, "Region", "Please select at least one region.");
            return;
        }
        // For example, 18 and 99 give "", and 25 and 40 give "25-40".
        String filters = minAge == MIN_AGE && maxAge == MAX_AGE ? "" : minAge + "-" + maxAge;
        // All regions on gives ""; otherwise regions A and B join to "A**B", the form onCreate's
        // response handler splits again.
        String regionFilters = allRegions ? "" : TextUtils.join("**", selectedRegions);

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("filters", filters);
        params.put("regionFilters", regionFilters);
        new VolleyRequester(this).sendJsonObjectRequest("saveFilters", params,
                response -> handleSaveFiltersResponse(response, filters, regionFilters));
    }

    /**
     * The stored login data takes the saved filters; the cards reload with them when they show
     * again.
     */
    private void handleSaveFiltersResponse(String response, String filters, String regionFilters) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
        } else if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            // Only the two filter fields change; the rest of the stored login data is written back
            // as it was read.
            RegisterOrLoginResponseVo registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
            RolData rolData = registerOrLoginResponseVo.getRolData();
            rolData.setFilters(filters);
            rolData.setRegionFilters(regionFilters);
            Util.saveRegisterOrLoginResponseVoIntoSp(registerOrLoginResponseVo);
            Util.showPositiveDialog(this, "Filters", normalResponseVo.getMessage(), "OK",
                    new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            Util.showAlert(this, "", normalResponseVo.getMessage());
        }
    }
}
