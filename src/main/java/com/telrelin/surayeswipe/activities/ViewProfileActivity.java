/*
 * Shows one member's profile. The navigate overloads pack the member, the caller flags, an
 * optional match item and the caller's class into intent extras, and onCreate reads them back.
 * onCreate then ranks the viewer as own profile, free or premium, fills a list of detail rows, and
 * shows or hides the toolbar icons according to where the screen was opened from. ButterKnife
 * binds the click handlers, which open chat, the match list, the edit screen or a report dialog.
 * Report and unmatch requests go through VolleyRequester, and their responses are parsed into
 * NormalResponseVo and shown in dialogs.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ReviewDetailsRvAdapter;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetRulesResponseVo;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.ProfileDetails;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewProfileActivity extends AppCompatActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they are null before that call
     * and again after the binding is unbound.
     */
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.rv_review_details)
    RecyclerView rvReviewDetails;
    @BindView(R.id.iv_eye_icon)
    ImageButton premiumIcon;
    @BindView(R.id.iv_telrelin)
    ImageView ivTelrelin;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.iv_report_profile)
    ImageView ivReportProfile;
    @BindView(R.id.iv_wheel)
    ImageView ivWheel;
    @BindView(R.id.iv_chat_switch)
    ImageView ivChatSwitch;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Clicking this button runs beAMemberToSeeMore. onCreate hides it for premium viewers, for
     * members whose membership is "3", and on your own profile opened from a meetup or group
     * screen.
     */
    @BindView(R.id.ll_review_safeguard)
    LinearLayout bottomButton;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Set once in onCreate, and never null afterwards; MyProfile wins over the logged-in role's
     * membership value.
     */
    Membership membership;
    /**
     * The caller's activity class, or null when the caller used an overload that passes none. Its
     * canonical name picks the toolbar layout and what the bottom button does.
     */
    private Class fromClass;
    private Member member;
    boolean isCurrentUser;
    private boolean isFromChatScreen;
    /**
     * When true, hideName leaves the real first name in place even for a free viewer.
     */
    boolean isMatched;

    /**
     * Forwards to the six-argument form with no match item, not from the match screen and no
     * caller class.
     */
    public static void navigate(Context context, Member member, boolean isFromChatScreen) {
        navigate(context, member, isFromChatScreen, null, false, null);
    }

    /**
     * Each extra key here must match the key onCreate reads; matchItem and fromClass may be null,
     * and Member and Class travel as Serializable extras.
     */
    public static void navigate(Context context, Member member, boolean isFromChatScreen,
                                MatchItem matchItem, boolean isFromMatchScreen, Class<?> fromClass) {
        context.startActivity(
                new Intent(context, ViewProfileActivity.class)
                        .putExtra("Key1", member)
                        .putExtra("fromChatScreen", isFromChatScreen)
                        .putExtra("matchItem", matchItem)
                        .putExtra("fromMatchScreen", isFromMatchScreen)
                        .putExtra("fromClass", fromClass)
        );
    }

    /**
     * Same as the six-argument form, but with no match item and no caller class.
     */
    public static void navigate(Context context, Member member, boolean isFromChatScreen, boolean isFromMatchScreen) {
        navigate(context, member, isFromChatScreen, null, isFromMatchScreen, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps
        // preview. It is set before setContentView so the first frame is already covered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_view_profile);
        // Must follow setContentView; every @BindView field is null until this runs.
        ButterKnife.bind(this);
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", findViewById(R.id.action_bar_title));
        fromClass = (Class) getIntent().getSerializableExtra("fromClass");
        member = (Member) getIntent().getSerializableExtra("Key1");
        // The "Key1" member extra is required; a launch without it fails here when getId is called
        // on null.
        isCurrentUser = member.getId().equals(Util.getLoggedInUserId());
        isFromChatScreen = getIntent().getBooleanExtra("fromChatScreen", false);
        boolean isFromMatchScreen = getIntent().getBooleanExtra("fromMatchScreen", false);
        // Example: viewing another user while the logged-in role membership is "2" gives Premium,
        // while "1" gives Free.
        if (isCurrentUser) {
            membership = Membership.MyProfile;
        } else if (Util.getRolData().getMembership().equals("1")) {
            membership = Membership.Free;
        } else {
            membership = Membership.Premium;
        }
        // The gold emblem only appears for members with "3", and hideName only runs for members
        // without "3", so the two never compete for premiumIcon.
        if (member.getMembership().equals("3")) {
            premiumIcon.setImageResource(R.drawable.gold_emblem);
            premiumIcon.setVisibility(View.VISIBLE);
        }
        if (membership == Membership.Premium || member.getMembership().equals("3")) {
            bottomButton.setVisibility(View.GONE);
        }

        Util.log(this, "member : " + member);
        // Loads the member's photos into rvImages; the name line below starts as the real first
        // name, and hideName may replace it.
        Util.callGetUserPhotosApi(this, member.getId(), member.getGender(), rvImages, false, false);
        tvName.setText(member.getFirstName());
        // Trial and free viewers don't see the "about" text of members with membership other than "3"
        boolean hideDetails = false;
        if (membership != Membership.MyProfile) {
            if (Util.getRolData().getIsTrial() == 1) {
                hideDetails = !member.getMembership().equals("3");
            } else {
                if (membership == Membership.Free && !member.getMembership().equals("3")) {
                    hideDetails = true;
                    hideName();
                }
            }
        }

        // Rows appear in a fixed order. Height always comes first. Age appears only when DOBHidden
        // is "0". Each text field appears only when it is non-empty, and religion and religiosity
        // are also skipped when they are the literal "blank". Every getter used here must return
        // non-null, since length() is called on it.
        ArrayList<ProfileDetails> profileDetailsList = new ArrayList<>();
        profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_height, Util.getHeightString(member.getHeightInMeters())));
        if (member.getDOBHidden().equals("0")) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_birthday, Util.convert2Years(member.getBirthDate())));
        }
        if (member.getLocation().length() > 0) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_location, member.getLocation()));
        }
        if (member.getHomeTown().length() > 0) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_hometown, member.getHomeTown()));
        }
        if (member.getJobTitle().length() > 0) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_job, member.getJobTitle()));
        }
        Util.log(this, "member.getEducation() : " + member.getEducation());
        if (member.getEducation().length() > 0) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_education, member.getEducation()));
        }
        if (member.getReligion().length() > 0 && !member.getReligion().contentEquals("blank")) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_religion, member.getReligion()));
        }
        if (member.getReligiosity().length() > 0 && !member.getReligiosity().contentEquals("blank")) {
            profileDetailsList.add(new ProfileDetails(R.drawable.icon_profile_religiousity, member.getReligiosity()));
        }
        // The about text is always last and the only row gated by hideDetails.
        if (!hideDetails && member.getAbout().length() > 0) {
            profileDetailsList.add(new ProfileDetails(R.drawable.profile_about_icon, member.getAbout()));
        }

        ReviewDetailsRvAdapter reviewDetailsRvAdapter =
                new ReviewDetailsRvAdapter(this, profileDetailsList);
        rvReviewDetails.setAdapter(reviewDetailsRvAdapter);
        rvReviewDetails.setLayoutManager(new LinearLayoutManager(this));

        // Everything starts hidden, and exactly one branch below turns items back on. The order is
        // chat screen first, then match screen, then meetup or group callers, then the default.
        llTitle.setVisibility(View.GONE);
        ivTelrelin.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        ivWheel.setVisibility(View.GONE);
        ivChatSwitch.setVisibility(View.GONE);
        ivEditProfile.setVisibility(View.GONE);
        ivReportProfile.setVisibility(View.GONE);


        if (isFromChatScreen) {
            ivWheel.setVisibility(View.VISIBLE);
            ivChatSwitch.setVisibility(View.VISIBLE);
            ivReportProfile.setVisibility(View.VISIBLE);
        } else if (isFromMatchScreen) {
            ivBack.setVisibility(View.VISIBLE);
            ivChatSwitch.setVisibility(View.VISIBLE);
            ivReportProfile.setVisibility(View.VISIBLE);
        } else if (fromClass != null && (fromClass.getCanonicalName().equals(ViewMeetUpActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(MeetupProfileActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(GroupProfileActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(MeetupMatchMessagesActivity.class.getCanonicalName()))
        ) {
            llTitle.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            // Your own profile opened from a meetup or group screen shows a plain back arrow and
            // the edit icon, with no bottom button.
            if (isCurrentUser) {
                ivBack.setImageResource(R.drawable.actionbar_back);
                bottomButton.setVisibility(View.GONE);
                ivEditProfile.setVisibility(View.VISIBLE);
            } else {
                // Another user's profile swaps the back icon's picture: a chat icon when opened
                // from MeetupMatchMessagesActivity, and a group icon from the other three. A click
                // still runs back().
                ivBack.setImageResource(fromClass.getCanonicalName().equals(MeetupMatchMessagesActivity.class.getCanonicalName()) ?
                        R.drawable.chat_icon : R.drawable.group_white);
                ivReportProfile.setVisibility(View.VISIBLE);
            }
        } else {
            // The default layout shows the title and logo. The logo is also wired to back(), so
            // tapping it closes this screen.
            llTitle.setVisibility(View.VISIBLE);
            ivTelrelin.setVisibility(View.VISIBLE);
            ivReportProfile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the first name with a placeholder chosen by gender. "male" in any letter case gives
     * "Suraya", and any other value gives "Sureta". premiumIcon then becomes the eye icon.
     */
    void hideName() {
        if (isMatched)
            return;

        if (member.getGender().equalsIgnoreCase("male")) {
            tvName.setText("Suraya");
        } else {
            tvName.setText("Sureta");
        }
        // The eye icon next to the hidden name leads to "See Name".
        premiumIcon.setImageResource(R.drawable.eye_icon);
        premiumIcon.setVisibility(View.VISIBLE);
    }

    /**
     * From a meetup or group screen, this shows a dialog whose positive button opens
     * MembershipActivity. Otherwise it returns RESULT_OK to the caller and closes, leaving the
     * caller to act on that result.
     */
    @OnClick(R.id.ll_review_safeguard)
    void beAMemberToSeeMore() {
        Util.log(this, "Be a Member to see more");
        if (fromClass != null && (fromClass.getCanonicalName().equals(ViewMeetUpActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(MeetupProfileActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(GroupProfileActivity.class.getCanonicalName())
                || fromClass.getCanonicalName().equals(MeetupMatchMessagesActivity.class.getCanonicalName()))
        ) {
            Util.showPositiveNegativeDialog(this, "See Profile",
                    "You or the other user must be a member to see the other user\u2019s biographical details.",
                    "Become a Member",
                    v -> MembershipActivity.navigate(this),
                    "OK", null);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Only a status of exactly "true" opens SafeguardsActivity, with the parsed rules object
     * passed as "Key1"; any other status shows a toast.
     */
    private void handleGetRulesResponse(String response) {
        Util.log(this, "response : " + response);
        GetRulesResponseVo getRulesResponseVo = Util.getSpecificVoObject(response, GetRulesResponseVo.class);
        if (getRulesResponseVo.getStatus().equals("true")) {
            Intent intent = new Intent(this, SafeguardsActivity.class);
            intent.putExtra("Key1", getRulesResponseVo);
            startActivity(intent);
        } else {
            Util.customToast(this, "Sorry! Something went wrong! Please Try Again Later.");
        }
    }

    /**
     * Both the back icon and the logo close this screen without setting a result.
     */
    @OnClick({R.id.iv_back, R.id.iv_telrelin})
    void back() {
        Util.log(this, "Back Clicked.");
        finish();
    }

    @OnClick(R.id.iv_wheel)
    void gotoMatchList() {
        SeeTelrelinMatchesFragment.navigate(this);
    }

    /**
     * Passes the "matchItem" extra through, which is null when the caller used an overload without
     * a match item.
     */
    @OnClick(R.id.iv_chat_switch)
    void gotoChatScreen() {
        StyledMessagesActivity.open(this,
                (MatchItem) getIntent().getSerializableExtra("matchItem"),
                false);
        Util.log(this, "gotoChatScreen().");
    }

    /**
     * The positive button ends this screen with RESULT_OK, like the non-meetup branch of
     * beAMemberToSeeMore; the negative button only dismisses.
     */
    @OnClick(R.id.iv_eye_icon)
    void showSeeNameAlert() {
        new AlertDialog.Builder(this)
                .setTitle("See Name")
                .setMessage("You must be a member or the other user must be a premium member in order to see the other user's name.")
                .setPositiveButton("Become a Member", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Util.log(ViewProfileActivity.this, "Become a Member");
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.iv_edit_profile)
    void onEditProfileClick() {
        Util.log(this, "onEditProfileClick()");
        // Request code 500 must match the check in onActivityResult.
        EditProfileActivity.openForResult(this, 500);
    }

    /**
     * A saved edit (request 500) redraws the own profile from the stored login data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == RESULT_OK) {
            // Converts the logged-in role data to a Member by a Gson JSON round trip, so fields
            // map by matching names. DOBHidden is carried over from the member shown before, so
            // the birthday row stays as it was.
            Member edited = Util.getSpecificVoObject(new Gson().toJson(Util.getRolData()), Member.class);
            edited.setDOBHidden(member.getDOBHidden());
            // recreate keeps the same intent, so replacing "Key1" here is what makes the new
            // onCreate show the edited data.
            getIntent().putExtra("Key1", edited);
            recreate();
        }
    }

    /**
     * The dialog's which index maps to list position. 0 is photo, 1 is fake profile and 2 is
     * language. 3 (Unmatch) exists only when the screen came from chat, so case 3 can only fire
     * then.
     */
    @OnClick(R.id.iv_report_profile)
    void reportProfile() {
        Util.log(this, "reportProfile()");
        List<String> items = new ArrayList<>();
        items.add("Inappropriate Primary Photo");
        items.add("Fake Profile Suspected");
        items.add("Inappropriate Profile Language");
        if (isFromChatScreen) {
            items.add("Unmatch");
        }
        CharSequence[] choices = items.toArray(new CharSequence[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("What do you want to report?");
        builder.setItems(choices, (dialog, which) -> {
            switch (which) {
                case 0:
                    Util.showInappropriatePrimaryPhotoDialog(this, member.getId(), true, null);
                    break;
                case 1:
                    // Reports a fake profile with reason "1", sent as a string.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", Util.getLoggedInUserId());
                    params.put("offender", member.getId());
                    params.put("reason", "1");
                    VolleyRequester volleyRequester = new VolleyRequester(this, true, true);
                    volleyRequester.sendJsonObjectRequest("addIncident", params,
                            response -> handleAddIncidentResponse(response)
                    );
                    break;
                case 2:
                    params = new HashMap<>();
                    params.put("user_id", Util.getLoggedInUserId());
                    params.put("offender", member.getId());
                    // Reports inappropriate language with reason "2"; the keys match case 1.
                    params.put("reason", "2");
                    volleyRequester = new VolleyRequester(this, true, true);
                    volleyRequester.sendJsonObjectRequest("addIncident", params,
                            response -> handleAddIncidentResponse(response)
                    );
                    break;
                case 3:
                    // Unmatching uses the keys "id" and "otheruserid", not the user_id/offender
                    // pair used by the reports.
                    params = new HashMap<>();
                    params.put("id", Util.getLoggedInUserId());
                    params.put("otheruserid", member.getId());
                    volleyRequester = new VolleyRequester(this, true, true);
                    volleyRequester.sendJsonObjectRequest("deleteMatch", params,
                            response -> handleDeleteMatchResponse(response)
                    );
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    private void reportPrimaryPicture() {

    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so any other or null status
     * shows the server's message. On success, a local "UNMATCH_LIST_UPDATE" broadcast lets in-app
     * receivers refresh, and the dialog's OK opens the match list.
     */
    private void handleDeleteMatchResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        Util.log(this, "normalResponseVo : " + normalResponseVo);
        boolean isSuccessful = Boolean.parseBoolean(normalResponseVo.getStatus());
        if (isSuccessful) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UNMATCH_LIST_UPDATE"));
            Util.showPositiveDialog(this, "Report", "You have been unmatched.", "OK",
                    dialog -> SeeTelrelinMatchesFragment.navigate(this)
            );
        } else {
            Util.showPositiveDialog(this, "Report", normalResponseVo.getMessage(), "OK", null);
        }
    }

    /**
     * Success uses the same status parse as handleDeleteMatchResponse but only shows a
     * confirmation; a failure shows the server's message.
     */
    private void handleAddIncidentResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        Util.log(this, "normalResponseVo : " + normalResponseVo);
        boolean isSuccessful = Boolean.parseBoolean(normalResponseVo.getStatus());
        if (isSuccessful) {
            Util.showPositiveDialog(this, "Report", "This user has been reported.", "OK", null);
        } else {
            Util.showPositiveDialog(this, "Report", normalResponseVo.getMessage(), "OK", null);
        }
    }

    /**
     * The viewer's standing toward the shown profile, decided once in onCreate.
     */
    enum Membership {
        MyProfile, Free, Premium
    }
}
