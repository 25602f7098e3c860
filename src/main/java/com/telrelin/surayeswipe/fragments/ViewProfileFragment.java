/*
 * Shows the profile held in the stored register-or-login response: the name, a gold emblem for one
 * membership level, a list of detail rows and a photo strip. onViewCreated reads that data once
 * into rolData and builds the detail rows from it. onResume then uses the same rolData to request
 * photos into rvImages each time the fragment returns to the front. The fragment lifecycle runs
 * onViewCreated before onResume, so rolData is set when onResume reads it.
 */
package com.telrelin.surayeswipe.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ReviewDetailsRvAdapter;
import com.telrelin.surayeswipe.pojos.ProfileDetails;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class ViewProfileFragment extends Fragment {
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_review_details)
    RecyclerView rvReviewDetails;
    @BindView(R.id.iv_eye_icon)
    ImageView premiumIcon;
    /**
     * Set in onViewCreated and read in onResume for the photo request.
     */
    private RolData rolData;

    public ViewProfileFragment() {
        //empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_view_profile, null);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rolData = Util.getRegisterOrLoginResponseVo().getRolData();

        tvName.setText(rolData.getFirstName());
        // Only membership "3" shows the gold emblem. For other values the icon keeps whatever
        // visibility the layout gives it.
        if (rolData.getMembership().equals("3")) {
            premiumIcon.setImageResource(R.drawable.gold_emblem);
            premiumIcon.setVisibility(View.VISIBLE);
        }

        ArrayList<ProfileDetails> list = new ArrayList<>();
        // The height and age rows always appear. Each later row is added only when its text is
        // non-empty, so each of those fields must be non-null.
        list.add(new ProfileDetails(R.drawable.icon_profile_height, Util.getHeightString(rolData.getHeightInMeters())));
        list.add(new ProfileDetails(R.drawable.icon_profile_birthday, Util.convert2Years(rolData.getBirthDate())));
        if (rolData.getLocation().length() > 0)
            list.add(new ProfileDetails(R.drawable.icon_profile_location, rolData.getLocation()));
        if (rolData.getHomeTown().length() > 0)
            list.add(new ProfileDetails(R.drawable.icon_profile_hometown, rolData.getHomeTown()));
        if (rolData.getJobTitle().length() > 0)
            list.add(new ProfileDetails(R.drawable.icon_profile_job, rolData.getJobTitle()));
        if (rolData.getEducation().length() > 0)
            list.add(new ProfileDetails(R.drawable.icon_profile_education, rolData.getEducation()));
        // Religion and religiosity rows are also skipped when the value is exactly "blank".
        if (rolData.getReligion().length() > 0 && !rolData.getReligion().contentEquals("blank"))
            list.add(new ProfileDetails(R.drawable.icon_profile_religion, rolData.getReligion()));
        if (rolData.getReligiosity().length() > 0 && !rolData.getReligiosity().contentEquals("blank"))
            list.add(new ProfileDetails(R.drawable.icon_profile_religiousity, rolData.getReligiosity()));
        if (rolData.getAbout().length() > 0)
            list.add(new ProfileDetails(R.drawable.profile_about_icon, rolData.getAbout()));

        rvReviewDetails.setAdapter(new ReviewDetailsRvAdapter(getContext(), list));
        rvReviewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Only logs the request code, the result code and the returned intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.log(this, "requestCode : " + requestCode);
        Util.log(this, "resultCode : " + resultCode);
        Util.log(this, "data : " + data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so photos are fetched again after the user returns from another
        // screen. The two false flags are passed through unchanged to Util.callGetUserPhotosApi.
        Util.callGetUserPhotosApi(getContext(), rolData.getId(), rolData.getGender(), rvImages, false, false);
    }
}
