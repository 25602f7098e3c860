/*
 * Lets the user pick one or more meetup travel regions from a grouped list and saves the choice to
 * the server. onCreate wires up the title bar, installs an empty multi-select RegionsRvAdapter,
 * then requests the region catalogue. handleGetAllRegionsWithContinentsResponse turns that reply
 * into eight RegionItem groups and hands them to the adapter. The refresh icon rewrites the
 * selection flags on those same items to match the logged-in user's home region. The back button
 * sends the adapter's selected names, joined with "**", and returns RESULT_OK only when the
 * reply's status parses as true. Every handler reaches the list through rvRegions.getAdapter(), so
 * the adapter must be installed before any of them run.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.RegionsRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetAllRegionsWithContinentsResponseVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.RegionInfo;
import com.telrelin.surayeswipe.pojos.RegionItem;
import com.telrelin.surayeswipe.pojos.RegionStateItem;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class RegionActivity extends AppCompatActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rv_regions)
    RecyclerView rvRegions;

    /**
     * Starts this screen from an activity. The title extra becomes the title-bar text, and
     * onCreate also compares it to decide whether the back button reads Save. The result arrives
     * in the caller's onActivityResult under requestCode.
     */
    public static void navigateForResult(Activity activity, String title, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegionActivity.class)
                .putExtra("title", title), requestCode);
    }

    /**
     * Same as the Activity overload, but the fragment starts the screen, so the result is
     * delivered to the fragment with requestCode.
     */
    public static void navigateForResult(Fragment fragment, String title, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), RegionActivity.class)
                .putExtra("title", title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        // Binding must come before any use of commonTitleBar or rvRegions below, or both would
        // still be null.
        ButterKnife.bind(this);
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        // Help icon; it only shows an alert and changes no selection.
        commonTitleBar.addOptionMenuImage(R.drawable.help_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showRegionHelpAlert(RegionActivity.this);
            }
        });
        // Refresh icon, drawn at a fixed width and height taken from the _22sdp dimension. It asks
        // for confirmation before resetting, and Cancel passes no listener, so dismissing the
        // dialog changes nothing.
        commonTitleBar.addOptionMenuImage(R.drawable.refresh, (int) getResources().getDimension(R.dimen._22sdp),
                (int) getResources().getDimension(R.dimen._22sdp), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.showPositiveNegativeDialog(RegionActivity.this, "Reset to Home",
                                "Would you like to reset your traveling filter to your home location?", "Reset to home", new OnPositiveButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked(DialogInterface dialog) {
                                        Util.log(this, "Util.getRegisterOrLoginResponseVo() : " + Util.getRegisterOrLoginResponseVo());
                                        Util.log(this, "Util.getRolData() : " + Util.getRolData());
                                        Util.log(this, "Util.getRolData().getHomeTown() : " + Util.getRolData().getHomeTown());
                                        Util.log(this, "Util.getRolData().getRegion() : " + Util.getRolData().getRegion());
                                        // The stored region code is mapped to the display name
                                        // used by the single-entry groups built in
                                        // handleGetAllRegionsWithContinentsResponse; for example
                                        // "MEAsia" becomes "Middle-East Asia". Any code not listed
                                        // keeps its raw value and is compared as is against the
                                        // state names.
                                        String userRegionStr = Util.getRolData().getRegion();
                                        switch (userRegionStr) {
                                            case "NAfrica":
                                                userRegionStr = "North Africa";
                                                break;
                                            case "SAfrica":
                                                userRegionStr = "Central and South Africa";
                                                break;
                                            case "MEAsia":
                                                userRegionStr = "Middle-East Asia";
                                                break;
                                            case "FEAsia":
                                                userRegionStr = "Central, South, and Far-East Asia";
                                                break;
                                            case "SAmerica":
                                                userRegionStr = "South America";
                                                break;
                                        }
                                        // ArrayList.clone copies only the list, so the RegionItem
                                        // and RegionStateItem objects changed below are the
                                        // adapter's own. Their flags change in place, and
                                        // updateItems then receives a new list holding the same
                                        // items.
                                        ArrayList<RegionItem> regionItems = (ArrayList<RegionItem>) ((RegionsRvAdapter) rvRegions.getAdapter()).getItems().clone();
                                        // Every group and state is cleared first, so afterwards
                                        // only matching states are selected. A group is marked
                                        // selected only if at least one of its states matched.
                                        for (RegionItem regionItem : regionItems) {
                                            regionItem.setSelected(false);
                                            for (RegionStateItem regionStateItem : regionItem.getRegionsStates()) {
                                                Util.log(this, "regionStateItem.getStateName() : " + regionStateItem.getStateName());
                                                Util.log(this, "userRegionStr : " + userRegionStr);
                                                regionStateItem.setSelected(false);
                                                // Matching ignores case, so a state named "south
                                                // america" would still match "South America". If
                                                // several states share the name, all of them are
                                                // selected.
                                                if (regionStateItem.getStateName().equalsIgnoreCase(userRegionStr)) {
                                                    Util.log(this, "Selected regionStateItem : " + regionStateItem);
                                                    regionStateItem.setSelected(true);
                                                }
                                                if (regionStateItem.isSelected()) {
                                                    regionItem.setSelected(true);
                                                }
                                            }
                                        }
                                        Util.log(this, "RegionActivity :: new Gson().toJson(regionItems) : " + new Gson().toJson(regionItems));
                                        ((RegionsRvAdapter) rvRegions.getAdapter()).updateItems(regionItems);
                                    }
                                }, "Cancel", null);
                    }
                });
        // Back on this screen means submit: the selection is checked and saved, and the screen
        // closes only after the server confirms.
        commonTitleBar.setOnBackClickListener(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackButtonClick() {
                ArrayList<String> selectedItems = ((RegionsRvAdapter) rvRegions.getAdapter()).getSelectedItems();
                // An empty selection is refused with an alert, and the screen stays open.
                if (selectedItems.isEmpty()) {
                    Util.showAlert(RegionActivity.this, "Region", "Please select at least one meetup region preference");
                } else {
                    // Selected names are joined with "**"; for example, two selected names A and B
                    // give "A**B".
                    String meetupRegion = TextUtils.join("**", selectedItems);
                    Util.log(this, "meetupRegion : " + meetupRegion);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", Util.getLoggedInUserId());
                    params.put("meetupRegion", meetupRegion);
                    VolleyRequester volleyRequester = new VolleyRequester(RegionActivity.this);
                    // Only a success callback is supplied. The request carries the logged-in user
                    // id and the joined region string.
                    volleyRequester.sendJsonObjectRequest("saveMeetupRegionsOrGender", params, new JsonObjectResponseListener() {
                        @Override
                        public void onJsonObjectResponseSuccess(String response) {
                            // A reply that cannot be parsed yields null and shows a generic toast.
                            // A parsed reply whose status is not the text "true" (in any letter
                            // case) shows a retry alert. In both cases the screen stays open.
                            NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
                            if (normalResponseVo != null) {
                                if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                                    // The same joined string that was sent to the server is stored
                                    // locally before the screen reports RESULT_OK and closes.
                                    Util.saveSelectedMeetUpTravelRegionsIntoSp(meetupRegion);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Util.showAlert(RegionActivity.this, "", "Error occured. Please try again.");
                                }
                            } else {
                                Util.showSomethingWentWrongToast(RegionActivity.this);
                            }
                        }
                    });
                }
            }
        });
        // Only when the screen was opened with the travelling-meetup title does the back button
        // show the text Save; the save behaviour is the same either way.
        if (commonTitleBar.getTitle().equals(getString(R.string.travelling_meetup))) {
            commonTitleBar.changeBackButtonAsText("Save");
        }
        // The adapter is installed empty and before the catalogue request, so the response handler
        // and the click handlers find a RegionsRvAdapter to cast and update.
        rvRegions.setAdapter(new RegionsRvAdapter());
        ((RegionsRvAdapter) rvRegions.getAdapter()).setMultipleSelection(true);
        rvRegions.setLayoutManager(new LinearLayoutManager(this));
        rvRegions.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        VolleyRequester volleyRequester = new VolleyRequester(this);
        // The request sends an empty parameter map; a successful reply is handed to
        // handleGetAllRegionsWithContinentsResponse.
        volleyRequester.sendJsonObjectRequest("getAllRegionsWithContinentsDuplicate", new HashMap<String, String>(), new JsonObjectResponseListener() {
            @Override
            public void onJsonObjectResponseSuccess(String response) {
                handleGetAllRegionsWithContinentsResponse(response);
            }
        });
    }

    /**
     * Turns the catalogue reply into the eight groups shown, in a fixed order, and replaces the
     * adapter's items with them.
     */
    private void handleGetAllRegionsWithContinentsResponse(String response) {
        Util.log(this, "response : " + response);
        GetAllRegionsWithContinentsResponseVo getAllRegionsWithContinentsResponseVo = Util.getSpecificVoObject(response, GetAllRegionsWithContinentsResponseVo.class);
        Util.log(this, "getAllRegionsWithContinentsResponseVo : " + getAllRegionsWithContinentsResponseVo);
        // An unparseable reply shows a toast and leaves the list as it was, which is empty on
        // first load.
        if (getAllRegionsWithContinentsResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
            return;
        }
        RegionInfo regionInfo = getAllRegionsWithContinentsResponseVo.getRegionInfo();
        ArrayList<RegionItem> regionItems = new ArrayList<>();
        // Three groups (North America, Europe, Oceania) take their state names from lists in the
        // reply, cast to ArrayList. The other five are single-entry groups whose only state has
        // the group's own name, and the home-reset switch in onCreate matches against that name.
        regionItems.add(new RegionItem("North America", Util.convert2RegionStateItemArrayList((ArrayList<String>) getAllRegionsWithContinentsResponseVo.getNAmerica(), regionInfo)));
        // Renaming any single-entry group here breaks the home-reset match unless the switch in
        // onCreate is changed to the same text.
        regionItems.add(new RegionItem("South America", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("South America")), regionInfo)));
        regionItems.add(new RegionItem("Europe (Including Russia)", Util.convert2RegionStateItemArrayList((ArrayList<String>) getAllRegionsWithContinentsResponseVo.getEurope(), regionInfo)));
        regionItems.add(new RegionItem("Middle-East Asia", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Middle-East Asia")), regionInfo)));
        regionItems.add(new RegionItem("Central, South, and Far-East Asia", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Central, South, and Far-East Asia")), regionInfo)));
        regionItems.add(new RegionItem("Oceania", Util.convert2RegionStateItemArrayList((ArrayList<String>) getAllRegionsWithContinentsResponseVo.getAusNZ(), regionInfo)));
        regionItems.add(new RegionItem("North Africa", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("North Africa")), regionInfo)));
        regionItems.add(new RegionItem("Central and South Africa", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Central and South Africa")), regionInfo)));

        ((RegionsRvAdapter) rvRegions.getAdapter()).updateItems(regionItems);
    }
}
