/*
 * Shows the logged-in user's own profile the way others would see it: a photo strip, the first
 * name, a membership emblem and a list of icon-and-text detail rows. The data comes from the login
 * response held by Util. onCreate reads that data once into rolData and fills the detail list, and
 * onResume reloads the photos every time the screen comes back. The edit menu opens
 * EditProfileActivity with request code 500, and a successful result rebuilds the list from the
 * refreshed login data. Tapping the safeguards row fetches the rules from the server and opens
 * SafeguardsActivity with them.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ReviewDetailsRvAdapter;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.EditProfileRequestVo;
import com.telrelin.surayeswipe.pojos.GetRulesResponseVo;
import com.telrelin.surayeswipe.pojos.ProfileDetails;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ReviewProfileActivity extends AppCompatActivity {
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_review_details)
    RecyclerView rvReviewDetails;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.membership)
    ImageView premiumIcon;
    /**
     * Snapshot of the user's data taken in onCreate. onResume reads its id and gender for the
     * photo request, so onCreate must have run first; the field is not reassigned after an edit.
     */
    private RolData rolData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_review_profile);
        ButterKnife.bind(this);

        // The up button is enabled but drawn with a transparent drawable, so no arrow is visible.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.transparent_bg);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tvTitle = getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        tvTitle.setText("Review Profile");
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", tvTitle);

        // Util must already hold the login response here, because onCreate reads it before
        // anything else fills the screen.
        rolData = Util.getRegisterOrLoginResponseVo().getRolData();
        rvReviewDetails.setLayoutManager(new LinearLayoutManager(this));
        populateReviewDetailsData(rolData);
    }

    /**
     * Builds rows in a fixed order: height, age, location, hometown, job, education, religion,
     * religiosity, about. Height, age, religion and religiosity are always added; the other five
     * only when their text is non-empty. For example, a user with an empty hometown and job title
     * gets 7 rows. The length checks need these getters to return non-null strings.
     */
    private void populateReviewDetailsData(RolData rolData) {
        Util.setTypeface(this, "OpenSans-Semibold.ttf", tvName);
        tvName.setText(rolData.getFirstName());
        // Only a membership value of "3" sets and shows the gold emblem; other values leave the
        // view as the layout defines it.
        if (rolData.getMembership().equals("3")) {
            premiumIcon.setImageResource(R.drawable.gold_emblem);
            premiumIcon.setVisibility(View.VISIBLE);
        }

        ArrayList<ProfileDetails> profileDetailsArrayList = new ArrayList<>();
        profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_height, Util.getHeightString(rolData.getHeightInMeters())));
        // The birth date is turned into an age by Util.convert2Years.
        profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_birthday, Util.convert2Years(rolData.getBirthDate())));
        if (rolData.getLocation().length() > 0)
            profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_location, rolData.getLocation()));
        if (rolData.getHomeTown().length() > 0)
            profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_hometown,
                    Util.getRegisterOrLoginResponseVo().getRolData().getHomeTown()));
        if (rolData.getJobTitle().length() > 0)
            profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_job,
                    Util.getRegisterOrLoginResponseVo().getRolData().getJobTitle()));
        if (rolData.getEducation().length() > 0)
            profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_education,
                    Util.getRegisterOrLoginResponseVo().getRolData().getEducation()));
        profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_religion, rolData.getReligion()));
        profileDetailsArrayList.add(new ProfileDetails(R.drawable.icon_profile_religiousity, rolData.getReligiosity()));
        if (rolData.getAbout().length() > 0)
            profileDetailsArrayList.add(new ProfileDetails(R.drawable.profile_about_icon, rolData.getAbout()));

        // A new adapter replaces the previous one each time, so rebuilding after an edit does not
        // duplicate rows.
        rvReviewDetails.setAdapter(new ReviewDetailsRvAdapter(this, profileDetailsArrayList));

        Util.log(this, "ReviewProfileActivity :: rolData : " + rolData);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_review_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_edit) {
            // 500 is the request code that onActivityResult checks for.
            EditProfileActivity.openForResult(ReviewProfileActivity.this, 500);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.log(this, "requestCode : " + requestCode);
        Util.log(this, "resultCode : " + resultCode);
        Util.log(this, "data : " + data);
        // Only RESULT_OK with request code 500 rebuilds the list; a cancelled edit leaves the rows
        // as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                populateReviewDetailsData(Util.getRegisterOrLoginResponseVo().getRolData());
            }
        }
    }

    @OnClick(R.id.ll_review_safeguard)
    void reviewSafeguards() {
        // Sends getRules with no parameters; the reply arrives later through the callback.
        new VolleyRequester(this).sendJsonObjectRequest("getRules",
                new HashMap<>(), response -> handleGetRulesResponse(response));
    }

    private void handleGetRulesResponse(String response) {
        Util.log(this, "response : " + response);
        GetRulesResponseVo getRulesResponseVo =
                Util.getSpecificVoObject(response, GetRulesResponseVo.class);
        // The status is compared as the string "true", and any other value shows a toast. On
        // success the whole response object goes to SafeguardsActivity under "Key1", which is
        // where that screen reads it.
        if (getRulesResponseVo.getStatus().equals("true")) {
            Intent intent = new Intent(this, SafeguardsActivity.class);
            intent.putExtra("Key1", getRulesResponseVo);
            startActivity(intent);
        } else {
            Util.customToast(this, "Sorry! Something went wrong! Please Try Again Later.");
        }
    }

    /**
     * Starts this screen from any Context and attaches the given request object under "Key1".
     */
    public static void navigate(Context context, EditProfileRequestVo editProfileRequestVo) {
        Intent intent = new Intent(context, ReviewProfileActivity.class);
        intent.putExtra("Key1", editProfileRequestVo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads photos into rvImages on every resume, including the first display and the return
        // from the editor, using the id and gender from rolData.
        Util.callGetUserPhotosApi(this, rolData.getId(), rolData.getGender(), rvImages, false, false);
    }
}
