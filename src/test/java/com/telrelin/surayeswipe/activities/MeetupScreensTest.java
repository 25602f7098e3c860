/*
 * Robolectric tests that drive the meetup screens (gender and travel-region preferences, posting,
 * viewing, responding, sharing interest, invitation preview, unmatching and leaving, help pages)
 * against the stub server that TestServer starts in-process. Each test first builds its data
 * straight on the server with TestServer.post, then calls TestServer.loginAs so the device acts as
 * one of those users. It then builds an activity, works it through the TestUi click, alert and
 * list helpers, and asserts on both the screen and the Store the server writes into. The Store
 * lives for the whole class and is never cleared, so each test uses its own phone numbers and
 * headlines and finds rows by them.
 */
package com.telrelin.surayeswipe.activities;

import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.listeners;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.pickItem;
import static com.telrelin.surayeswipe.TestUi.press;
import static com.telrelin.surayeswipe.TestUi.rowWithText;
import static com.telrelin.surayeswipe.TestUi.settle;
import static com.telrelin.surayeswipe.TestUi.shownAlert;
import static com.telrelin.surayeswipe.TestUi.swipe;
import static com.telrelin.surayeswipe.TestUi.text;
import static com.telrelin.surayeswipe.TestUi.texts;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.waitForAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.TestUi;
import com.telrelin.surayeswipe.chat.ChatTest;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.databinding.ActivityGroupPreviewBinding;
import com.telrelin.surayeswipe.databinding.ActivityMeetupProfileBinding;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The meetup screens driven from their screens against the web-service stand-in. Fresh
 * accounts use the phone prefix +155513; the public account helpers are shared with fragments.MeetupTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetupScreensTest {

    /**
     * The stub server's live state, read directly by assertions through its meetups,
     * meetupPreferences, meetupMatches, notifications and groups maps; it also holds seeded
     * meetups such as "Hike in the White Mountains" that no test creates.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        // Started once for the class, so data written by earlier tests stays visible to later
        // ones; distinct phone numbers keep each test's accounts and preferences apart.
        store = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Runs before every test so app-side singletons from the previous test don't leak in; each
        // test then calls loginAs itself to choose the device's user.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------ shared helpers

    /** A complete fresh account made on the server only (the device stays logged in as before). */
    public static String account(String phone, String firstName, String gender) {
        // The server-assigned id is read from data.id of the register-or-login reply; this id, not
        // the phone, is what every other helper and every Store map is keyed by.
        String id = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone, "deviceToken", "test",
                "signupMethod", "2")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Gives every fresh account the home region "Northeast United States", which the
        // local-post and Reset-to-Home tests later expect to see.
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", gender,
                "birthDate", "1995-05-05", "region", "Northeast United States");
        // Only the server knows this account; a test must still call TestServer.loginAs with the
        // same phone before opening a screen as this user.
        return id;
    }

    /** Group permissions with each member, then a group the leader leads; returns the group id. */
    public static String group(String leaderId, String name, String... memberIds) {
        // Each member's permission code is fetched and then redeemed by the leader, so the leader
        // holds permission for every member before createGroup names them; with no memberIds the
        // loop is skipped and members is sent as an empty string.
        for (String memberId : memberIds) {
            String code = json(TestServer.post("getUserPermissionCode", "user_id", memberId)).get("code").getAsString();
            TestServer.post("addPermittedFriendByCode", "user_id", leaderId, "code", code);
        }
        // Member ids are sent comma-joined, e.g. two members "12" and "13" give "12,13"; the new
        // id is read from group.id in the reply.
        return json(TestServer.post("createGroup", "leader", leaderId, "groupName", name, "aboutGroup", "About " + name,
                "members", String.join(",", memberIds))).getAsJsonObject("group").get("id").getAsString();
    }

    /** Posts a local meetup "in the next month" (as the group when groupId is given); returns its id. */
    public static String meetup(String userId, String groupId, String headline) {
        // A non-null groupId means posting as that group: groupId is sent and individualId is "0";
        // with null it is the reverse and postingAsGroup is "false", e.g. meetup(leader, g,
        // "Picnic x") sends groupId g, individualId "0", postingAsGroup "true".
        boolean asGroup = groupId != null;
        return json(TestServer.post("postMeetup", "groupId", asGroup ? groupId : "0", "individualId", asGroup ? "0" : userId,
                "postingAsGroup", String.valueOf(asGroup), "outsideRegion", "false", "regionName", "Northeast United States",
                "dateOrTimeFrame", "In the next month", "isSpecificDate", "false", "headline", headline,
                "interestedIn", "Coffee", "eventLink", "", "createdBy", userId)).get("id").getAsString();
    }

    /**
     * Parses a reply body as a JSON object; a body that is not a JSON object makes Gson throw,
     * failing the test at the call.
     */
    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Store.Meetup seeded(String headline) {
        // Matches the headline exactly and takes the first hit; get() throws
        // NoSuchElementException when nothing matches, so a post that never reached the server
        // fails here rather than at a later field check.
        return store.meetups.values().stream().filter(m -> m.headline.equals(headline)).findFirst().get();
    }

    // ------------------------------------------------------------------ meetup gender preference

    @Test
    public void genderPreferenceIsSavedAndReturned() {
        String me = account("+15551300291", "Hala", "female");
        TestServer.loginAs("+15551300291");
        MeetUpGenderActivity a = Robolectric.buildActivity(MeetUpGenderActivity.class).setup().get();
        View list = a.findViewById(R.id.rv_meet_up_gender);
        // Two rows are picked; the expected "2,3" is what those two picks produce, checked both in
        // shared preferences through Util and on the server for this user.
        click(rowWithText(list, "Meetup with all girls"));
        click(rowWithText(list, "Mixed group"));
        click(a.findViewById(R.id.ctv_save));
        // Saving goes through the server before the screen finishes, so the test polls for
        // finishing instead of asserting right after the click.
        TestServer.waitFor(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2,3", Util.getSelectedMeetUpGenderIdsFromSp());
        assertEquals("2,3", store.meetupPreferences.get(me).genderIds);
    }

    @Test
    public void savingNoGenderIsRefusedOnScreen() {
        String me = account("+15551300292", "Hiba", "female");
        TestServer.loginAs("+15551300292");
        MeetUpGenderActivity a = Robolectric.buildActivity(MeetUpGenderActivity.class).setup().get();
        // No row is picked before saving, which is the case under test.
        click(a.findViewById(R.id.ctv_save));

        // The refusal appears as an alert titled "Gender"; the screen stays open and the null
        // store entry shows no preference was sent.
        assertEquals("Please select at least one meetup gender preference", message(waitForAlert("Gender")));
        assertFalse(a.isFinishing());
        assertNull(store.meetupPreferences.get(me));
    }

    // ------------------------------------------------------------------ meetup travel regions

    @Test
    public void selectAllOfAContinentAndSave() {
        String me = account("+15551300301", "Rima", "female");
        TestServer.loginAs("+15551300301");
        // The screen gets its title through the "title" extra; the region list itself is loaded
        // from the server.
        RegionActivity a = Robolectric.buildActivity(RegionActivity.class,
                new Intent().putExtra("title", "Travelling Meetup")).setup().get();
        View list = a.findViewById(R.id.rv_regions);
        // Rows only appear once the server reply arrives, so the test waits for one continent
        // header before checking that the others are present.
        TestServer.waitFor(() -> texts(list).contains("EUROPE (INCLUDING RUSSIA)"));
        assertTrue(texts(list).containsAll(List.of("NORTH AMERICA", "SOUTH AMERICA", "OCEANIA", "CENTRAL AND SOUTH AFRICA")));

        // The select-all icon inside the Europe header row selects every region under it; the
        // saved value joins them with "**", giving "Western Europe**Eastern Europe**Northern
        // Europe".
        click(rowWithText(list, "EUROPE (INCLUDING RUSSIA)").findViewById(R.id.iv_select_unselect_all));
        click(a.findViewById(R.id.ctv_button_text));   // the back button reads "Save"
        TestServer.waitFor(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Western Europe**Eastern Europe**Northern Europe", Util.getSelectedMeetUpTravelRegionsFromSp());
        assertEquals("Western Europe**Eastern Europe**Northern Europe", store.meetupPreferences.get(me).regions);
    }

    @Test
    public void resetToHomeHelpRegionInfoAndEmptySave() {
        String me = account("+15551300302", "Dima", "female");
        TestServer.loginAs("+15551300302");
        RegionActivity a = Robolectric.buildActivity(RegionActivity.class,
                new Intent().putExtra("title", "Travelling Meetup")).setup().get();
        View list = a.findViewById(R.id.rv_regions);
        // Waiting on a region row rather than a header makes sure the rows clicked and swiped
        // below exist.
        TestServer.waitFor(() -> texts(list).contains("Western Europe"));
        // The option menu's buttons are reached by position: child 0 is help and child 1 is Reset
        // to Home, so reordering that layout breaks these steps.
        ViewGroup menu = a.findViewById(R.id.ll_option_menu);

        // Saving with nothing selected is refused and nothing is stored.
        click(a.findViewById(R.id.ctv_button_text));
        // Saving with no region picked gives an alert titled "Region"; it must be dismissed before
        // the menu can be used.
        assertEquals("Please select at least one meetup region preference", message(waitForAlert("Region")));
        press(shownAlert(), AlertDialog.BUTTON_POSITIVE);
        assertNull(store.meetupPreferences.get(me));

        // Help icon, then a left swipe on a region row shows what it covers.
        click(menu.getChildAt(0));
        assertEquals("Regions", title(shownAlert()));
        press(shownAlert(), AlertDialog.BUTTON_POSITIVE);
        swipe(rowWithText(list, "Western Europe"), true);
        // Only the start of the message is checked, so the full country list for the row can grow
        // without breaking the test.
        assertTrue(message(waitForAlert("Western Europe")).startsWith("United Kingdom, Ireland"));
        press(shownAlert(), AlertDialog.BUTTON_POSITIVE);

        // Reset to home selects only the user's own region, which is then saved.
        click(rowWithText(list, "New Zealand"));
        click(menu.getChildAt(1));
        press(waitForAlert("Reset to Home"), AlertDialog.BUTTON_POSITIVE);
        click(a.findViewById(R.id.ctv_button_text));
        TestServer.waitFor(a::isFinishing);
        // After the reset only the home region from account() is saved.
        assertEquals("Northeast United States", store.meetupPreferences.get(me).regions);

        // A home region given by its short code resets to that code's own row.
        TestServer.post("editProfile", "user_id", me, "region", "MEAsia");
        // Logging in again lets the device pick up the edited profile before a fresh screen is
        // built.
        TestServer.loginAs("+15551300302");
        RegionActivity again = Robolectric.buildActivity(RegionActivity.class,
                new Intent().putExtra("title", "Travelling Meetup")).setup().get();
        TestServer.waitFor(() -> texts(again.findViewById(R.id.rv_regions)).contains("Middle-East Asia"));
        click(((ViewGroup) again.findViewById(R.id.ll_option_menu)).getChildAt(1));
        press(waitForAlert("Reset to Home"), AlertDialog.BUTTON_POSITIVE);
        click(again.findViewById(R.id.ctv_button_text));
        TestServer.waitFor(again::isFinishing);
        // Shows the code was resolved to the row's name before saving, not stored as given.
        assertEquals("Middle-East Asia", store.meetupPreferences.get(me).regions);
    }

    // ------------------------------------------------------------------ post a meetup

    private static String postAlert(PostAMeetupActivity a) {
        // Taps Post, captures the alert as "title | message" and dismisses it, so one assertion
        // checks which missing field is reported; the alert is read at once without waiting.
        click(a.findViewById(R.id.ctv_post_a_meet_up));
        AlertDialog d = shownAlert();
        String shown = title(d) + " | " + message(d);
        press(d, AlertDialog.BUTTON_POSITIVE);
        return shown;
    }

    @Test
    public void postSoloLocalMeetupShowsForOthers() {
        String me = account("+15551300311", "Salma", "female");
        String other = account("+15551300312", "Omar", "male");
        TestServer.loginAs("+15551300311");
        PostAMeetupActivity a = Robolectric.buildActivity(PostAMeetupActivity.class).setup().get();
        // Each picker opens an item dialog; pickItem chooses by index, so the inline notes give
        // the meaning of each index.
        click(a.findViewById(R.id.ctv_solo_or_group_post));
        pickItem(shownAlert(), 0);                                  // Posting solo
        click(a.findViewById(R.id.ctv_local_or_travelling));
        pickItem(shownAlert(), 0);                                  // Local: my own region
        // Picking Local fills the location with the account's home region without opening the
        // region screen.
        assertEquals("Northeast United States", text(a, R.id.ctv_travelling_loc));
        click(a.findViewById(R.id.ctv_when_is_the_meet_up));
        pickItem(shownAlert(), 1);                                  // To be determined
        ((EditText) a.findViewById(R.id.ctv_headline)).setText("Salma's coffee walk");
        ((EditText) a.findViewById(R.id.ctv_interested_in)).setText("Coffee by the harbour");
        click(a.findViewById(R.id.ctv_post_a_meet_up));

        // A successful post shows an alert titled with the headline; pressing OK finishes the
        // screen.
        AlertDialog posted = waitForAlert("Salma's coffee walk");
        assertEquals("Your meetup has been posted.", message(posted));
        press(posted, AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        Store.Meetup m = seeded("Salma's coffee walk");
        assertEquals(me, m.individualId);
        assertEquals("To be determined", m.dateOrTimeFrame);
        // The reply is split at the "myMeetups" key: for the poster the headline must come after
        // it, for another user before it, so the meetup lists as the poster's own and as an open
        // one for others. This relies on the key order in the reply text.
        assertTrue(TestServer.post("getMeetupsAndMyMeetupsAndGroups", "user_id", me).split("\"myMeetups\"")[1].contains("Salma's coffee walk"));
        assertTrue(TestServer.post("getMeetupsAndMyMeetupsAndGroups", "user_id", other).split("\"myMeetups\"")[0].contains("Salma's coffee walk"));
    }

    @Test
    public void missingFieldsAlertInCodeOrderThenGroupTravellingPost() {
        String me = account("+15551300313", "Nadia", "female");
        String friend = account("+15551300314", "Leila", "female");
        String boss = account("+15551300315", "Yara", "female");
        // Nadia leads her own group and is also a member of Yara's, so the group picker shows her
        // in both its lists.
        String mine = group(me, "Nadia's Walkers", friend);
        group(boss, "Yara's Crew", me);
        TestServer.loginAs("+15551300313");
        PostAMeetupActivity a = Robolectric.buildActivity(PostAMeetupActivity.class).setup().get();

        // Each postAlert shows only the first missing field; filling it and posting again reveals
        // the next, which pins the order of the checks.
        assertEquals("Solo or group post? | Please Select Solo or group post?", postAlert(a));
        click(a.findViewById(R.id.ctv_solo_or_group_post));
        pickItem(shownAlert(), 1);                                  // Posting with a group
        assertEquals("group | Please select a group", postAlert(a));

        // The group picker: a group I don't lead can't be chosen, the one I lead can.
        click(a.findViewById(R.id.ctv_choose_or_create_group));
        // Robolectric records but does not launch the started picker, so the test builds it from
        // the recorded intent and hands its result back with receiveResult.
        Intent toGroups = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<MyGroupsActivity> groupsController = Robolectric.buildActivity(MyGroupsActivity.class, toGroups).setup();
        MyGroupsActivity groups = groupsController.get();
        TestServer.waitFor(() -> texts(groups.findViewById(R.id.rv_other_groups)).contains("Yara's Crew"));
        click(rowWithText(groups.findViewById(R.id.rv_other_groups), "Yara's Crew"));
        // Picking a group she doesn't lead is refused with "Not group Leader" and leaves the
        // choice unset.
        assertEquals("Not group Leader", title(shownAlert()));
        press(shownAlert(), AlertDialog.BUTTON_POSITIVE);
        click(rowWithText(groups.findViewById(R.id.rv_my_groups), "Nadia's Walkers"));
        click(groups.findViewById(R.id.iv_back));
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        shadowOf(a).receiveResult(toGroups, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        assertEquals("Nadia's Walkers", text(a, R.id.ctv_choose_or_create_group));
        // Destroying the picker must unregister its "CREATE_GROUP" listener; listeners counts
        // those still registered.
        groupsController.destroy();
        assertEquals(0, listeners("CREATE_GROUP"));                // the closed picker stops listening

        assertEquals("Local or travelling? | Please Select Local or travelling?", postAlert(a));
        click(a.findViewById(R.id.ctv_local_or_travelling));
        pickItem(shownAlert(), 1);                                  // Travelling
        assertEquals("Region | Please select a region", postAlert(a));

        click(a.findViewById(R.id.ctv_travelling_loc));
        Intent toRegions = shadowOf(a).getNextStartedActivityForResult().intent;
        // The region picker is built from the recorded intent the same way as the group picker.
        PostAMeetupRegionActivity regions = Robolectric.buildActivity(PostAMeetupRegionActivity.class, toRegions).setup().get();
        TestServer.waitFor(() -> texts(regions.findViewById(R.id.rv_regions)).contains("New Zealand"));
        click(rowWithText(regions.findViewById(R.id.rv_regions), "New Zealand"));
        click(regions.findViewById(R.id.iv_back));
        // The picked region comes back as a PostAMeetupRegionStateItem serialized under its own
        // canonical class name.
        PostAMeetupRegionStateItem chosen = (PostAMeetupRegionStateItem) shadowOf(regions).getResultIntent()
                .getSerializableExtra(PostAMeetupRegionStateItem.class.getCanonicalName());
        assertEquals("New Zealand", chosen.getStateName());
        shadowOf(a).receiveResult(toRegions, Activity.RESULT_OK, shadowOf(regions).getResultIntent());

        assertEquals("When are you travelling? | Please select a date or departure time frame", postAlert(a));
        click(a.findViewById(R.id.ctv_when_is_the_meet_up));
        pickItem(shownAlert(), 0);                                  // Specific date
        // Choosing Specific date without entering a date still fails, with the same message but a
        // different title.
        assertEquals("Date or timeframe | Please select a date or departure time frame", postAlert(a));
        click(a.findViewById(R.id.ctv_when_is_the_meet_up));
        pickItem(shownAlert(), 2);                                  // In the next month
        assertEquals("Headline | Please enter a headline", postAlert(a));
        ((EditText) a.findViewById(R.id.ctv_headline)).setText("Walkers go to Auckland");
        assertEquals("Interested in | What are you interested in?", postAlert(a));
        ((EditText) a.findViewById(R.id.ctv_interested_in)).setText("Hiking");
        click(a.findViewById(R.id.ctv_post_a_meet_up));

        // The success alert is titled with the headline, which confirms the post went through
        // before the store is checked.
        press(waitForAlert("Walkers go to Auckland"), AlertDialog.BUTTON_POSITIVE);
        Store.Meetup m = seeded("Walkers go to Auckland");
        assertEquals(mine, m.groupId);
        // Flags posted from the screen are stored as "1", e.g. postingAsGroup and outsideRegion
        // for this travelling group post.
        assertEquals("1", m.postingAsGroup);
        assertEquals("1", m.outsideRegion);
        assertEquals("New Zealand", m.regionName);
        assertEquals("In the next month", m.dateOrTimeFrame);
    }

    // ------------------------------------------------------------------ view a meetup

    private static MeetupProfileActivity openMeetup(MeetupProfileActivity.ComingFrom from, String meetupId, String matchId) {
        // Only the ids: the screen loads the meetup itself.
        Intent intent = new Intent().putExtra(MeetupProfileActivity.ComingFrom.class.getCanonicalName(), from)
                .putExtra("meetupId", meetupId).putExtra("meetupMatchId", matchId);
        // Only the ids and the origin go in the intent; settle then lets the screen's own server
        // load finish before callers read its views.
        MeetupProfileActivity a = Robolectric.buildActivity(MeetupProfileActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static ActivityMeetupProfileBinding binding(MeetupProfileActivity a) {
        // TestUi.binding returns the activity's view binding, typed here as the meetup profile
        // binding.
        return TestUi.binding(a);
    }

    @Test
    public void viewAGroupMeetupWithRowsAndMemberPhotos() {
        account("+15551300321", "Rania", "female");
        TestServer.loginAs("+15551300321");
        // The match id is "0" when the meetup is opened from the plain meetup list.
        MeetupProfileActivity a = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, seeded("Hike in the White Mountains").id, "0");
        ActivityMeetupProfileBinding b = binding(a);

        assertEquals("Hike in the White Mountains", b.ctvHeadline.getText().toString());
        assertEquals("Trail Brothers", b.ctvGroupOrUserName.getText().toString());
        assertEquals(View.GONE, b.acivGroupEmblemIcon.getVisibility());
        List<String> rows = texts(b.rvMeetUpDetails);
        // rows.toString() is the failure message, so a mismatch prints every detail row the list
        // showed.
        assertTrue(rows.toString(), rows.containsAll(List.of("All guys", "Northeast United States",
                "A day hike followed by dinner", "Friends who hike every weekend, rain or shine.")));
        assertEquals(View.VISIBLE, b.llBottom.getVisibility());

        // Tapping a member photo row opens that member's profile, checked only through the class
        // of the next started activity.
        click(rowWithText(b.rvImages, "Karim"));
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soloPostersStayUnnamedForNonMembers() {
        account("+15551300322", "Ruba", "female");
        TestServer.loginAs("+15551300322");
        // Two seeded solo meetups are opened in turn; each checks the poster name shown and one
        // detail row, the second being the event link row.
        MeetupProfileActivity nour = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, seeded("Visiting Boston this spring").id, "0");
        assertEquals("Jordan", binding(nour).ctvGroupOrUserName.getText().toString());
        assertTrue(texts(binding(nour).rvMeetUpDetails).contains("Traveling to Northeast United States"));
        MeetupProfileActivity fadi = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, seeded("Beach volleyball in Bondi").id, "0");
        assertEquals("Avery", binding(fadi).ctvGroupOrUserName.getText().toString());
        assertTrue(texts(binding(fadi).rvMeetUpDetails).contains("https://example.org/bondi-volleyball"));
    }

    // ------------------------------------------------------------------ respond / ask my leader

    @Test
    public void respondingIsGatedAndAMemberAsksTheLeader() {
        // Ziad is a member of Tarek's group and leads none, which sets up the "Not a group Leader"
        // branch below.
        String leader = account("+15551300331", "Tarek", "male");
        String me = account("+15551300332", "Ziad", "male");
        String g = group(leader, "Tarek's Team", me);
        TestServer.loginAs("+15551300332");
        String hike = seeded("Hike in the White Mountains").id;
        MeetupProfileActivity a = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, hike, "0");

        // Alone: neither side is a paid member, so the way leads to Membership.
        click(a.findViewById(R.id.ll_single_message));
        // Responding alone as a non-paying user meets the "Not a Member" gate; its message names
        // the posting group's leader as a guest user.
        AlertDialog gate = waitForAlert("Not a Member");
        assertTrue(message(gate).startsWith("Since the leader of the group posting the meetup is a guest user"));
        press(gate, AlertDialog.BUTTON_POSITIVE);
        // Pressing OK on the gate opens TelrelinSwipeActivity at the ROW_MEMBERSHIP menu position;
        // -1 as the default makes a missing extra fail.
        Intent membership = shadowOf(a).getNextStartedActivity();
        assertEquals(TelrelinSwipeActivity.class.getName(), membership.getComponent().getClassName());
        assertEquals(TelrelinSwipeActivity.ROW_MEMBERSHIP, membership.getIntExtra("menuClickPosition", -1));
        // The gate stops before the server: no match from this user for this meetup exists.
        assertTrue(store.meetupMatches.values().stream().noneMatch(mm -> mm.meetupId.equals(hike) && mm.fromUser.equals(me)));

        // For my group: I lead none, so I may express interest to my leader.
        click(a.findViewById(R.id.ll_multiple_message));
        // On "Not a group Leader" the negative button is the one that sends interest to the
        // leader.
        press(waitForAlert("Not a group Leader"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Your group leader has been told of your interest.", message(waitForAlert("Interest Sent")));
        // The leader gets a "joinMeetupRequest" notification carrying both the meetup id and the
        // member's group id.
        assertTrue(store.notifications.stream().anyMatch(n -> n.toUser.equals(leader) && n.fromUser.equals(me)
                && "joinMeetupRequest".equals(n.type) && n.meetupId.equals(hike) && n.groupId.equals(g)));
    }

    @Test
    public void leaderIsGatedNoGroupIsSentToCreateOneAndTwoLeadersArePicked() {
        // Bilal leads one group, Jad belongs to two groups with different leaders, and Wael is in
        // none; each case is then opened as that user.
        String leader = account("+15551300333", "Bilal", "male");
        String friend = account("+15551300334", "Jad", "male");
        String otherLeader = account("+15551300335", "Fares", "male");
        group(leader, "Bilal's Band", friend);
        String second = group(otherLeader, "Fares' Friends", friend);
        account("+15551300336", "Wael", "male");
        String hike = seeded("Hike in the White Mountains").id;

        // A leader's single group is preselected; responding for it meets the membership gate.
        TestServer.loginAs("+15551300333");
        MeetupProfileActivity asLeader = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, hike, "0");
        // A leader with exactly one led group has it preselected on the screen.
        assertEquals("Bilal's Band", binding(asLeader).ctvSelectedGroupName.getText().toString());
        click(asLeader.findViewById(R.id.ll_multiple_message));
        assertTrue(message(waitForAlert("Not a Member")).endsWith("to respond to the meetup on behalf of your group."));

        // In no group at all: the way to create one.
        TestServer.loginAs("+15551300336");
        MeetupProfileActivity alone = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, hike, "0");
        click(alone.findViewById(R.id.ll_multiple_message));
        press(waitForAlert("Not in a group"), AlertDialog.BUTTON_POSITIVE);
        // The "Not in a group" alert's OK leads to GroupPermissionsActivity, where a group is
        // started.
        assertEquals(GroupPermissionsActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());

        // A member of two groups picks whose leader to ask.
        TestServer.loginAs("+15551300334");
        MeetupProfileActivity member = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, hike, "0");
        click(member.findViewById(R.id.ll_multiple_message));
        press(waitForAlert("Not a group Leader"), AlertDialog.BUTTON_NEGATIVE);
        // With two groups, a "Multiple Groups" list asks which leader to ask; the row is found
        // inside the dialog's own window.
        AlertDialog choose = waitForAlert("Multiple Groups");
        click(rowWithText(choose.getWindow().getDecorView(), "Fares' Friends"));
        waitForAlert("Interest Sent");
        // Only the chosen group's leader is notified; the second check shows Bilal got no join
        // request.
        assertTrue(store.notifications.stream().anyMatch(n -> n.toUser.equals(otherLeader) && n.fromUser.equals(friend)
                && "joinMeetupRequest".equals(n.type) && n.groupId.equals(second)));
        assertTrue(store.notifications.stream().noneMatch(n -> n.toUser.equals(leader) && "joinMeetupRequest".equals(n.type)));
    }

    // ------------------------------------------------------------------ share interest with my group

    @Test
    public void shareInterestWithMyGroup() {
        String leader = account("+15551300341", "Karam", "male");
        String me = account("+15551300342", "Adam", "male");
        group(leader, "Karam's Club", me);
        TestServer.loginAs("+15551300342");
        String hike = seeded("Hike in the White Mountains").id;
        MeetupProfileActivity a = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, hike, "0");

        // The share icon sends a "meetupInterest" notification to the group's leader once the
        // member confirms the alert.
        click(binding(a).ivShareIcon);
        AlertDialog ask = waitForAlert("Share Interest");
        assertTrue(message(ask).endsWith("Only the group leader may send the invitation to meetup."));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your interest has been shared with your group.", message(waitForAlert("Interest")));
        assertTrue(store.notifications.stream().anyMatch(n -> n.toUser.equals(leader) && n.fromUser.equals(me)
                && "meetupInterest".equals(n.type) && n.meetupId.equals(hike)));
    }

    @Test
    public void inNoGroupIsOfferedToCreateOne() {
        account("+15551300343", "Basel", "male");
        TestServer.loginAs("+15551300343");
        MeetupProfileActivity a = openMeetup(MeetupProfileActivity.ComingFrom.meetupList, seeded("Hike in the White Mountains").id, "0");
        // A user in no group gets the same "Not in a group" way out as when responding for a
        // group.
        click(binding(a).ivShareIcon);
        press(waitForAlert("Not in a group"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(GroupPermissionsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ interest popup (rules)

    /** A fresh group's meetup that a fresh solo user has answered (as the server would after a paid response). */
    public static String[] pendingInvitation(String prefix) {
        // Phones are the prefix plus "1", "2" and "3", e.g. prefix "+1555130036" gives leader
        // "+15551300361"; the returned array holds leader, member, solo user, group id, meetup id
        // and match id at indexes 0 to 5.
        String leader = account(prefix + "1", "Lara", "female");
        String member = account(prefix + "2", "Mona", "female");
        String solo = account(prefix + "3", "Sami", "male");
        String g = group(leader, "Lara's Ladies " + prefix, member);
        String m = meetup(leader, g, "Picnic " + prefix);
        // The solo user answers the group's meetup on the server, and the new meetupMatchId in the
        // reply is what the preview screen loads.
        String matchId = json(TestServer.post("meetupInvitationClicked", "user_id", solo, "individualOrGroup", "1",
                "group_id", "0", "meetup_id", m)).get("meetupMatchId").getAsString();
        return new String[]{leader, member, solo, g, m, matchId};
    }

    private static GroupPreviewActivity preview(GroupPreviewActivity.ComingFrom from, String matchId) {
        // Like openMeetup, only the origin and the match id are passed and settle waits for the
        // screen's load.
        Intent intent = new Intent().putExtra(GroupPreviewActivity.ComingFrom.class.getCanonicalName(), from)
                .putExtra("meetupMatchId", matchId);
        GroupPreviewActivity a = Robolectric.buildActivity(GroupPreviewActivity.class, intent).setup().get();
        settle();
        return a;
    }

    @Test
    public void leaderRejectsAndAMemberSharesTheInvitation() {
        String[] p = pendingInvitation("+1555130036");
        TestServer.loginAs("+15551300361");
        // Opened by the leader as an invitation to approve.
        GroupPreviewActivity asLeader = preview(GroupPreviewActivity.ComingFrom.toApprove, p[5]);
        ActivityGroupPreviewBinding b = TestUi.binding(asLeader);
        assertEquals("Sami", b.nameLabel.getText().toString());
        assertEquals("Picnic +1555130036", b.meetupNameLabel.getText().toString());
        // In the approve view the share button is INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, b.shareInviteButton.getVisibility());
        click(b.rejectButton);
        AlertDialog declined = waitForAlert("Invitation Declined");
        // Rejecting writes isApproved "2" to the match before the alert is dismissed; dismissing
        // then finishes the screen.
        assertEquals("2", store.meetupMatches.get(p[5]).isApproved);
        press(declined, AlertDialog.BUTTON_POSITIVE);
        assertTrue(asLeader.isFinishing());

        // A second invitation with its own prefix leaves the rejected match untouched.
        String[] q = pendingInvitation("+1555130037");
        TestServer.loginAs("+15551300372");
        GroupPreviewActivity asMember = preview(GroupPreviewActivity.ComingFrom.nonLeaderNotification, q[5]);
        ActivityGroupPreviewBinding m = TestUi.binding(asMember);
        // A member opened from a notification cannot accept; only sharing is offered.
        assertEquals(View.INVISIBLE, m.acceptButton.getVisibility());
        click(m.shareInviteButton);
        AlertDialog share = waitForAlert("Share Interest");
        // The share alert lists options as rows; picking the group option leads to a second "Share
        // Interest" alert to confirm.
        click(rowWithText(share.getWindow().getDecorView(), "Share interest with group"));
        press(waitForAlert("Share Interest"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(asMember.isFinishing());
        assertTrue(store.notifications.stream().anyMatch(n -> n.toUser.equals(q[0]) && n.fromUser.equals(q[1])
                && "shareInvite".equals(n.type) && n.meetupMatchId.equals(q[5])));
        // Sharing only notifies the leader with "shareInvite"; the match stays pending at "0".
        assertEquals("0", store.meetupMatches.get(q[5]).isApproved);
    }

    // ------------------------------------------------------------------ unmatch or leave

    private static String[] approvedMatch(String prefix) {
        String[] p = pendingInvitation(prefix);
        // The leader (index 0) approves the match directly on the server with
        // shouldApproveOrReject "1".
        TestServer.post("approveOrRejectPendingInvitation", "id", p[5], "shouldApproveOrReject", "1", "user_id", p[0]);
        return p;
    }

    @Test
    public void leaderUnmatchesTheMeetupMatch() {
        String[] p = approvedMatch("+1555130038");
        TestServer.loginAs("+15551300381");
        // Opened from the match list with both the meetup id and the approved match id, which
        // shows the report icon.
        MeetupProfileActivity a = openMeetup(MeetupProfileActivity.ComingFrom.meetupMatchList, p[4], p[5]);
        ActivityMeetupProfileBinding b = binding(a);
        assertEquals(View.VISIBLE, b.ivReportIcon.getVisibility());

        click(b.ivReportIcon);
        press(waitForAlert("Unmatch"), AlertDialog.BUTTON_POSITIVE);
        AlertDialog done = waitForAlert("Unmatched");
        assertEquals("You have unmatched the group.", message(done));
        // Unmatching deletes the match from the store, not just flags it.
        assertNull(store.meetupMatches.get(p[5]));
        press(done, AlertDialog.BUTTON_POSITIVE);
        // Dismissing "Unmatched" opens TelrelinSwipeActivity at the ROW_MEETUPS position.
        Intent meetups = shadowOf(a).getNextStartedActivity();
        assertEquals(TelrelinSwipeActivity.class.getName(), meetups.getComponent().getClassName());
        assertEquals(TelrelinSwipeActivity.ROW_MEETUPS, meetups.getIntExtra("menuClickPosition", -1));
    }

    @Test
    public void aMemberAsksTheLeaderOrLeavesTheGroup() {
        String[] p = approvedMatch("+1555130039");
        TestServer.loginAs("+15551300392");
        // Opened from the meetup's chat, which hands over both groups of the match.
        MeetupMatchMessagesActivity chat = Robolectric.buildActivity(MeetupMatchMessagesActivity.class,
                new Intent().putExtra("Key2", ChatTest.meetupMatchOf(p[1], p[5]))).setup().get();
        click(chat.findViewById(R.id.iv_meetup));
        // The profile is built from the intent the chat screen started, so the chat's extras reach
        // it as in the app.
        MeetupProfileActivity a = Robolectric.buildActivity(MeetupProfileActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        settle();
        ActivityMeetupProfileBinding b = binding(a);

        click(b.ivReportIcon);
        AlertDialog choice = waitForAlert("Unmatch");
        // A member's unmatch only notifies the leader with "unmatchRequest"; the match still
        // exists afterwards.
        assertTrue(message(choice).startsWith("Only your group leader may unmatch."));
        press(choice, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Your group leader has been notified.", message(waitForAlert("Notified")));
        assertTrue(store.notifications.stream().anyMatch(n -> n.toUser.equals(p[0]) && n.fromUser.equals(p[1])
                && "unmatchRequest".equals(n.type)));
        assertNotNull(store.meetupMatches.get(p[5]));

        // Dismisses "Notified" so the next tap opens a fresh "Unmatch" alert.
        press(shownAlert(), AlertDialog.BUTTON_POSITIVE);
        click(b.ivReportIcon);
        // Declining the unmatch request offers "Leave group" instead.
        press(waitForAlert("Unmatch"), AlertDialog.BUTTON_NEGATIVE);
        press(waitForAlert("Leave group"), AlertDialog.BUTTON_POSITIVE);
        // The poll waits for the reply, since an earlier alert may still be the shown one.
        TestServer.waitFor(() -> "You have left the group.".equals(message(shownAlert())));
        // Leaving removes the member from the group's members in the store.
        assertFalse(store.groups.get(p[3]).members.contains(p[1]));
    }

    // ------------------------------------------------------------------ meetup help pages

    @Test
    public void helpMenuOpensEachHelpPage() {
        // Needs no account or login, as the help pages show only fixed texts.
        MeetupInstructionsActivity a = Robolectric.buildActivity(MeetupInstructionsActivity.class).setup().get();
        assertEquals("Welcome to Meetups", text(a, R.id.ctv_title));
        click(a.findViewById(R.id.ctv_my_groups));
        Intent inner = shadowOf(a).getNextStartedActivity();
        // The tapped item's own text is passed as the inner page's "title" extra and shown as that
        // page's title.
        assertEquals(text(a, R.id.ctv_my_groups), inner.getStringExtra("title"));

        MeetupInstructionsInnerActivity page = Robolectric.buildActivity(MeetupInstructionsInnerActivity.class, inner).setup().get();
        assertEquals(text(a, R.id.ctv_my_groups), text(page, R.id.ctv_title));
        // The body shown is the my_groups_inner_text string resource.
        assertEquals(a.getString(R.string.my_groups_inner_text), text(page, R.id.ctv_body_text));
        click(page.findViewById(R.id.iv_back));
        // The back arrow only finishes the page.
        assertTrue(page.isFinishing());
    }
}
