/*
 * Collects and saves the user's profile. loadStoredProfile fills the values map from the stored
 * login data, and populateDetails turns that map into the two detail lists and the About Me text.
 * Row taps open a date or height dialog or a picker screen whose result, through onActivityResult,
 * writes back into values and rebuilds the lists. saveProfile copies the text fields into values,
 * validates them and sends the whole map as the editProfile request; handleEditProfileResponse
 * stores the returned login data before onProfileSaved moves on. getScreenTitle, getSaveText and
 * onProfileSaved are package-private hooks a subclass can override.
 */
package com.telrelin.surayeswipe.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ProfileDetailsRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.HeightPickerDialog;
import com.telrelin.surayeswipe.customviews.MaleFemaleSwitch;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.EditProfileRequestVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.ProfileDetails;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile form of the sign-up chain: gender, names, detail rows (pickers), about me, e-mail and
 * promo code. Saving sends "editProfile" and then goes on to SecretModeActivity with the filled
 * EditProfileRequestVo. EditProfileActivity reuses this screen for later edits.
 */
public class CompleteProfileActivity extends AppCompatActivity {

    // Request codes of the pickers; each answers with result code 500 and the value in "Key1".
    private static final int RELIGION = 100;
    private static final int RELIGIOSITY = 200;
    private static final int ABOUT_ME = 300;
    private static final int LOCATION = 301;
    private static final int HOME_TOWN = 302;
    private static final int JOB_TITLE = 303;
    private static final int EDUCATION = 304;

    /**
     * Row names double as the shown labels and as the values onDetailClick switches on, so
     * renaming one changes both.
     */
    private static final String BIRTHDAY_ROW = "Birthday";
    private static final String HEIGHT_ROW = "Height";
    private static final String LOCATION_ROW = "Location";
    private static final String RELIGION_ROW = "Religion";
    private static final String RELIGIOSITY_ROW = "Religiosity";
    private static final String HOME_TOWN_ROW = "Hometown";
    private static final String JOB_TITLE_ROW = "Job Title";
    private static final String EDUCATION_ROW = "Education";

