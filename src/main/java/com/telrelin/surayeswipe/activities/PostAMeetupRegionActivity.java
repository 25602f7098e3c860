/*
 * Shows continent groups of region or state entries and returns the one the user picked to the
 * caller. A caller opens it with one of the navigateForResult helpers, which put the "title"
 * extra. onCreate uses that title for the title bar, attaches an empty adapter and asks the server
 * for "getAllRegionsWithContinents". The response handler fills that same adapter with eight
 * groups. When the title bar's back action runs, the adapter's selected item is sent back with
 * RESULT_OK.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.PostAMeetupRegionsRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetAllRegionsWithContinentsResponseVo;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionItem;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PostAMeetupRegionActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;

    @BindView(R.id.rv_regions)
    RecyclerView rvRegions;

    /**
     * Starts the picker from an Activity; the request code comes back to that activity's
     * onActivityResult together with the picked item.
     */
    public static void navigateForResult(Activity activity, String title, int requestCode){
        Intent intent = new Intent(activity, PostAMeetupRegionActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the picker from a Fragment; going through the fragment's startActivityForResult sends
     * the result to the fragment's own onActivityResult, not only to its host activity.
     */
    public static void navigateForResult(Fragment fragment, String title, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PostAMeetupRegionActivity.class);
        intent.putExtra("title", title);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout; before this call commonTitleBar and rvRegions are null.
        ButterKnife.bind(this);

        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        commonTitleBar.addOptionMenuImage(R.drawable.help_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showPostAMeetupRegionHelpAlert(PostAMeetupRegionActivity.this);
            }
        });
        // Always reports RESULT_OK with whatever getSelectedItem returns at that moment. The key
        // is the canonical class name of PostAMeetupRegionStateItem, so the caller must read it
        // with that same key.
        commonTitleBar.setOnBackClickListener(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackButtonClick() {
                PostAMeetupRegionsRvAdapter adapter = (PostAMeetupRegionsRvAdapter) rvRegions.getAdapter();
                PostAMeetupRegionStateItem item = adapter.getSelectedItem();
                Intent intent = new Intent();
                intent.putExtra(PostAMeetupRegionStateItem.class.getCanonicalName(), item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The title is compared with the travelling meetup string resource; in that case the back
        // control is relabelled "Save", but it still runs the listener above.
        if(commonTitleBar.getTitle().equals(getString(R.string.travelling_meetup))){
            commonTitleBar.changeBackButtonAsText("Save");
        }

        // This adapter instance is attached empty and filled later by the response handler. Both
        // that handler and the back listener cast getAdapter() to PostAMeetupRegionsRvAdapter, so
        // it must stay this type.
        rvRegions.setAdapter(new PostAMeetupRegionsRvAdapter());
        rvRegions.setLayoutManager(new LinearLayoutManager(this));
        rvRegions.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The request carries no parameters; the lambda passes the raw response string to the
        // handler.
        new VolleyRequester(this).sendJsonObjectRequest("getAllRegionsWithContinents",
                new HashMap<String, String>(), response -> {
                    handleGetAllRegionsWithContinentsResponse(response);
                });
    }

    /**
     * Builds the groups in the fixed order they are listed and shows them in that order. Only
     * North America, Europe and Oceania take their entries from the server (getNAmerica,
     * getEurope, getAusNZ). The other five each get a one-entry list holding the group's own name,
     * so every group has at least one entry. The raw ArrayList casts need those getters to return
     * ArrayList instances; otherwise a ClassCastException is thrown.
     */
    private void handleGetAllRegionsWithContinentsResponse(String response) {
        Util.log(this, "response : " + response);
        GetAllRegionsWithContinentsResponseVo getAllRegionsWithContinentsResponseVo = Util.getSpecificVoObject(response, GetAllRegionsWithContinentsResponseVo.class);
        Util.log(this, "getAllRegionsWithContinentsResponseVo : " + getAllRegionsWithContinentsResponseVo);

        ArrayList<PostAMeetupRegionItem> postAMeetupRegionItemArrayList = new ArrayList<>();
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("North America", Util.convert2RegionStateItemArrayList((ArrayList) getAllRegionsWithContinentsResponseVo.getNAmerica())));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("South America", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("South America")))));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("Europe (Including Russia)", Util.convert2RegionStateItemArrayList((ArrayList) getAllRegionsWithContinentsResponseVo.getEurope())));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("Middle-East Asia", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Middle-East Asia")))));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("Central, South, and Far-East Asia", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Central, South, and Far-East Asia")))));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("Oceania", Util.convert2RegionStateItemArrayList((ArrayList) getAllRegionsWithContinentsResponseVo.getAusNZ())));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("North Africa", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("North Africa")))));
        postAMeetupRegionItemArrayList.add(new PostAMeetupRegionItem("Central and South Africa", Util.convert2RegionStateItemArrayList(new ArrayList<String>(Arrays.asList("Central and South Africa")))));

        ((PostAMeetupRegionsRvAdapter) rvRegions.getAdapter()).updateItems(postAMeetupRegionItemArrayList);
    }
}
