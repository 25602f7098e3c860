/*
 * Collects a meetup post through tappable option rows, pickers and text fields, then sends it to
 * the server and closes the screen on success. Each option row starts out showing a prompt string,
 * and picking a choice overwrites that text, so the row text itself is the form state that the
 * submit handler compares against the prompt strings. Group and region come back from other
 * screens through onActivityResult under request codes 500 and 200, and the date comes from a date
 * dialog. Submitting checks the fields in a fixed order, builds a string map and sends it with
 * VolleyRequester; a successful reply broadcasts POST_A_MEETUP before the confirmation dialog
 * finishes the screen.
 */
package com.telrelin.surayeswipe.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomEditText;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetGroupsVoData;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;
import com.telrelin.surayeswipe.utils.Util;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;

public class PostAMeetupActivity extends AppCompatActivity {

    /**
     * Starts the screen with no extras, so all form state begins from the layout defaults.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, PostAMeetupActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.miv_group_image)
    CustomMultiImageLayout mivGroupImage;
    @BindView(R.id.ctv_headline)
    CustomEditText ctvHeadline;
    @BindView(R.id.ctv_interested_in)
    CustomEditText ctvInterestedIn;
    @BindView(R.id.ctv_event_link)
    CustomEditText ctvEventLink;
    @BindView(R.id.ctv_solo_or_group_post)
    CustomTextView ctvSoloOrGroupPost;
    @BindView(R.id.ctv_choose_or_create_group)
    CustomTextView ctvChooseOrCreateGroup;
    @BindView(R.id.ll_choose_or_create_group)
    LinearLayout llChooseOrCreateGroup;
    @BindView(R.id.ctv_local_or_travelling)
    CustomTextView ctvLocalOrTravelling;
    @BindView(R.id.ll_travelling_loc)
    LinearLayout llTravellingLoc;
    @BindView(R.id.ctv_travelling_loc)
    CustomTextView ctvTravellingLoc;
    @BindView(R.id.ctv_when_is_the_meet_up)
    CustomTextView ctvWhenIsTheMeetUp;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.ctv_select_date)
    CustomTextView ctvSelectDate;

    /**
     * Holds the group returned by the group screen under request code 500. It stays null until a
     * group is picked and is read only when posting with a group.
     */
    private GetGroupsVoData getGroupsVoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_ameetup);
        // Binding must follow setContentView, because the binding class looks up every annotated
        // view in the window's decor view and fails if any of them is missing.
        ButterKnife.bind(this);
        commonTitleBar.setTitle("Post a Meetup");
    }


    @OnClick(R.id.ctv_post_a_meet_up)
    void onPostAMeetUpClick() {
        // Every value is sent as a string, booleans included through String.valueOf, so
        // postingAsGroup goes out as "true" or "false".
        HashMap<String, String> parameters = new HashMap<>();
        // A row still showing its prompt string means no choice was made. Each check shows one
        // alert and returns, so only the first failing field in this order is reported.
        if (ctvSoloOrGroupPost.getText().toString().equals(getString(R.string.solo_or_group_post))) {
            Util.showAlert(this, getString(R.string.solo_or_group_post),
                    "Please Select " + getString(R.string.solo_or_group_post));
            return;
        }
        // After the prompt check, the text is either solo, with-a-group or some other value.
        // Anything other than solo must be with-a-group and must have a picked group; otherwise
        // the same group alert is shown.
        if (!ctvSoloOrGroupPost.getText().toString().equals(getString(R.string.posting_solo))) {
            if (ctvSoloOrGroupPost.getText().toString().equals(getString(R.string.posting_with_a_group))) {
                if (getGroupsVoData == null) {
                    Util.showAlert(this, "group",
                            "Please select a group");
                    return;
                }
                // Only one of groupId and individualId carries an id; the other is sent as "0".
                parameters.put("groupId", getGroupsVoData.getId());
                parameters.put("individualId", "0");
                parameters.put("postingAsGroup", String.valueOf(true));
            } else {
                Util.showAlert(this, "group",
                        "Please select a group");
                return;
            }
        } else {
            parameters.put("groupId", "0");
            parameters.put("individualId", Util.getLoggedInUserId());
            parameters.put("postingAsGroup", String.valueOf(false));
        }
        if (ctvLocalOrTravelling.getText().toString().equals(getString(R.string.local_or_travelling))) {
            Util.showAlert(this, getString(R.string.local_or_travelling),
                    "Please Select " + getString(R.string.local_or_travelling));
            return;
        }
        // outsideRegion is "true" only when the row reads the travelling string; the local string
        // gives "false".
        parameters.put("outsideRegion",
                String.valueOf(ctvLocalOrTravelling.getText().toString().equals(getString(R.string.travelling))));
        // For local posts the region is filled from Util.getRolData(), so an empty stored region
        // is caught by the isEmpty test. For travelling posts, the placeholder text means no
        // region was picked.
        if (ctvTravellingLoc.getText().toString().equals(getString(R.string.select_where_travelling_to))
                || TextUtils.isEmpty(ctvTravellingLoc.getText())) {
            Util.showAlert(this, "Region", "Please select a region");
            return;
        }
        parameters.put("regionName", ctvTravellingLoc.getText().toString());
        // Choosing local or travelling rewrites this row to one of these two prompts, so both
        // count as unset.
        if (ctvWhenIsTheMeetUp.getText().toString().equals(getString(R.string.when_is_the_meet_up))
                || ctvWhenIsTheMeetUp.getText().toString().equals(getString(R.string.when_are_you_travelling))) {
            Util.showAlert(this,ctvWhenIsTheMeetUp.getText().toString(),
                    "Please select a date or departure time frame");
            return;
        }
        // Only the specific-date option needs the picked date. Any other option, such as
        // to-be-determined or in-the-next-week, is sent as its own label with isSpecificDate set
        // to false.
        if (ctvWhenIsTheMeetUp.getText().toString().equals(getString(R.string.specific_date))) {
            if (ctvSelectDate.getText().toString().equals(getString(R.string.select_date))) {
                Util.showAlert(this, "Date or timeframe",
                        "Please select a date or departure time frame");
                return;
            }
            parameters.put("dateOrTimeFrame", ctvSelectDate.getText().toString());
            parameters.put("isSpecificDate", String.valueOf(true));
        } else {
            parameters.put("dateOrTimeFrame", ctvWhenIsTheMeetUp.getText().toString());
            parameters.put("isSpecificDate", String.valueOf(false));
        }
        if (TextUtils.isEmpty(ctvHeadline.getText())) {
            Util.showAlert(this, "Headline",
                    "Please enter a headline");
            return;
        }
        parameters.put("headline", ctvHeadline.getText().toString());
        if (TextUtils.isEmpty(ctvInterestedIn.getText())) {
            Util.showAlert(this, "Interested in",
                    "What are you interested in?");
            return;
        }
        parameters.put("interestedIn", ctvInterestedIn.getText().toString());
        // The event link is optional and may be sent as an empty string.
        parameters.put("eventLink", ctvEventLink.getText().toString());
        parameters.put("createdBy", Util.getLoggedInUserId());
        // The reply arrives later in the callback, and the screen stays open until the success
        // dialog is dismissed.
        new VolleyRequester(this).sendJsonObjectRequest("postMeetup", parameters,
                response -> handlePostMeetupResponse(response));
    }


    private void handlePostMeetupResponse(String response) {
        // Status is a string parsed with Boolean.parseBoolean, so any value other than a
        // case-insensitive "true" takes the failure branch.
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            // The local broadcast stays inside the app process and reaches only receivers
            // registered for the POST_A_MEETUP action.
            LocalBroadcastManager.getInstance(PostAMeetupActivity.this).
                    sendBroadcast(new Intent("POST_A_MEETUP"));
            Util.showPositiveDialog(this, ctvHeadline.getText().toString(),
                    normalResponseVo.getMessage(), "OK", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                            // The screen finishes only when the user taps OK, after the broadcast
                            // has already been sent.
                            PostAMeetupActivity.this.finish();
                        }
                    });
        } else {
            Util.showAlert(this, "", normalResponseVo.getMessage());
        }

    }

    /**
     * Index 0 picks solo and hides the group row; index 1 picks with-a-group and shows it. A
     * previously picked group is not cleared when switching to solo, but the solo branch of the
     * submit check ignores it.
     */
    @OnClick(R.id.ctv_solo_or_group_post)
    void onSoloOrGroupPostClick() {
        Util.showOptionsDialog("Solo or group post?", "Please select one", this,
                new CharSequence[]{getString(R.string.posting_solo), getString(R.string.posting_with_a_group)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                ctvSoloOrGroupPost.setText(getString(R.string.posting_solo));
                                ctvSoloOrGroupPost.setTextColor(getResources().getColor(R.color._3459e5));
                                llChooseOrCreateGroup.setVisibility(View.GONE);
                                break;
                            case 1:
                                ctvSoloOrGroupPost.setText(getString(R.string.posting_with_a_group));
                                ctvSoloOrGroupPost.setTextColor(getResources().getColor(R.color._3459e5));
                                llChooseOrCreateGroup.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.ctv_choose_or_create_group)
    void onChooseOrCreateGroupClick() {
        // Request code 500 must match the case in onActivityResult that reads the returned group.
        MyGroupsActivity.navigateForResult(PostAMeetupActivity.this, 500);
    }

    /**
     * Either choice shows the region row and resets the when-row to its prompt, so any earlier
     * time choice must be made again. Local fills the region from the stored region and removes
     * the row's click listener, so the region cannot be changed. Travelling resets the region to
     * its grey placeholder and installs a listener that opens the region picker under request code
     * 200.
     */
    @OnClick(R.id.ctv_local_or_travelling)
    void onLocalOrTravellingClick() {
        CharSequence[] optionsList = {getString(R.string.local), getString(R.string.travelling)};
        Util.showOptionsDialog(getString(R.string.local_or_travelling), "Please select one", this,
                optionsList,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ctvLocalOrTravelling.setText(optionsList[i]);
                        ctvLocalOrTravelling.setTextColor(getResources().getColor(R.color._3459e5));
                        llTravellingLoc.setVisibility(View.VISIBLE);
                        switch (i) {
                            case 0:
                                ctvTravellingLoc.setTextColor(getResources().getColor(R.color._3459e5));
                                ctvTravellingLoc.setText(Util.getRolData().getRegion());
                                ctvWhenIsTheMeetUp.setText(getString(R.string.when_is_the_meet_up));
                                // Passing null also drops the listener the binding class
                                // installed, so after picking local, taps on the region row do
                                // nothing.
                                ctvTravellingLoc.setOnClickListener(null);
                                break;
                            case 1:
                                ctvTravellingLoc.setTextColor(getResources().getColor(R.color._a0a0a0));
                                ctvTravellingLoc.setText(getString(R.string.select_where_travelling_to));
                                ctvWhenIsTheMeetUp.setText(getString(R.string.when_are_you_travelling));
                                // This replaces the binding class's listener on the same view, so
                                // taps open the region picker instead of reaching
                                // onTravellingLocClick.
                                ctvTravellingLoc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        PostAMeetupRegionActivity.navigateForResult(PostAMeetupActivity.this,
                                                getString(R.string.region), 200);
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.log(this, "requestCode : " + requestCode);
        Util.log(this, "resultCode : " + resultCode);
        Util.log(this, "data : " + data);
        // Cancelled or failed results are ignored, and the rows keep their current text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // The region screen returns its item under the class's canonical name as the
                    // extra key. A missing item resets the row to its grey placeholder, which the
                    // submit check rejects.
                    PostAMeetupRegionStateItem regionStateItem =
                            (PostAMeetupRegionStateItem) data.getSerializableExtra(PostAMeetupRegionStateItem.class.getCanonicalName());
                    if (regionStateItem != null) {
                        ctvTravellingLoc.setText(regionStateItem.getStateName());
                        ctvTravellingLoc.setTextColor(getResources().getColor(R.color._3459e5));
                    } else {
                        ctvTravellingLoc.setText(getString(R.string.select_where_travelling_to));
                        ctvTravellingLoc.setTextColor(getResources().getColor(R.color._a0a0a0));
                    }
                    break;
                case 500:
                    // The group is stored for the submit check, and its members' images fill the
                    // multi-image view.
                    getGroupsVoData = (GetGroupsVoData) data.getSerializableExtra(GetGroupsVoData.class.getCanonicalName());
                    ctvChooseOrCreateGroup.setText(getGroupsVoData.getName());
                    ctvChooseOrCreateGroup.setTextColor(getResources().getColor(R.color._3459e5));
                    Util.setMultiImageFromUsers(this, mivGroupImage, getGroupsVoData.getUsers());
                    break;
            }
        }
    }

    /**
     * When local is chosen or nothing is chosen yet, two options are offered; travelling offers
     * five. In both lists index 0 is the specific date and shows the date row, while any other
     * index hides it. The dialog title is the row's current text, which is either its prompt or
     * the last choice.
     */
    @OnClick(R.id.ctv_when_is_the_meet_up)
    void onWhenIsTheMeetUpClick() {
        if (ctvLocalOrTravelling.getText().toString().equals(getString(R.string.local))
                || ctvLocalOrTravelling.getText().toString().equals(getString(R.string.local_or_travelling))) {
            CharSequence[] optionsList = {getString(R.string.specific_date),
                    getString(R.string.to_be_determined)};
            Util.showOptionsDialog(ctvWhenIsTheMeetUp.getText().toString(), "Please select one", this,
                    optionsList,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ctvWhenIsTheMeetUp.setText(optionsList[i]);
                            ctvWhenIsTheMeetUp.setTextColor(getResources().getColor(R.color._3459e5));
                            switch (i) {
                                case 0:
                                    llSelectDate.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    llSelectDate.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    });
        } else {
            CharSequence[] optionsList = {getString(R.string.specific_date),
                    getString(R.string.in_the_next_week),
                    getString(R.string.in_the_next_month),
                    getString(R.string.in_the_next_three_months),
                    getString(R.string.in_the_next_six_months)};
            Util.showOptionsDialog(ctvWhenIsTheMeetUp.getText().toString(), "Please select one", this,
                    optionsList,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ctvWhenIsTheMeetUp.setText(optionsList[i]);
                            ctvWhenIsTheMeetUp.setTextColor(getResources().getColor(R.color._3459e5));
                            switch (i) {
                                case 0:
                                    llSelectDate.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    llSelectDate.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    });
        }

    }

    @OnClick(R.id.ctv_select_date)
    void onSelectDateClick() {
        // One Calendar supplies both the dialog's starting day and the minimum date, so the picker
        // opens on today and days before today cannot be chosen.
        final Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the plus one in the log, while the
                        // short-month table is indexed directly. For example, monthOfYear 0 picks
                        // the first short name, giving that name, a space, the day, a comma and
                        // the year.
                        Util.log(this, dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        String month = new DateFormatSymbols().getShortMonths()[monthOfYear];
                        String dateString = month + " " + dayOfMonth + ", " + year;
                        ctvSelectDate.setText(dateString);
                        ctvSelectDate.setTextColor(getResources().getColor(R.color._3459e5));

                    }
                }, currentYear, currentMonth, currentDay);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The binding class wires this method to the region row, but choosing local or travelling
     * removes or replaces that listener, so it is reached only before that choice.
     */
    @OnClick(R.id.ctv_travelling_loc)
    void onTravellingLocClick() {

    }
}
