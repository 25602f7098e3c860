/*
 * Exercises profile viewing, editing, reporting and height units under Robolectric against the
 * stub server. Helpers build accounts straight on the server, log the device in as one of them,
 * then open a screen with a hand-made intent or follow the intent a previous screen started.
 * Assertions read displayed texts, header icon visibility, dialog messages and the Store records
 * such as saved users and incidents. The viewer's stored membership is edited locally to show what
 * free, trial and member viewers each see. Lists are forced through a large fixed layout so every
 * row exists before its views are read.
 */
package com.telrelin.surayeswipe.activities;

import static com.telrelin.surayeswipe.TestUi.button;
import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.latestDialog;
import static com.telrelin.surayeswipe.TestUi.pickItem;
import static com.telrelin.surayeswipe.TestUi.text;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.fragments.ViewProfileFragment;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/** View my profile, edit it, view another member, report, measurement units. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Every account uses this birth date, so the age row of any profile can be predicted.
     */
    private static final String BIRTH = "1990-01-15";
    /**
     * Counts whole years from the birth date to today, so the expected age goes up only once the
     * yearly anniversary has passed.
     */
    private static final String AGE = String.valueOf(Period.between(LocalDate.parse(BIRTH), LocalDate.now()).getYears());

    @BeforeClass
    public static void startServer() {
        // The server is started once; tests reach its Store through TestServer.start().state()
        // instead of keeping it in a field.
        TestServer.start();
    }

    @Before
    public void forgetSingletons() {
        // Clears cached app state so the stored login of one test cannot leak into another.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------------------------ my own profile

    @Test
    public void myProfileFromTheDrawerShowsStoredDetailsAgeHeightAndPhotos() {
        String me = loginWithProfile("Nour", "female", "1.75", "About Nour", 2);
        // Opens on the legal page, so the later drawer tap is what puts the profile fragment in
        // the container.
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                new Intent().putExtra(IntentKeys.MENU_CLICK_POSITION, TelrelinSwipeActivity.ROW_LEGAL)).setup().get();

        openMyProfileFromDrawer(main);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof ViewProfileFragment);
        assertEquals("Nour", text(main, R.id.tv_name));
        // 1.75 m is about 68.9 inches and shows as 5 ft 9 in; the about text is the last row of
        // one's own profile.
        assertEquals(List.of("5 ft 9 in", AGE, "Boston, MA", "Worcester", "Nurse", "Boston College", "Christian",
                "Religious", "About Nour"), detailRows(main.findViewById(R.id.rv_review_details)));
        RecyclerView photos = main.findViewById(R.id.rv_images);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getItemCount());
        // The eye icon for revealing a hidden name never shows on one's own profile.
        assertEquals(View.GONE, main.findViewById(R.id.iv_eye_icon).getVisibility());
        assertEquals(me, Util.getLoggedInUserId());

        // As when the drawer list scrolls, the photo row's view is bound again to an icon row.
        RecyclerView menu = main.findViewById(R.id.rv_menu_items);
        // The check covers a holder first bound as the photo row, so the round image must be
        // hidden when it is reused for an icon row.
        RecyclerView.ViewHolder reused = menu.findViewHolderForAdapterPosition(TelrelinSwipeActivity.ROW_MY_PROFILE);
        menu.getAdapter().bindViewHolder(reused, TelrelinSwipeActivity.ROW_MY_PROFILE + 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.iv_menu_icon).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.riv_menu_icon).getVisibility());
    }

    // ------------------------------------------------------------------------------------ edit my profile

    @Test
    public void editFromReviewProfileIsSavedOnTheServerAndShownOnReturn() {
        String me = loginWithProfile("Maya", "female", "1.65", "", 1);
        ReviewProfileActivity review = Robolectric.buildActivity(ReviewProfileActivity.class).setup().get();
        assertEquals("Maya", text(review, R.id.tv_name));

        // The edit menu item starts the editor for a result, and the review screen refreshes when
        // that result returns.
        shadowOf(review).clickMenuItem(R.id.action_edit);
        Intent editIntent = shadowOf(review).getNextStartedActivityForResult().intent;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        firstNameField(edit).setText("Rania");
        click(edit.findViewById(R.id.tv_about_me));
        Intent aboutIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Feeds the editor the about-me reply directly, with result code 500 and the text under
        // "Key1", instead of running that screen.
        shadowOf(edit).receiveResult(aboutIntent, 500, new Intent().putExtra("Key1", "Loves hiking"));
        saveAndConfirm(edit);
        Store.User saved = TestServer.start().state().user(me);
        assertEquals("Rania", saved.firstName);
        assertEquals("Loves hiking", saved.about);
        // The save must keep the gender the editor did not change.
        assertEquals("female", saved.gender);

        // Returning RESULT_OK makes the review screen reload and show the new name and about text.
        shadowOf(review).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals("Rania", text(review, R.id.tv_name));
        assertTrue(detailRows(review.findViewById(R.id.rv_review_details)).contains("Loves hiking"));
    }

    // ------------------------------------------------------------------------------------ another member's profile

    @Test
    public void freeViewerOpensAMatchProfileFromTheMatchScreen() {
        String other = account("Lara", "female", "1.70", "Secret about", 2);
        loginWithProfile("Sami", "male", "1.80", "", 1);
        // Before the profile has arrived, both buttons wait for it.
        SeeYourMatchActivity early = Robolectric.buildActivity(SeeYourMatchActivity.class,
                new Intent().putExtra("memberId", other)).create().get();
        viewWithText(early.getWindow().getDecorView(), "View profile").performClick();
        viewWithText(early.getWindow().getDecorView(), "Send a message").performClick();
        // Neither button starts anything before the profile has loaded.
        assertNull(shadowOf(early).getNextStartedActivity());

        SeeYourMatchActivity match = Robolectric.buildActivity(SeeYourMatchActivity.class,
                new Intent().putExtra("memberId", other)).setup().get();
        TestServer.waitFor(() -> text(match, R.id.otherUserName).length() > 0);
        // A free viewer sees a placeholder name instead of the member's first name.
        assertEquals("Sureta", text(match, R.id.otherUserName));

        click(viewWithText(match.getWindow().getDecorView(), "View profile"));
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class,
                shadowOf(match).getNextStartedActivity()).setup().get();

        assertEquals("Sureta", text(profile, R.id.tv_name));
        // 1.70 m is about 66.9 inches, giving 5 ft 7 in; the about row is absent for a free
        // viewer.
        assertEquals(List.of("5 ft 7 in", AGE, "Boston, MA", "Worcester", "Nurse", "Boston College", "Christian",
                "Religious"), detailRows(profile.findViewById(R.id.rv_review_details)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_review_safeguard).getVisibility());
        RecyclerView photos = profile.findViewById(R.id.rv_images);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getItemCount());

        // The list needs a measured layout before getChildAt can return the second photo's row.
        layout(photos);
        click(photos.getChildAt(1).findViewById(R.id.iv_photo));
        PostImagesViewPagerActivity viewer = Robolectric.buildActivity(PostImagesViewPagerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The viewer opens on the tapped photo, and the left arrow moves one back.
        assertEquals("2 of 2", text(viewer, R.id.tv_title));
        click(viewer.findViewById(R.id.ll_left_arrow));
        assertEquals("1 of 2", text(viewer, R.id.tv_title));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_report).getVisibility());
    }


    @Test
    public void editFromMyProfileEditIconIsShownOnReturn() {
        String me = loginWithProfile("Yara", "female", "1.68", "", 0);
        // The profile is opened as the logged-in user's own, coming from the group screen.
        ViewProfileActivity profile = openProfileFrom(me, GroupProfileActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_edit_profile).getVisibility());

        click(profile.findViewById(R.id.iv_edit_profile));
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        firstNameField(edit).setText("Yasmin");
        saveAndConfirm(edit);

        assertEquals("Yasmin", TestServer.start().state().user(me).firstName);
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // Reads through the controller kept by openProfileFrom, after the looper has run the
        // reload.
        assertEquals("Yasmin", text(profileController.get(), R.id.tv_name));
    }

    @Test
    public void editFromSettingsOpensTheEditorOnTheStoredProfile() {
        String me = loginWithProfile("Leen", "female", "1.62", "", 0);
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                new Intent().putExtra(IntentKeys.MENU_CLICK_POSITION, TelrelinSwipeActivity.ROW_SETTINGS)).setup().get();
        clickSettingsRow(main, "Edit Profile");
        Intent editIntent = shadowOf(main).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        assertEquals("Leen", firstNameField(edit).getText().toString());

        firstNameField(edit).setText("Lena");
        saveAndConfirm(edit);
        assertEquals("Lena", TestServer.start().state().user(me).firstName);
        // Saving from settings also updates the stored login data on the device.
        assertEquals("Lena", Util.getRolData().getFirstName());
    }

    @Test
    public void editRefusesAnEmptyFirstNameAndKeepsTheServerProfile() {
        String me = loginWithProfile("Rima", "female", "1.62", "", 0);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A name of spaces alone counts as empty.
        firstNameField(edit).setText("  ");
        click(viewWithText(edit.findViewById(R.id.ll_option_menu), "Save"));

        assertEquals("Please enter your first name.", dialogMessage());
        assertFalse(edit.isFinishing());
        // The refused save left the server's first name untouched.
        assertEquals("Rima", TestServer.start().state().user(me).firstName);
    }

    @Test
    public void viewerTier_freeSeesHiddenNameAndAbout_trialSeesName_memberSeesAll() {
        String other = account("Lara", "female", "1.70", "Secret about", 0);
        loginWithProfile("Sami", "male", "1.80", "", 0);

        // A null source opens the profile as from a card.
        ViewProfileActivity free = openProfileFrom(other, null);
        assertEquals("Sureta", text(free, R.id.tv_name));
        assertFalse(detailRows(free.findViewById(R.id.rv_review_details)).contains("Secret about"));
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_review_safeguard).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_eye_icon).getVisibility());
        click(free.findViewById(R.id.iv_eye_icon));
        assertEquals("See Name", title(latestDialog()));
        assertEquals("You must be a member or the other user must be a premium member in order to see the other user's name.",
                dialogMessage());
        click(button(latestDialog(), AlertDialog.BUTTON_POSITIVE));
        // Confirming the see-name dialog finishes the profile with RESULT_OK.
        assertTrue(free.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(free).getResultCode());

        // Membership "1" with isTrial 1 is the trial viewer: the real name shows but the about
        // text stays hidden.
        storeViewer("1", 1);
        ViewProfileActivity trial = openProfileFrom(other, null);
        assertEquals("Lara", text(trial, R.id.tv_name));
        assertFalse(detailRows(trial.findViewById(R.id.rv_review_details)).contains("Secret about"));

        // Membership "3" without trial sees everything, and the safeguard and eye controls are
        // gone.
        storeViewer("3", 0);
        ViewProfileActivity member = openProfileFrom(other, null);
        assertEquals("Lara", text(member, R.id.tv_name));
        assertTrue(detailRows(member.findViewById(R.id.rv_review_details)).contains("Secret about"));
        assertEquals(View.GONE, member.findViewById(R.id.ll_review_safeguard).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.iv_eye_icon).getVisibility());
    }

    @Test
    public void beAMember_offersMembershipFromMeetupAndGroupScreens() {
        String other = account("Hiba", "female", "1.66", "", 0);
        loginWithProfile("Karim", "male", "1.80", "", 0);
        // The same membership offer is checked from each of the three screens in turn.
        for (Class<?> source : new Class<?>[]{ViewMeetUpActivity.class, MeetupProfileActivity.class, GroupProfileActivity.class}) {
            ViewProfileActivity profile = openProfileFrom(other, source);
            click(profile.findViewById(R.id.ll_review_safeguard));
            // The expected text uses a typographic apostrophe, which must match exactly.
            assertEquals("You or the other user must be a member to see the other user\u2019s biographical details.",
                    dialogMessage());
            click(button(latestDialog(), AlertDialog.BUTTON_POSITIVE));
            assertEquals(MembershipActivity.class.getName(),
                    shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void headerButtonsFollowTheScreenThatOpenedTheProfile() {
        String other = account("Rana", "female", "1.66", "", 0);
        String me = loginWithProfile("Fadi", "male", "1.80", "", 0);
        // A bare activity serves as host so navigate's started intent can be captured and
        // replayed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Member member = member(other);

        // Each navigate call differs only in its flags and source class, and the header icons
        // shown must follow them.
        ViewProfileActivity.navigate(host, member, true, null, false, null);
        assertHeader(open(host), R.id.iv_wheel, R.id.iv_chat_switch, R.id.iv_report_profile);
        ViewProfileActivity.navigate(host, member, false, null, true, null);
        assertHeader(open(host), R.id.iv_back, R.id.iv_chat_switch, R.id.iv_report_profile);
        ViewProfileActivity.navigate(host, member, false, null, false, GroupProfileActivity.class);
        assertHeader(open(host), R.id.iv_back, R.id.iv_report_profile);
        // One's own profile shows back and edit but no report, and hides the safeguard row.
        ViewProfileActivity.navigate(host, member(me), false, null, false, MeetupProfileActivity.class);
        ViewProfileActivity own = open(host);
        assertHeader(own, R.id.iv_back, R.id.iv_edit_profile);
        assertEquals(View.GONE, own.findViewById(R.id.ll_review_safeguard).getVisibility());
    }

    @Test
    public void hiddenBirthDateAndBlankReligionAreLeftOut() {
        String other = account("Nada", "female", "1.70", "", 0);
        // Hiding the birth date drops the age row, and "blank" religion and religiosity drop both
        // rows; the empty about text adds none.
        TestServer.post("editProfile", "user_id", other, "DOBHidden", "1", "religion", "blank", "religiosity", "blank");
        loginWithProfile("Adam", "male", "1.80", "", 0);
        ViewProfileActivity profile = openProfileFrom(other, null);
        assertEquals(List.of("5 ft 7 in", "Boston, MA", "Worcester", "Nurse", "Boston College"),
                detailRows(profile.findViewById(R.id.rv_review_details)));
    }


    @Test
    public void fromACard_theProfileOpensAndBeAMemberLeadsToTheMembershipPage() {
        loginWithProfile("Bilal", "male", "1.80", "", 1);
        TelrelinSwipeActivity main = openCards();
        main.findViewById(R.id.activity_main_card_stack_view).performClick();
        // Tapping the card stack starts the top member's profile for a result, with the Member
        // under "Key1".
        Intent profileIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Member top = (Member) profileIntent.getSerializableExtra("Key1");
        ActivityController<ViewProfileActivity> profile = Robolectric.buildActivity(ViewProfileActivity.class, profileIntent).setup();

        // The hidden placeholder name depends on the member's gender.
        assertEquals(top.getGender().equals("male") ? "Suraya" : "Sureta", text(profile.get(), R.id.tv_name));
        assertHeader(profile.get(), R.id.iv_telrelin, R.id.iv_report_profile);
        click(profile.get().findViewById(R.id.ll_review_safeguard));
        // On a card profile the safeguard tap sets RESULT_OK at once, with no dialog shown first.
        assertEquals(Activity.RESULT_OK, shadowOf(profile.get()).getResultCode());

        shadowOf(main).receiveResult(profileIntent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // The main screen answers that result by switching to the membership page.
        assertEquals(main.getString(R.string.menu_membership), text(main, R.id.action_bar_title));
    }

    @Test
    public void theCardReportRecordsTheMemberOnTop() {
        String me = loginWithProfile("Ziad", "male", "1.80", "", 1);
        TelrelinSwipeActivity main = openCards();
        main.findViewById(R.id.activity_main_card_stack_view).performClick();
        Member top = (Member) shadowOf(main).getNextStartedActivityForResult().intent.getSerializableExtra("Key1");
        click(main.findViewById(R.id.iv_report));
        // The card's report dialog is a platform AlertDialog, so its title is read through its
        // shadow.
        android.app.AlertDialog dialog = (android.app.AlertDialog) latestDialog();
        assertEquals("What do you want to report?", shadowOf(dialog).getTitle().toString());
        pickItem(dialog, "Fake Profile Suspected");

        TestServer.waitFor(() -> dialogMessage().contains("reported"));
        assertEquals("This user has been reported.", dialogMessage());
        // The incident is recorded against whichever member was on top, with the reason code the
        // test pairs with a fake profile.
        assertNotNull(incident(me, top.getId(), "1"));
    }

    // ------------------------------------------------------------------------------------ report a member or a photo

    @Test
    public void reportingAFakeProfileIsRecordedAndConfirmed() {
        String other = account("Dina", "female", "1.60", "", 1);
        String me = loginWithProfile("Omar", "male", "1.82", "", 1);
        ViewProfileActivity profile = openProfileFrom(other, null);

        chooseReport(profile, "Fake Profile Suspected");

        TestServer.waitFor(() -> dialogMessage().contains("reported"));
        assertEquals("This user has been reported.", dialogMessage());
        assertNotNull(incident(me, other, "1"));
    }


    @Test
    public void photoReportsAreConfirmedAndRecordedWithThePhoto() {
        String other = account("Salma", "female", "1.60", "", 2);
        String me = loginWithProfile("Tarek", "male", "1.82", "", 0);
        ViewProfileActivity profile = openProfileFrom(other, null);

        chooseReport(profile, "Inappropriate Primary Photo");
        // A photo report asks for confirmation before anything is sent.
        assertEquals("Do you want to report this photo as inappropriate?", dialogMessage());
        click(button(latestDialog(), AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor(() -> dialogMessage().contains("photo has been"));
        assertEquals("This photo has been reported.", dialogMessage());
        // The reason code "4" is the one the test pairs with a primary-photo report.
        assertNotNull(incident(me, other, "4"));

        RecyclerView photos = profile.findViewById(R.id.rv_images);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        layout(photos);
        click(photos.getChildAt(1).findViewById(R.id.iv_photo));
        PostImagesViewPagerActivity viewer = Robolectric.buildActivity(PostImagesViewPagerActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        click(viewer.findViewById(R.id.iv_report));
        click(button(latestDialog(), AlertDialog.BUTTON_POSITIVE));
        String secondPhoto = TestServer.start().state().photosOf(other).get(1).id;
        // Reporting from the viewer records the incident with the id of the second photo as stored
        // on the server.
        TestServer.waitFor(() -> TestServer.start().state().incidents.stream().anyMatch(i -> secondPhoto.equals(i.photoId)));
    }

    @Test
    public void ownPhotosHaveNoReportAndAGoneMemberGivesTheServerMessage() {
        String other = account("Ghada", "female", "1.60", "", 0);
        String me = loginWithProfile("Hadi", "male", "1.82", "", 1);
        ReviewProfileActivity review = Robolectric.buildActivity(ReviewProfileActivity.class).setup().get();
        RecyclerView photos = review.findViewById(R.id.rv_images);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        layout(photos);
        click(photos.getChildAt(0).findViewById(R.id.iv_photo));
        PostImagesViewPagerActivity viewer = Robolectric.buildActivity(PostImagesViewPagerActivity.class,
                shadowOf(review).getNextStartedActivity()).setup().get();
        assertEquals("1 of 1", text(viewer, R.id.tv_title));
        // One's own photo offers no report button.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.iv_report).getVisibility());

        ViewProfileActivity profile = openProfileFrom(other, null);
        // The account is deleted after its profile has loaded, so the report reaches the server
        // for a member who is gone.
        TestServer.post("deleteAccount", "id", other, "reason", "leaving the app for good now");
        chooseReport(profile, "Fake Profile Suspected");
        // Waits past the empty state and the report-choice dialog, whose message starts with
        // "What".
        TestServer.waitFor(() -> !dialogMessage().isEmpty() && !dialogMessage().startsWith("What"));
        assertEquals("This profile is no longer available.", dialogMessage());
        // No incident is stored for a member who no longer exists.
        assertEquals(null, incident(me, other, "1"));
    }

    // ------------------------------------------------------------------------------------ measurement units

    @Test
    public void metricChosenInSettingsShowsHeightsInCentimetres() {
        loginWithProfile("Hana", "female", "1.75", "", 0);
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                new Intent().putExtra(IntentKeys.MENU_CLICK_POSITION, TelrelinSwipeActivity.ROW_SETTINGS)).setup().get();
        clickSettingsRow(main, "Measurement");
        pickItem(latestDialog(), "Metric");
        assertEquals("Your preference have been saved.", dialogMessage());

        openMyProfileFromDrawer(main);
        // 1.75 m shows as 175 cm once metric is chosen.
        assertEquals("175 cm", detailRows(main.findViewById(R.id.rv_review_details)).get(0));
    }

    @Test
    public void aReviewRowBoundAgainToAnEmptyReligionShowsNoOtherText() {
        String me = account("Rasha", "female", "1.64", "", 0);
        // An empty religion is stored, which is shown as an empty row.
        TestServer.post("editProfile", "user_id", me, "religion", "");
        // Logs the device in as that account so the review screen shows it.
        TestServer.loginAs(TestServer.start().state().user(me).phone);
        ReviewProfileActivity review = Robolectric.buildActivity(ReviewProfileActivity.class).setup().get();
        RecyclerView rows = review.findViewById(R.id.rv_review_details);
        // Finds the empty row by its text; the test depends on such a row being present.
        int religion = detailRows(rows).indexOf("");

        // As when the list scrolls, the height row's view is bound again to the empty religion row.
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(0);
        rows.getAdapter().bindViewHolder(reused, religion);
        // A holder first bound to the height row must show no leftover text once it is bound to
        // the empty religion row.
        assertEquals("", text(reused.itemView, R.id.et_detail_name));
    }

    // ------------------------------------------------------------------------------------ helpers


    /** The main screen on its cards page, once the first card is shown. */
    private static TelrelinSwipeActivity openCards() {
        // commit stores the flag synchronously so the tutorial is skipped.
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).commit();
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        // The first card's member name appears only after the cards have loaded.
        TestServer.waitFor(() -> text(main, R.id.tv_member_name).length() > 0);
        return main;
    }

    private static void openMyProfileFromDrawer(TelrelinSwipeActivity main) {
        RecyclerView menu = main.findViewById(R.id.rv_menu_items);
        layout(menu);
        // After the full layout every drawer row is a child, so the child index equals the adapter
        // position.
        click(menu.getChildAt(TelrelinSwipeActivity.ROW_MY_PROFILE).findViewById(R.id.ll_main));
    }

    private static Member member(String id) {
        // Takes the first entry of the getProfile reply and converts it to a Member with the app's
        // own parser.
        JsonObject data = JsonParser.parseString(TestServer.post("getProfile", "id", id)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        return Util.getSpecificVoObject(data.toString(), Member.class);
    }

    /** The profile as ViewProfileActivity.navigate opens it from the given screen (null: a card). */
    private static ViewProfileActivity openProfileFrom(String id, Class<?> source) {
        // The source class goes into "fromClass" as is, null for a card.
        Intent intent = new Intent().putExtra("Key1", member(id)).putExtra("fromClass", source);
        profileController = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup();
        return profileController.get();
    }

    /**
     * Keeps the last profile controller so a test can reach the activity again after a reload.
     */
    private static ActivityController<ViewProfileActivity> profileController;

    private static ViewProfileActivity open(Activity host) {
        // Builds the profile from the intent the host last started.
        return Robolectric.buildActivity(ViewProfileActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void assertHeader(ViewProfileActivity profile, int... shown) {
        List<Integer> expected = new ArrayList<>();
        for (int id : shown) {
            expected.add(id);
        }
        List<Integer> visible = new ArrayList<>();
        for (int id : new int[]{R.id.iv_telrelin, R.id.iv_back, R.id.iv_wheel, R.id.iv_chat_switch,
                R.id.iv_edit_profile, R.id.iv_report_profile}) {
            if (profile.findViewById(id).getVisibility() == View.VISIBLE) {
                visible.add(id);
            }
        }
        // Visible ids are gathered in the fixed order of the six-id array, so callers must list
        // expected ids in that same order.
        assertEquals(expected, visible);
    }

    /** Makes the stored login a paid ("3") or trial viewer: test-only, the app never does this. */
    private static void storeViewer(String membership, int isTrial) {
        RegisterOrLoginResponseVo login = Util.getRegisterOrLoginResponseVo();
        login.getRolData().setMembership(membership);
        login.getRolData().setIsTrial(isTrial);
        // Saves the edited login back so screens opened afterwards read the new membership.
        Util.saveRegisterOrLoginResponseVoIntoSp(login);
    }

    private static void saveAndConfirm(EditProfileActivity edit) {
        click(viewWithText(edit.findViewById(R.id.ll_option_menu), "Save"));
        // Waits for the server reply dialog before checking its text.
        TestServer.waitFor(() -> !dialogMessage().isEmpty());
        assertEquals("Your profile has been saved.", dialogMessage());
        click(button(latestDialog(), AlertDialog.BUTTON_POSITIVE));
        assertTrue(edit.isFinishing());
        // A confirmed save finishes the editor with RESULT_OK for whichever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    private static void clickSettingsRow(TelrelinSwipeActivity main, String name) {
        RecyclerView settings = main.findViewById(R.id.rv_settings);
        layout(settings);
        for (int i = 0; i < settings.getChildCount(); i++) {
            View row = settings.getChildAt(i);
            // Rows are matched by their exact text; the first match is clicked.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_detail_name)).getText())) {
                click(row.findViewById(R.id.rl_main));
                return;
            }
        }
        // Fails the test when no laid-out row carries that name.
        throw new AssertionError("no settings row " + name);
    }

    /** A server account with a full profile and some photos; the device stays logged out of it. */
    private static String account(String firstName, String gender, String height, String about, int photos) {
        // A fresh counter value gives each account its own phone, for example "+15551100001" for
        // the first.
        String phone = String.format("+155511%05d", nextNumber());
        // Registers through the phone sign-up path without storing the reply on the device.
        String login = TestServer.post("wsregisterOrLogin", "phone", phone, "deviceToken", "test", "signupMethod", "2");
        String id = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "lastName", "Test", "gender", gender,
                "birthDate", BIRTH, "heightInMeters", height, "location", "Boston, MA", "homeTown", "Worcester",
                "jobTitle", "Nurse", "education", "Boston College", "religion", "Christian", "religiosity", "Religious",
                "about", about);
        for (int i = 1; i <= photos; i++) {
            // Photo URLs point at seed images on the stub server, numbered from 1.
            TestServer.post("uploadUserPhoto", "user_id", id,
                    "photoUrl", System.getProperty("surayeswipe.server") + "img/seed/" + i + ".png");
        }
        // Marking the rules read keeps the account from being sent into the rules flow.
        TestServer.post("markRulesRead", "user_id", id);
        return id;
    }

    /** As account(), then logged in on the device (the stored login carries the profile). */
    private static String loginWithProfile(String firstName, String gender, String height, String about, int photos) {
        String id = account(firstName, gender, height, about, photos);
        // Logs in with the phone the Store holds for the new account.
        String phone = TestServer.start().state().user(id).phone;
        TestServer.loginAs(phone);
        return id;
    }

    private static int nextNumber() {
        // The count lives in a JVM system property starting from 0, so each call in the JVM
        // returns the next number, 1 first.
        int n = Integer.getInteger("profilejobs.next", 0) + 1;
        System.setProperty("profilejobs.next", String.valueOf(n));
        return n;
    }

    private static void chooseReport(ViewProfileActivity profile, String choice) {
        click(profile.findViewById(R.id.iv_report_profile));
        // The profile's report dialog is the androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("What do you want to report?", title(dialog));
        pickItem(dialog, choice);
    }

    private static Store.Incident incident(String reporter, String offender, String reason) {
        // Scans every stored incident and returns the first with the same reporter, offender and
        // reason, or null.
        for (Store.Incident i : TestServer.start().state().incidents) {
            if (i.reporter.equals(reporter) && i.offender.equals(offender) && i.reason.equals(reason)) {
                return i;
            }
        }
        return null;
    }

    private static String dialogMessage() {
        Dialog d = latestDialog();
        if (d == null || !d.isShowing()) {
            // Answers an empty string when no dialog is showing, so polling conditions can call
            // contains or isEmpty directly.
            return "";
        }
        TextView message = d.findViewById(android.R.id.message);
        // Dialogs without a standard message view also answer an empty string.
        return message == null ? "" : message.getText().toString();
    }

    private static EditText firstNameField(Activity activity) {
        return activity.findViewById(R.id.incld_first_name).findViewById(R.id.et_name_field);
    }

    private static void layout(View view) {
        // A fixed 1080 by 4000 pixel layout is tall enough for every row to get a child view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The texts of the detail rows the list shows, in order. */
    private static List<String> detailRows(RecyclerView list) {
        // Lays the list out first so all its rows are children in adapter order.
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.et_detail_name)).getText().toString());
        }
        return rows;
    }
}
