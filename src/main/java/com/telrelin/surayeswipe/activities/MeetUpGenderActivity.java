/*
 * Lets the user pick meetup gender preferences from three fixed options and saves them both to the
 * server and locally. onCreate gives each option the saved state reported by
 * Util.isMeetUpGenderSelected and hands the list to MeetUpGenderRvAdapter, which tracks the
 * selection as items are clicked. onSaveClick reads the adapter's selected ids and posts them with
 * the user id to saveMeetupRegionsOrGender. The ids are stored locally and RESULT_OK goes back to
 * the caller only when the server reports success.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.MeetUpGenderRvAdapter;
import com.telrelin.surayeswipe.constants.Constants;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.MeetUpGenderVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeetUpGenderActivity extends AppCompatActivity {

    /**
     * Because the activity is started through the fragment, the result goes to that fragment's
     * onActivityResult with the given request code.
     */
    public static void navigateForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), MeetUpGenderActivity.class), requestCode);
    }

    @BindView(R.id.rv_meet_up_gender)
    RecyclerView rvMeetUpGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_up_gender);
        ButterKnife.bind(this);

        rvMeetUpGender.setLayoutManager(new LinearLayoutManager(this));
        rvMeetUpGender.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvMeetUpGender.setAdapter(new MeetUpGenderRvAdapter());

        // Each option's id is used twice: isMeetUpGenderSelected uses it to restore the checked
        // state, and once the option is selected it becomes part of the id string sent on save.
        List<MeetUpGenderVo> list = new ArrayList<>();
        list.add(new MeetUpGenderVo("1", "Meetup with all guys", Util.isMeetUpGenderSelected("1")));
        list.add(new MeetUpGenderVo("2", "Meetup with all girls", Util.isMeetUpGenderSelected("2")));
        list.add(new MeetUpGenderVo("3", "Mixed group", Util.isMeetUpGenderSelected("3")));

        ((MeetUpGenderRvAdapter) rvMeetUpGender.getAdapter()).updateItems(list);

        ((MeetUpGenderRvAdapter) rvMeetUpGender.getAdapter()).setOnItemClickListener((vo) -> ((MeetUpGenderRvAdapter) rvMeetUpGender.getAdapter()).updateSelectedItems(vo));
    }

    @OnClick(R.id.ctv_save)
    void onSaveClick() {
        String selectedItemsGenderIdsString = ((MeetUpGenderRvAdapter) rvMeetUpGender.getAdapter()).getSelectedItemsGenderIdsString();
        Util.log(this, "selectedItemsGenderIdsString : " + selectedItemsGenderIdsString);

        // An empty id string means nothing is selected, so no request is sent and the activity
        // stays open.
        if (TextUtils.isEmpty(selectedItemsGenderIdsString)) {
            Util.showAlert(this, "Gender", "Please select at least one meetup gender preference");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("meetupGender", selectedItemsGenderIdsString);

        new VolleyRequester(this).sendJsonObjectRequest("saveMeetupRegionsOrGender", params, (response) -> {
            NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);

            if (normalResponseVo != null) {
                // status arrives as a string, so only a value that parseBoolean reads as true (the
                // word true in any letter case) counts as success. Any other value shows the error
                // alert and keeps the previously saved ids.
                if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                    Util.saveSelectedMeetUpGenderIdsIntoSp(selectedItemsGenderIdsString);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Util.showAlert(this, Constants.Error, "Error occured. Please try again.");
                }
            } else
                Util.showSomethingWentWrongToast(this);
        });
    }
}