    @BindView(R.id.mfw)
    MaleFemaleSwitch mfw;
    @BindView(R.id.et_promo_code)
    EditText etPromoCode;
    @BindView(R.id.rv_profile_details)
    RecyclerView rvProfileDetails;
    @BindView(R.id.rv_profile_details2)
    RecyclerView rvProfileDetails2;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;
    @BindView(R.id.tv_optional)
    TextView optionalsTextView;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.iv_email_verified)
    ImageButton emailVerifiedButton;
    @BindView(R.id.iv_validate_promo)
    ImageView validPromoImage;
    @BindView(R.id.incld_first_name)
    LinearLayout incldFirstName;
    @BindView(R.id.incld_last_name)
    LinearLayout incldLastName;

    private EditText etFirstName;
    private EditText etLastName;
    // Profile values under the keys of the stored login data (and of the editProfile request).
    private final HashMap<String, String> values = new HashMap<>();
    /**
     * populateDetails clears and refills these same list instances and then notifies the adapters
     * built over them.
     */
    private final ArrayList<ProfileDetails> detailsAL = new ArrayList<>();
    private final ArrayList<ProfileDetails> detailsAL2 = new ArrayList<>();

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, CompleteProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);
        ButterKnife.bind(this);

        CommonTitleBar commonTitleBar = findViewById(R.id.ctb);
        commonTitleBar.setTitle(getScreenTitle());
        commonTitleBar.addOptionMenuText(getSaveText(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProfile();
            }
        });

        // Both includes use the same inner id, et_name_field, so each lookup is scoped to its own
        // include.
        etFirstName = incldFirstName.findViewById(R.id.et_name_field);
        etLastName = incldLastName.findViewById(R.id.et_name_field);
        etFirstName.setHint("First Name");
        etLastName.setHint("Last Name");

        loadStoredProfile();
        etFirstName.setText(values.get("firstName"));
        etLastName.setText(values.get("lastName"));
        etEmailAddress.setText(values.get("email"));
        // values.get("gender") is never null here because loadStoredProfile put a string under
        // every key; only "male" or "female" is handed to the switch, so an unset gender leaves
        // the switch as it is.
        if (values.get("gender").equals("male") || values.get("gender").equals("female")) {
            mfw.setGender(values.get("gender"));
        }

        // One listener serves both lists and routes by row name.
        ProfileDetailsRvAdapter.OnItemClickListener onItemClickListener = new ProfileDetailsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProfileDetails profileDetails, int position) {
                onDetailClick(profileDetails.getDetailName());
            }
        };
        rvProfileDetails.setLayoutManager(new LinearLayoutManager(this));
        rvProfileDetails.setAdapter(new ProfileDetailsRvAdapter(this, detailsAL));
        ((ProfileDetailsRvAdapter) rvProfileDetails.getAdapter()).setOnItemClickListener(onItemClickListener);
        rvProfileDetails2.setLayoutManager(new LinearLayoutManager(this));
        rvProfileDetails2.setAdapter(new ProfileDetailsRvAdapter(this, detailsAL2));
        ((ProfileDetailsRvAdapter) rvProfileDetails2.getAdapter()).setOnItemClickListener(onItemClickListener);
        tvAboutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutMeActivity.openForResult(CompleteProfileActivity.this, "About Me", values.get("about"), ABOUT_ME);
            }
        });

        // Runs after both adapters exist, because populateDetails notifies them.
        populateDetails();
    }

    String getScreenTitle() {
        return "Complete Profile";
    }

    String getSaveText() {
        return "Next";
    }

    /**
     * Next step after a successful save: the secret mode screen of the sign-up chain.
     */
    void onProfileSaved(EditProfileRequestVo editProfileRequestVo, String message) {
        // Passes this class's canonical name and the switch's current gender on to the secret mode
        // screen.
        SecretModeActivity.navigate(this, getString(R.string.secret_mode),
                CompleteProfileActivity.class.getCanonicalName(), editProfileRequestVo, mfw.getGender());
    }

    /**
     * Takes the stored login data as the starting values; keys the login data lacks stay "".
     */
    private void loadStoredProfile() {
        // Starts empty so that, with no stored login or on a JSON error, every key below still
        // gets a value.
        JSONObject profile = new JSONObject();
        try {
            RolData rolData = Util.getRolData();
            if (rolData != null) {
                // Gson writes RolData using its field names, so the keys below must match those
                // names for a value to be found.
                profile = new JSONObject(new Gson().toJson(rolData));
            }
        } catch (JSONException e) {
            Util.log(this, "loadStoredProfile : " + e);
        }
        String[] keys = {"firstName", "lastName", "gender", "email", "birthDate", "heightInMeters", "location",
                "homeTown", "jobTitle", "education", "religion", "religiosity", "about"};
        for (String key : keys) {
            // optString gives "" for an absent key, so each of the 13 keys ends up holding a
            // non-null string.
            values.put(key, profile.optString(key));
        }
        // "blank" is the server's "not set" value.
        if (values.get("religion").equals("blank")) values.put("religion", "");
        if (values.get("religiosity").equals("blank")) values.put("religiosity", "");
    }

    private void populateDetails() {
        // Both lists are rebuilt from values on every call, so a change to values shows once this
        // runs.
        detailsAL.clear();
        // An empty birth date stays empty; otherwise the stored "yyyy-MM-dd" is shown as "MMM dd,
        // yyyy".
        detailsAL.add(detailRow(R.drawable.icon_profile_birthday, BIRTHDAY_ROW,
                TextUtils.isEmpty(values.get("birthDate")) ? ""
                        : Util.convertDateFromTo(values.get("birthDate"), "yyyy-MM-dd", "MMM dd, yyyy")));
        detailsAL.add(detailRow(R.drawable.icon_profile_height, HEIGHT_ROW, Util.getHeightString(values.get("heightInMeters"))));
        detailsAL.add(detailRow(R.drawable.icon_profile_location, LOCATION_ROW, values.get("location")));
        detailsAL.add(detailRow(R.drawable.icon_profile_religion, RELIGION_ROW, values.get("religion")));
        detailsAL.add(detailRow(R.drawable.icon_profile_religiousity, RELIGIOSITY_ROW, values.get("religiosity")));
        detailsAL2.clear();
        detailsAL2.add(detailRow(R.drawable.icon_profile_hometown, HOME_TOWN_ROW, values.get("homeTown")));
        detailsAL2.add(detailRow(R.drawable.icon_profile_job, JOB_TITLE_ROW, values.get("jobTitle")));
        detailsAL2.add(detailRow(R.drawable.icon_profile_education, EDUCATION_ROW, values.get("education")));
        rvProfileDetails.getAdapter().notifyDataSetChanged();
        rvProfileDetails2.getAdapter().notifyDataSetChanged();

        tvAboutMe.setText(TextUtils.isEmpty(values.get("about")) ? "About Me" : values.get("about"));
    }

    private ProfileDetails detailRow(int drawableLeft, String name, String value) {
        // The row name is passed as both the detail name and the shown label; onDetailClick
        // matches on the detail name.
        return new ProfileDetails(drawableLeft, name, false, name, value);
    }

    private void onDetailClick(String detailName) {
        // A row name with no case here does nothing.
        switch (detailName) {
            case BIRTHDAY_ROW:
                showBirthDatePicker();
                break;
            case HEIGHT_ROW:
                new HeightPickerDialog(this, new HeightPickerDialog.OnHeightSetListener() {
                    @Override
                    public void onHeightSet(String height) {
                        // The dialog's text is stored in meters, the unit of the heightInMeters
                        // key; see toMeters.
                        values.put("heightInMeters", toMeters(height));
                        populateDetails();
                    }
                }).show();
                break;
            case RELIGION_ROW:
                startActivityForResult(new Intent(this, ReligionActivity.class), RELIGION);
                break;
            case RELIGIOSITY_ROW:
                startActivityForResult(new Intent(this, ReligiosityActivity.class), RELIGIOSITY);
                break;
            case LOCATION_ROW:
                AboutMeActivity.openForResult(this, LOCATION_ROW, values.get("location"), LOCATION);
                break;
            case HOME_TOWN_ROW:
                AboutMeActivity.openForResult(this, HOME_TOWN_ROW, values.get("homeTown"), HOME_TOWN);
                break;
            case JOB_TITLE_ROW:
                AboutMeActivity.openForResult(this, JOB_TITLE_ROW, values.get("jobTitle"), JOB_TITLE);
                break;
            case EDUCATION_ROW:
                AboutMeActivity.openForResult(this, EDUCATION_ROW, values.get("education"), EDUCATION);
                break;
        }
    }

    /**
     * Members must be 18 or older, so the picker ends 18 years before today.
     */
    private void showBirthDatePicker() {
        Calendar latest = Calendar.getInstance();
        // This same date is the picker's starting selection as well as its upper limit.
        latest.add(Calendar.YEAR, -18);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months start at 0, hence month + 1; year 1990, month 2, day 5 is stored
            // as "1990-03-05".
            values.put("birthDate", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            populateDetails();
        }, latest.get(Calendar.YEAR), latest.get(Calendar.MONTH), latest.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(latest.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * "5 ft 8 in" (HeightPickerDialog's text) to meters with two decimals, e.g. "1.73".
     */
    private String toMeters(String height) {
        // Splitting "5 ft 8 in" on single spaces gives ["5", "ft", "8", "in"], so feet sit at
        // index 0 and inches at index 2.
        String[] parts = height.split(" ");
        int inches = Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[2]);
        // Worked: 5 ft 8 in is 5 * 12 + 8 = 68 inches, and 68 * 0.0254 = 1.7272 m, printed as
        // "1.73"; Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.2f", inches * 0.0254);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without Done changes nothing; only result code 500 with data is read.
        if (resultCode != 500 || data == null) {
            return;
        }
        String value = data.getStringExtra("Key1");
        // The request code alone decides which key of values takes the returned value.
        switch (requestCode) {
            case RELIGION:
                values.put("religion", value);
                break;
            case RELIGIOSITY:
                values.put("religiosity", value);
                break;
            case ABOUT_ME:
                values.put("about", value);
                break;
            case LOCATION:
                values.put("location", value);
                break;
            case HOME_TOWN:
                values.put("homeTown", value);
                break;
            case JOB_TITLE:
                values.put("jobTitle", value);
                break;
            case EDUCATION:
                values.put("education", value);
                break;
        }
        // The lists are rebuilt even for a request code not matched above.
        populateDetails();
    }

    @OnClick(R.id.iv_email_verified)
    void emailHelpClicked() {
        Util.showAlert(this, "E-mail Address",
                "Your e-mail address is used only to reach you about your account. Other members never see it.");
    }

    @OnClick(R.id.iv_validate_promo)
    void validatePromo() {
        // Only blankness is checked here; the server's message is shown whatever status it
        // carries.
        if (TextUtils.isEmpty(etPromoCode.getText().toString().trim())) {
            Util.showAlert(this, "Promo Code", "Please enter a promo code.");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("promoCode", etPromoCode.getText().toString().trim());
        new VolleyRequester(this).sendJsonObjectRequest("validatePromoCode", params, response -> {
            NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
            if (normalResponseVo == null) {
                Util.showSomethingWentWrongToast(this);
            } else {
                Util.showAlert(this, "Promo Code", normalResponseVo.getMessage());
            }
        });
    }

    private void saveProfile() {
        Util.hideKeyboard(this);
        // Text fields are copied into values, trimmed, before validation, so the checks and the
        // request both see what is on screen.
        values.put("firstName", etFirstName.getText().toString().trim());
        values.put("lastName", etLastName.getText().toString().trim());
        values.put("email", etEmailAddress.getText().toString().trim());
        values.put("gender", mfw.getGender());

        if (TextUtils.isEmpty(values.get("firstName"))) {
            Util.showAlert(this, "First Name", "Please enter your first name.");
            return;
        }
        if (TextUtils.isEmpty(values.get("lastName"))) {
            Util.showAlert(this, "Last Name", "Please enter your last name.");
            return;
        }
        if (TextUtils.isEmpty(values.get("birthDate"))) {
            Util.showAlert(this, BIRTHDAY_ROW, "Please enter your birthday.");
            return;
        }
        // E-mail is optional: only a non-empty address must match Android's EMAIL_ADDRESS pattern.
        if (!TextUtils.isEmpty(values.get("email")) && !Patterns.EMAIL_ADDRESS.matcher(values.get("email")).matches()) {
            Util.showAlert(this, "E-mail Address", "Please enter a valid e-mail address.");
            return;
        }

        // The request sends a copy of values, the 13 profile keys, plus user_id; values itself
        // never gains user_id.
        HashMap<String, String> params = new HashMap<>(values);
        params.put("user_id", Util.getLoggedInUserId());
        // The request object is created here and passed unchanged to onProfileSaved once the save
        // succeeds.
        EditProfileRequestVo editProfileRequestVo = new EditProfileRequestVo();
        new VolleyRequester(this).sendJsonObjectRequest("editProfile", params,
                response -> handleEditProfileResponse(response, editProfileRequestVo));
    }

    /**
     * The answer carries the updated login data under "data"; it replaces the stored one, so the
     * review and profile screens show the new values.
     */
    private void handleEditProfileResponse(String response, EditProfileRequestVo editProfileRequestVo) {
        Util.log(this, "response : " + response);
        RegisterOrLoginResponseVo editProfileResponseVo =
                Util.getSpecificVoObject(response, RegisterOrLoginResponseVo.class);
        if (editProfileResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
            return;
        }
        // status is a string; Boolean.parseBoolean is true only for "true" in any letter case, so
        // anything else shows the server's message and stops.
        if (!Boolean.parseBoolean(editProfileResponseVo.getStatus())) {
            Util.showAlert(this, "", editProfileResponseVo.getMessage());
            return;
        }
        RegisterOrLoginResponseVo registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
        // The stored login is replaced only when one is stored and the answer carries data with a
        // non-empty id; otherwise the old data stays, but the flow still moves on.
        if (registerOrLoginResponseVo != null && editProfileResponseVo.getRolData() != null
                && !TextUtils.isEmpty(editProfileResponseVo.getRolData().getId())) {
            registerOrLoginResponseVo.setRolData(editProfileResponseVo.getRolData());
            Util.saveRegisterOrLoginResponseVoIntoSp(registerOrLoginResponseVo);
        }
        onProfileSaved(editProfileRequestVo, editProfileResponseVo.getMessage());
    }
}
