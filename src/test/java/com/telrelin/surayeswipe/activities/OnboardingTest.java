/*
 * Drives the sign-up and account screens end to end under Robolectric against a stub server whose
 * in-memory Store the tests read and change directly. Each test logs a fresh phone number in
 * through TestServer, builds one activity, taps its views through the TestUi helpers, then checks
 * the next started intent, the latest dialog and the stored server record. When a screen starts
 * another, the test builds the next activity from the captured intent, or hands a result back
 * through the shadow, to follow the chain. Server calls are asynchronous, so steps that wait on
 * them poll with TestServer.waitFor or idle the main looper first. App singletons are reset before
 * every test, while the Store is shared by the whole class.
 */
package com.telrelin.surayeswipe.activities;

import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.clickButton;
import static com.telrelin.surayeswipe.TestUi.clickText;
import static com.telrelin.surayeswipe.TestUi.latestDialog;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.pickOption;
import static com.telrelin.surayeswipe.TestUi.text;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.viewWithText;
import static com.telrelin.surayeswipe.TestUi.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.adapters.PhotosRvAdapter;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.fragments.SettingsFragment;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Date;

/**
 * Complete profile, secret mode, photos, review and safeguards, forced states, deletion.
 * A phone-sized screen: lists inside scroll views lay out only the rows that fit the screen height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OnboardingTest {

    /**
     * The stub server's state, captured once for the class; tests read users, photos and
     * suspensions from it and sometimes write to it to force a server-side condition.
     */
    private static Store server;

    @BeforeClass
    public static void startServer() {
        // Starts the stub server before any test and keeps the Store that start() returns, so
        // every test in the class sees the same accounts map.
        server = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Cached app state such as the stored login would otherwise carry from one test into the
        // next, because each test logs in as a different phone number.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------------------ complete the profile

    @Test
    public void completingTheProfileSavesItAndGoesOnToSecretMode() {
        // A login alone leaves the profile empty, which is why the complete-profile screen starts
        // blank.
        String id = TestServer.loginAs("+15551000601");
        CompleteProfileActivity activity = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_female));
        nameField(activity, R.id.incld_first_name).setText("Nora");
        nameField(activity, R.id.incld_last_name).setText("Haddad");

        clickText(activity, "Birthday");
        DatePickerDialog datePicker = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so 1995, 4, 5 is the fifth of May and is saved as
        // "1995-05-05".
        datePicker.updateDate(1995, 4, 5);
        click(datePicker.getButton(DialogInterface.BUTTON_POSITIVE));

        clickText(activity, "Height");
        // The test relies on the dialog's starting height plus two inch taps giving 1.78 m, which
        // is asserted both on screen and on the server.
        click(latestDialog().findViewById(R.id.iv_in_up_arrow));
        click(latestDialog().findViewById(R.id.iv_in_up_arrow));
        click(latestDialog().findViewById(R.id.tv_set));
        // The expected text comes from the app's own height formatter, so the check holds whatever
        // unit format that formatter uses.
        assertNotNull(viewWithText(activity.findViewById(R.id.rv_profile_details), Util.getHeightString("1.78")));

        clickText(activity, "Religion");
        pickFromList(activity, ReligionActivity.class, "Catholic");
        clickText(activity, "Religiosity");
        // The religiosity choice is taken from the server's first entry rather than a literal, so
        // the test keeps passing if the seeded names change.
        pickFromList(activity, ReligiosityActivity.class, server.religiosity.get(0).get("name").getAsString());

        click(activity.findViewById(R.id.tv_about_me));
        // The about-me screen is started for a result; the test runs it by hand and forwards its
        // result code and intent back to the caller.
        ShadowActivity.IntentForResult aboutMeRequest = shadowOf(activity).getNextStartedActivityForResult();
        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class, aboutMeRequest.intent).setup().get();
        ((EditText) aboutMe.findViewById(R.id.et_about_me)).setText("I like long walks.");
        // The first title-bar option saves the about-me text and sets the activity result.
        click(optionMenu(aboutMe, 0));
        shadowOf(activity).receiveResult(aboutMeRequest.intent, shadowOf(aboutMe).getResultCode(),
                shadowOf(aboutMe).getResultIntent());
        assertEquals("I like long walks.", ((TextView) activity.findViewById(R.id.tv_about_me)).getText().toString());

        click(optionMenu(activity, 0));
        // Saving talks to the server, so this waits for the navigation that follows a successful
        // save.
        Intent next = waitForNextActivity(activity);

        assertEquals(SecretModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("female", next.getStringExtra("gender"));
        Store.User user = server.users.get(id);
        assertEquals("Nora", user.firstName);
        assertEquals("Haddad", user.lastName);
        assertEquals("female", user.gender);
        assertEquals("1995-05-05", user.birthDate);
        assertEquals("1.78", user.heightInMeters);
        assertEquals("Catholic", user.religion);
        assertEquals(server.religiosity.get(0).get("name").getAsString(), user.religiosity);
        assertEquals("I like long walks.", user.about);
        // Besides the server record, the locally stored login data must show the new first name
        // after the save.
        assertEquals("Nora", Util.getRolData().getFirstName());
    }

    @Test
    public void missingNameOrBirthdayIsAskedForBeforeSaving() {
        String id = TestServer.loginAs("+15551000602");
        CompleteProfileActivity activity = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();

        click(optionMenu(activity, 0));
        // With nothing filled in, validation stops at the first name before any other field is
        // checked.
        assertEquals("Please enter your first name.", message(latestDialog()));

        nameField(activity, R.id.incld_first_name).setText("Sami");
        nameField(activity, R.id.incld_last_name).setText("Khoury");
        click(optionMenu(activity, 0));
        assertEquals("Please enter your birthday.", message(latestDialog()));

        // Runs any posted work so a navigation started late would be seen by the assertion below.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A new login stores an empty first name, so an empty value here means nothing was sent to
        // the server.
        assertEquals("", server.users.get(id).firstName);
    }

    // ------------------------------------------------------------------------------ secret mode

    @Test
    public void secretModeFromSignUpIsSavedAndLeadsToPhotos() {
        String id = TestServer.loginAs("+15551000701");
        // Coming from the complete-profile screen counts as the sign-up path, where the save
        // option is shown from the start.
        SecretModeActivity activity = secretMode(CompleteProfileActivity.class.getCanonicalName());
        assertEquals(View.VISIBLE, optionMenu(activity, 0).getVisibility());

        click(activity.findViewById(R.id.ll_turn_on));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_secret_mode_blue_text).getVisibility());
        click(optionMenu(activity, 0));
        // The save goes to the server and the confirmation dialog appears only once it answers, so
        // this polls for its title.
        TestServer.waitFor(() -> "Secret Mode".equals(title(latestDialog())));
        assertTrue(message(latestDialog()).startsWith("Secret mode is on"));
        assertEquals("1", server.users.get(id).secretMode);
        // Secret mode is written both to the server record and to local preferences.
        assertEquals("1", Util.loadPreferences("secretMode"));

        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), next.getComponent().getClassName());
        // The photos screen is told it follows sign-up and receives the gender passed along the
        // chain.
        assertTrue(next.getBooleanExtra("fromCompleteProfile", false));
        assertEquals("female", next.getStringExtra("gender"));
    }

    @Test
    public void fromSettingsSaveShowsOnlyForAChangeAndClosesOnSuccess() {
        String id = completeAccount("+15551000702", "Hadi");
        TelrelinSwipeActivity main = openSettings();
        clickText(main, "Secret Mode");
        Intent secretModeIntent = shadowOf(main).getNextStartedActivity();
        // Settings passes its own canonical class name as "fromClass", which is what switches the
        // screen into its settings behaviour.
        assertEquals(SettingsFragment.class.getCanonicalName(), secretModeIntent.getStringExtra("fromClass"));
        SecretModeActivity activity = Robolectric.buildActivity(SecretModeActivity.class, secretModeIntent).setup().get();
        // From settings the save option stays hidden until the choice differs from the current
        // setting.
        assertEquals(View.GONE, optionMenu(activity, 0).getVisibility());

        click(activity.findViewById(R.id.ll_turn_on));
        assertEquals(View.VISIBLE, optionMenu(activity, 0).getVisibility());
        // Turning the setting back to its starting value hides the save option again.
        click(activity.findViewById(R.id.ll_turn_off));
        assertEquals(View.GONE, optionMenu(activity, 0).getVisibility());

        click(activity.findViewById(R.id.ll_turn_on));
        click(optionMenu(activity, 0));
        TestServer.waitFor(() -> "Secret Mode".equals(title(latestDialog())));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        // From settings a confirmed save finishes the screen instead of moving on to photos.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1", server.users.get(id).secretMode);
    }

    // ------------------------------------------------------------------------------ review profile and safeguards

    @Test
    public void reviewThenSafeguardsGotItMarksTheRulesReadAndOpensTheMainScreen() {
        String id = completeAccount("+15551000901", "Rami");
        // completeAccount leaves the account with a profile and a photo, so the review screen has
        // a name to show.
        ReviewProfileActivity review = Robolectric.buildActivity(ReviewProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewProfileActivity.class)).setup().get();
        assertEquals("Rami", ((TextView) review.findViewById(R.id.tv_name)).getText().toString());

        click(review.findViewById(R.id.ll_review_safeguard));
        SafeguardsActivity safeguards = Robolectric.buildActivity(SafeguardsActivity.class,
                waitForNextActivity(review)).setup().get();
        View gotIt = safeguards.findViewById(R.id.tv_got_it);
        // The got-it button stays invisible until the last rule page is reached.
        assertEquals(View.INVISIBLE, gotIt.getVisibility());
        ViewPager pager = safeguards.findViewById(R.id.pager);
        // One pager page per rule stored on the server.
        assertEquals(server.rules.size(), pager.getAdapter().getCount());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, gotIt.getVisibility());

        click(gotIt);
        assertEquals("No Screenshots of Users!", title(latestDialog()));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent next = waitForNextActivity(safeguards);
        assertEquals(TelrelinSwipeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromSafeguardScreen", false));
        // The flags are masked so the check needs both bits set while other flags may also be
        // present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Confirming the screenshot warning marks the rules as read on the server.
        assertEquals("1", server.users.get(id).didReadRules);

        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class, next).setup().get();
        // The dot tabs appear once cards have loaded, showing the main screen really started.
        TestServer.waitFor(() -> ((TabLayout) main.findViewById(R.id.tl_dots)).getTabCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_member_name).getVisibility());
    }

    // ------------------------------------------------------------------------------ profile photos

    @Test
    public void aPhotoFromTheDeviceIsAddedAndTheFlowGoesOnToReview() throws IOException {
        String id = TestServer.loginAs("+15551000801");
        PhotosActivity photos = photosScreen();
        click(optionMenu(photos, 0));
        assertEquals("Please add a photo to proceed.", message(latestDialog()));
        latestDialog().dismiss();

        click(photos.findViewById(R.id.ctv_add_photo));
        ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        // A few bytes are written so the picked file is non-empty when the screen reads it.
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        // Hands back the chooser result as if the user had picked this file.
        shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload is asynchronous; the adapter count becomes 1 only after the server reply is
        // shown.
        TestServer.waitFor(() -> photoCount(photos) == 1);
        assertEquals(1, server.photosOf(id).size());
        // The first shown photo must carry the id the server assigned to the upload.
        assertEquals(server.photosOf(id).get(0).id, shownPhoto(photos, 0));
        click(optionMenu(photos, 0));
        assertEquals(ReviewProfileActivity.class.getName(),
                shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void importedPhotosCanBeMadePrimaryAndDeleted() {
        String id = TestServer.loginAs("+15551000802");
        String base = System.getProperty("surayeswipe.server");
        // Lists two image URLs on the stub server; the test later waits for exactly two imported
        // rows, and the property is cleared in finally.
        System.setProperty("surayeswipe.facebook.photos", base + "fb/one.jpg," + base + "fb/two.jpg");
        try {
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
            // A token expiring an hour ahead, at 3600000 ms, counts as a current login for the
            // import.
            AccessToken.setCurrentAccessToken(new AccessToken("EAAtest", "app", "155510800002",
                    new Date(System.currentTimeMillis() + 3600000)));
            PhotosActivity photos = photosScreen();
            click(photos.findViewById(R.id.ctv_import_facebook));
            RecyclerView fbPhotos = photos.findViewById(R.id.rv_fb_photos);
            // Imported rows load asynchronously, so the wait is on child count before tapping
            // them.
            TestServer.waitFor(() -> fbPhotos.getChildCount() == 2);
            click(fbPhotos.getChildAt(0));
            TestServer.waitFor(() -> photoCount(photos) == 1);
            click(fbPhotos.getChildAt(1));
            TestServer.waitFor(() -> photoCount(photos) == 2);
            String first = server.photosOf(id).get(0).id;
            String second = server.photosOf(id).get(1).id;

            // Taps the second photo, which opens the options dialog for that photo.
            click(((RecyclerView) photos.findViewById(R.id.rv_photos)).getChildAt(1).findViewById(R.id.iv_photo));
            pickOption("Make Primary Photo");
            // After the swap the former second photo is shown first and is first on the server
            // too.
            TestServer.waitFor(() -> second.equals(shownPhoto(photos, 0)));
            assertEquals(second, server.photosOf(id).get(0).id);

            // Position 1 now holds the originally first photo, so this deletes it and leaves only
            // the second.
            click(((RecyclerView) photos.findViewById(R.id.rv_photos)).getChildAt(1).findViewById(R.id.iv_photo));
            pickOption("Delete Photo");
            assertEquals("Are you sure you want to delete this photo?", message(latestDialog()));
            clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
            TestServer.waitFor(() -> photoCount(photos) == 1);
            assertEquals(second, shownPhoto(photos, 0));
            assertEquals(1, server.photosOf(id).size());
            // The deleted photo's id must be gone from the server's global photo list, not just
            // from this user.
            assertTrue(server.photos.stream().noneMatch(p -> p.id.equals(first)));
        } finally {
            System.clearProperty("surayeswipe.facebook.photos");
            // Clears the token so later tests do not start with a Facebook session.
            AccessToken.setCurrentAccessToken(null);
        }
    }

    // ------------------------------------------------------------------------------ server-forced account states

    @Test
    public void anAccountDeletedElsewhereIsLoggedOut() {
        String id = completeAccount("+15551001001", "Omar");
        // Deletes the account straight on the server, behind the app's back, before the main
        // screen opens.
        TestServer.post("deleteAccount", "id", id, "reason", "Deleted from another phone");
        TelrelinSwipeActivity main = openMainScreen();

        Intent next = waitForNextActivity(main);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Being sent back to sign-up also clears the stored login response.
        assertNull(Util.getRegisterOrLoginResponseVo());
    }

    @Test
    public void anUnfinishedAccountIsSentToTheMissingStep() {
        String id = TestServer.loginAs("+15551001002");
        TelrelinSwipeActivity main = openMainScreen();
        // A bare login with no profile is routed to the complete-profile screen first.
        assertEquals(CompleteProfileActivity.class.getName(), waitForNextActivity(main).getComponent().getClassName());

        // A name, gender and birth date fill the profile but leave the account without photos.
        TestServer.post("editProfile", "user_id", id, "firstName", "Lina", "gender", "female", "birthDate", "1994-01-02");
        TelrelinSwipeActivity second = openMainScreen();
        TestServer.waitFor(() -> "Photos".equals(title(latestDialog())));
        assertEquals("You current have no photos. Please add a photo to proceed.", message(latestDialog()));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(PhotosActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // With a photo added, the next missing step is the review screen.
        TestServer.post("uploadUserPhoto", "user_id", id, "photoUrl", "http://127.0.0.1/lina.jpg");
        TelrelinSwipeActivity third = openMainScreen();
        assertEquals(ReviewProfileActivity.class.getName(), waitForNextActivity(third).getComponent().getClassName());
        assertTrue(third.isFinishing());
    }

    @Test
    public void aFacebookDeauthorisationEndsTheSessionAfterItsDialog() {
        // Logs in through the Facebook sign-up path and saves the reply as the device's stored
        // login.
        Util.saveRegisterOrLoginResponseIntoSp(TestServer.post("wsregisterOrLogin", "id", "155510100003",
                "facebook_token", "EAAx", "deviceToken", "test", "signupMethod", "1"));
        String id = Util.getLoggedInUserId();
        TestServer.post("editProfile", "user_id", id, "firstName", "Karim", "gender", "male", "birthDate", "1991-06-07");
        // Sets the flag straight in the Store so the next server answer reports the
        // deauthorisation.
        server.users.get(id).facebookDeauthorized = true;
        TelrelinSwipeActivity main = openMainScreen();

        TestServer.waitFor(() -> "FacebookDeauthorize".equals(message(latestDialog())));
        // Nothing is started until the deauthorisation dialog is confirmed.
        assertNull(shadowOf(main).getNextStartedActivity());
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SignUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(Util.getRegisterOrLoginResponseVo());
    }

    // ------------------------------------------------------------------------------ banned or suspended notice

    @Test
    public void aSuspendedAccountSeesTheNotice() {
        String id = completeAccount("+15551001101", "Tarek");
        // An end date a week ahead keeps the suspension active when the main screen checks it.
        String endDate = LocalDate.now().plusDays(7).toString();
        suspend(id, endDate, "Rude messages", "0");
        BannedActivity banned = openBannedNotice();

        // The expected date text uses the app's own date converter from the stored format to the
        // displayed one.
        assertEquals("Your account has been suspended until "
                        + Util.changeDateFormat(endDate, "yyyy-MM-dd", "MMM dd, yyyy") + ".",
                ((TextView) banned.findViewById(R.id.tv_banned_message)).getText().toString());
        assertEquals("Reason: Rude messages", ((TextView) banned.findViewById(R.id.tv_banned_reason)).getText().toString());
        click(banned.findViewById(R.id.tv_become_a_member));
        Intent next = shadowOf(banned).getNextStartedActivity();
        TelrelinSwipeActivity membership = Robolectric.buildActivity(TelrelinSwipeActivity.class, next).setup().get();
        assertEquals("Membership", text(membership, R.id.action_bar_title));
    }

    @Test
    public void aPermanentSuspensionOffersNoWayBack() {
        String id = completeAccount("+15551001102", "Fadi");
        // An empty end date and reason with the permanent flag "1" give the permanent notice.
        suspend(id, "", "", "1");
        BannedActivity banned = openBannedNotice();

        assertEquals("Your account has been permanently suspended.",
                ((TextView) banned.findViewById(R.id.tv_banned_message)).getText().toString());
        assertEquals(View.GONE, banned.findViewById(R.id.tv_banned_reason).getVisibility());
        assertEquals(View.GONE, banned.findViewById(R.id.tv_become_a_member).getVisibility());
    }

    // ------------------------------------------------------------------------------ delete my account

    @Test
    public void deletingTheAccountFromSettingsReturnsToSignUp() {
        String id = completeAccount("+15551001201", "Yara");
        TelrelinSwipeActivity main = openSettings();
        clickText(main, "Delete Account");
        assertEquals("Why not just take a break instead?", title(latestDialog()));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) delete.findViewById(R.id.et_reason)).setText("I met someone here, thank you all");
        click(delete.findViewById(R.id.ll_delete_account));

        Intent next = waitForNextActivity(delete);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // user(id) answers null for the deleted account while the raw users map still holds the
        // record with its reason.
        assertNull(server.user(id));
        assertEquals("I met someone here, thank you all", server.users.get(id).deleteReason);
        assertNull(Util.getRegisterOrLoginResponseVo());
    }


    @Test
    public void poorReasonsAreAskedToBeImproved() {
        String id = TestServer.loginAs("+15551001202");
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        EditText reason = activity.findViewById(R.id.et_reason);
        // Each pair is a reason and the title of the dialog it should raise: an empty text, a
        // short phrase and a single long word are each refused.
        String[][] cases = {
                {"", "We want your feedback"},
                {"Too busy now", "Can't you say more?"},
                {"Nothanksnothanksnothanks", "Huh?"}};
        for (String[] c : cases) {
            reason.setText(c[0]);
            click(activity.findViewById(R.id.ll_delete_account));
            // Runs the posted validation work before reading the dialog it shows.
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], title(latestDialog()));
            // Dismissing keeps the next case from reading the previous case's dialog.
            latestDialog().dismiss();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of the refused reasons reached the server, so the account still exists.
        assertNotNull(server.user(id));
    }

    // ------------------------------------------------------------------------------ helpers

    /** A fresh account with a complete profile and one photo, logged in on this device. */
    private static String completeAccount(String phone, String firstName) {
        // Logs in once to create the account and learn its id.
        String id = TestServer.loginAs(phone);
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "lastName", "Test",
                "gender", "male", "birthDate", "1990-03-04", "heightInMeters", "1.80");
        TestServer.post("uploadUserPhoto", "user_id", id, "photoUrl", "http://127.0.0.1/photo.jpg");
        // Logs in again so the device's stored login reflects the edited profile and the photo.
        return TestServer.loginAs(phone);
    }

    /** The main screen as a returning device opens it (tutorial already seen). */
    private static TelrelinSwipeActivity openMainScreen() {
        // commit writes synchronously, so the flag is stored before the activity reads
        // preferences.
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).commit();
        return Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
    }

    /** The main screen with its cards loaded, then Settings picked in the drawer. */
    private static TelrelinSwipeActivity openSettings() {
        // Marks the rules read first so the main screen goes straight to cards instead of the
        // rules flow.
        TestServer.post("markRulesRead", "user_id", Util.getLoggedInUserId());
        TelrelinSwipeActivity main = openMainScreen();
        // Waits for either loaded card tabs or the empty-state text, since an account may have no
        // cards to show.
        TestServer.waitFor(() -> ((TabLayout) main.findViewById(R.id.tl_dots)).getTabCount() > 0
                || main.findViewById(R.id.sadText).getVisibility() == View.VISIBLE);
        clickText(main.findViewById(R.id.rv_menu_items), "Settings");
        return main;
    }

    /**
     * Writes a suspension straight into the Store, replacing any earlier one for the same user.
     */
    private static void suspend(String userId, String endDate, String reason, String isPermaBan) {
        Store.Suspension suspension = new Store.Suspension();
        suspension.userId = userId;
        suspension.endDate = endDate;
        suspension.reason = reason;
        suspension.isPermaBan = isPermaBan;
        server.suspensions.put(userId, suspension);
    }

    private static BannedActivity openBannedNotice() {
        TelrelinSwipeActivity main = openMainScreen();
        // The main screen is expected to redirect at once to the banned notice and finish itself.
        Intent next = waitForNextActivity(main);
        assertEquals(BannedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        return Robolectric.buildActivity(BannedActivity.class, next).setup().get();
    }

    /** The photos screen as the sign-up chain opens it, with the first photo list loaded. */
    private static PhotosActivity photosScreen() {
        // The extras match those the sign-up chain passes, so the screen behaves as in sign-up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class)
                .putExtra("gender", "male").putExtra("fromCompleteProfile", true);
        PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class, intent).setup().get();
        // Lets the first photo-list load finish before the test inspects the screen.
        ShadowLooper.idleMainLooper();
        return photos;
    }

    private static int photoCount(PhotosActivity photos) {
        // Uses the adapter's item count, which counts every photo whether or not its row has been
        // laid out.
        return ((RecyclerView) photos.findViewById(R.id.rv_photos)).getAdapter().getItemCount();
    }

    private static String shownPhoto(PhotosActivity photos, int position) {
        RecyclerView rvPhotos = photos.findViewById(R.id.rv_photos);
        // Tapping a photo makes the adapter record its id and opens an options dialog, which is
        // dismissed again.
        click(rvPhotos.getChildAt(position).findViewById(R.id.iv_photo));
        String id = ((PhotosRvAdapter) rvPhotos.getAdapter()).getClickedImageViewPhotId();
        latestDialog().dismiss();
        return id;
    }

    private static SecretModeActivity secretMode(String fromClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecretModeActivity.class)
                .putExtra("title", "Secret Mode").putExtra("fromClass", fromClass).putExtra("gender", "female");
        return Robolectric.buildActivity(SecretModeActivity.class, intent).setup().get();
    }

    private static EditText nameField(Activity activity, int includeId) {
        // Both name fields are includes of one layout, so the include is looked up first to choose
        // between the same inner id.
        return activity.findViewById(includeId).findViewById(R.id.et_name_field);
    }

    private static View optionMenu(Activity activity, int position) {
        // The position counts the option menus of the screen's common title bar.
        return ((CommonTitleBar) activity.findViewById(R.id.ctb)).getOptionMenuAt(position);
    }

    /** Opens the picker the caller started for a result, taps the entry and hands the result back. */
    private static void pickFromList(Activity caller, Class<? extends Activity> picker, String entry) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Confirms the caller started the expected picker before running it.
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(picker, request.intent).setup().get();
        // The list fills from the server, so this waits until the entry's text appears.
        TestServer.waitFor(() -> viewWithText(list.getWindow().getDecorView(), entry) != null);
        clickText(list, entry);
        // Picking an entry finishes the picker with a result.
        assertTrue(list.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
        // After the result and a looper idle, the caller must display the chosen entry.
        assertNotNull(viewWithText(caller.getWindow().getDecorView(), entry));
    }
}
