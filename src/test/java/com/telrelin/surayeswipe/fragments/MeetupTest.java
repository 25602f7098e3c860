/*
 * Drives the main screen's Meetups page under Robolectric against TestServer, and checks three
 * things: what the lists show, which screen a tap, swipe or popup starts, and what the server
 * store holds afterwards. Each test makes its own accounts, groups and meetups with the
 * MeetupScreensTest helpers, then calls openMeetups. That helper logs in, marks the tutorial as
 * seen and waits until the page's main layout is visible. Screens started by the app are never
 * launched by themselves: each test takes the Intent from the activity's shadow and builds the
 * next activity from it by hand. The store fetched once in startServer is read directly in the
 * assertions.
 */
package com.telrelin.surayeswipe.fragments;

import static com.telrelin.surayeswipe.TestUi.binding;
import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.press;
import static com.telrelin.surayeswipe.TestUi.rowWithText;
import static com.telrelin.surayeswipe.TestUi.settle;
import static com.telrelin.surayeswipe.TestUi.shownAlert;
import static com.telrelin.surayeswipe.TestUi.swipe;
import static com.telrelin.surayeswipe.TestUi.texts;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.waitForAlert;
import static com.telrelin.surayeswipe.activities.MeetupScreensTest.account;
import static com.telrelin.surayeswipe.activities.MeetupScreensTest.group;
import static com.telrelin.surayeswipe.activities.MeetupScreensTest.meetup;
import static com.telrelin.surayeswipe.activities.MeetupScreensTest.pendingInvitation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.activities.EditMeetupActivity;
import com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity;
import com.telrelin.surayeswipe.activities.GroupPreviewActivity;
import com.telrelin.surayeswipe.activities.MeetUpGenderActivity;
import com.telrelin.surayeswipe.activities.MeetupInstructionsInnerActivity;
import com.telrelin.surayeswipe.activities.MeetupPopupActivity;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.databinding.ActivityGroupPreviewAcceptedBinding;
import com.telrelin.surayeswipe.databinding.ActivityGroupPreviewBinding;
import com.telrelin.surayeswipe.databinding.ActivityMeetupPopupBinding;
import com.telrelin.surayeswipe.databinding.ActivityMeetupProfileBinding;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Browsing meetups, the gender preference, editing and deleting my meetup and the interest popup,
 * from the Meetups page of the main screen (MeetUpsFragment), against the web-service stand-in.
 * Fresh accounts use the phone prefix +155513.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetupTest {

    /**
     * Server-side records shared by every test in the class; assertions read users, meetups and
     * meetupMatches from it to see what the app's requests changed.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class, so all tests share one store; each test uses
        // its own phone numbers under +155513 so their records do not mix.
        store = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Runs before each test, so app state held in singletons by one test's login is not seen
        // by the next.
        TestServer.resetAppSingletons();
    }

    /** The main screen on its Meetups row, once the three lists have loaded. */
    private static TelrelinSwipeActivity openMeetups(String phone) {
        TestServer.loginAs(phone);
        // With hasOpenedBefore set, the main screen does not start the tutorial, so the first
        // Intent in the shadow queue is one the Meetups page itself started (as in the popup
        // tests).
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).apply();
        // Position 2 is the Meetups row in the numbering that openWithMenuClick also uses.
        TelrelinSwipeActivity a = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                new Intent().putExtra("menuClickPosition", 2)).setup().get();
        // ll_main is looked up on each poll because the fragment's views may not exist yet; once
        // it is visible, the three lists have loaded and the assertions that follow see filled
        // rows.
        TestServer.waitFor(() -> a.findViewById(R.id.ll_main) != null && a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String startedClass(Intent intent) {
        // Reads the explicit component, so it throws on an implicit Intent; every screen checked
        // here is started by class.
        return intent.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ browse

    @Test
    public void browseMeetupsMyMeetupsAndGroupsAndReloadAfterAPost() {
        // account returns the user id, which is the key into store.users used below.
        String me = account("+15551300281", "Huda", "female");
        String friend = account("+15551300282", "Reem", "female");
        String g = group(me, "Huda's Hikers", friend);
        meetup(me, g, "Huda's hikers brunch");
        TelrelinSwipeActivity a = openMeetups("+15551300281");

        // My own meetup shows only in My Meetups; the general list holds the seeded meetups and,
        // as the next check shows, leaves out mine.
        assertTrue(texts(a.findViewById(R.id.rv_my_meet_ups)).contains("Huda's hikers brunch"));
        assertTrue(texts(a.findViewById(R.id.rv_meet_ups)).containsAll(java.util.List.of("Hike in the White Mountains", "Trail Brothers",
                "Sunday brunch in the Back Bay")));
        assertFalse(texts(a.findViewById(R.id.rv_meet_ups)).contains("Huda's hikers brunch"));
        assertTrue(texts(a.findViewById(R.id.rv_my_groups)).contains("Huda's Hikers"));
        // A non-member is offered membership on the first load only.
        assertTrue(message(waitForAlert("Membership for Meetups!")).startsWith("Members may respond to Meetups"));

        // A change elsewhere (here a post) reloads all three lists.
        meetup(me, null, "Huda's solo tea");
        // The meetup was added on the server after the page loaded, so seeing it in My Meetups
        // proves that the broadcast made the page fetch again.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("POST_A_MEETUP"));
        TestServer.waitFor(() -> texts(a.findViewById(R.id.rv_my_meet_ups)).contains("Huda's solo tea"));
        // Left for Settings and opened again, the page reloads; the page that was left no longer listens.
        a.menuClick(5);
        a.menuClick(1);
        TestServer.waitFor(() -> a.findViewById(R.id.ll_main) != null && a.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        meetup(me, null, "Huda's second tea");
        // Only the newly shown Meetups page can pick up this second meetup, because the page that
        // was left no longer listens.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("ReloadMeetup"));
        TestServer.waitFor(() -> texts(a.findViewById(R.id.rv_my_meet_ups)).contains("Huda's second tea"));
        // Setting membership on the store changes the friend's record directly, without any
        // request from the app.
        store.users.get(friend).membership = "3"; // a member is never offered it
        openMeetups("+15551300282");
        // ShadowDialog keeps every dialog shown in this test, so a count of 1 means Huda's first
        // load offered membership and the friend's load added no offer.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> "Membership for Meetups!".equals(title(d))).count());

        click(rowWithText(a.findViewById(R.id.rv_meet_ups), "Hike in the White Mountains"));
        // getNextStartedActivity removes the Intent it returns, so each call below sees the next
        // screen started after this one.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetupProfileActivity.class.getName(), startedClass(open));
        assertEquals(MeetupProfileActivity.ComingFrom.meetupList,
                open.getSerializableExtra(MeetupProfileActivity.ComingFrom.class.getCanonicalName()));
        // The whole meetup travels as a string extra, and its text contains the meetup's name.
        assertTrue(open.getStringExtra("MEETUP_DICTIONARY").contains("Hike in the White Mountains"));

        click(a.findViewById(R.id.iv_help_my_meetups));
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetupInstructionsInnerActivity.class.getName(), startedClass(help));
        // The help screen is told which section it explains through the title extra.
        assertEquals("My Meetups", help.getStringExtra("title"));
    }

    @Test
    public void savedGenderPreferenceFiltersTheReloadedList() {
        account("+15551300283", "Maha", "female");
        TelrelinSwipeActivity a = openMeetups("+15551300283");
        click(a.findViewById(R.id.iv_meet_up_gender));
        // The gender screen is started for a result, which this test later hands back with
        // receiveResult.
        Intent toGender = shadowOf(a).getNextStartedActivityForResult().intent;
        MeetUpGenderActivity gender = Robolectric.buildActivity(MeetUpGenderActivity.class, toGender).setup().get();
        click(rowWithText(gender.findViewById(R.id.rv_meet_up_gender), "Meetup with all guys"));
        click(gender.findViewById(R.id.ctv_save));
        // Waiting for the screen to finish after Save lets the save complete before the result is
        // delivered.
        TestServer.waitFor(gender::isFinishing);

        // Robolectric does not return results by itself; receiveResult calls the main activity's
        // onActivityResult with the original request Intent, and that triggers the reload.
        shadowOf(a).receiveResult(toGender, Activity.RESULT_OK, null);
        // The reload is detected by the brunch dropping out of the list under the saved "all guys"
        // preference, while the hike remains.
        TestServer.waitFor(() -> !texts(a.findViewById(R.id.rv_meet_ups)).contains("Sunday brunch in the Back Bay"));
        assertTrue(texts(a.findViewById(R.id.rv_meet_ups)).contains("Hike in the White Mountains"));
    }

    // ------------------------------------------------------------------ edit / delete my meetup

    @Test
    public void editOpensAndALeftSwipeDeletesMyMeetup() {
        String me = account("+15551300351", "Aya", "female");
        String friend = account("+15551300352", "Nada", "female");
        String m = meetup(me, group(me, "Aya's Readers", friend), "Aya's book club picnic");
        TelrelinSwipeActivity a = openMeetups("+15551300351");

        // A tap opens my meetup with the edit button, which leads to the edit screen.
        click(rowWithText(a.findViewById(R.id.rv_my_meet_ups), "Aya's book club picnic"));
        Intent open = shadowOf(a).getNextStartedActivity();
        MeetupProfileActivity profile = Robolectric.buildActivity(MeetupProfileActivity.class, open).setup().get();
        // settle lets the profile screen finish loading before its views are checked.
        settle();
        ActivityMeetupProfileBinding b = binding(profile);
        // For a meetup of my own, the edit button is shown and the bottom bar is hidden.
        assertEquals(View.VISIBLE, b.ctvEdit.getVisibility());
        assertEquals(View.GONE, b.llBottom.getVisibility());
        click(b.ctvEdit);
        assertEquals(EditMeetupActivity.class.getName(), startedClass(shadowOf(profile).getNextStartedActivity()));

        // A left swipe asks, deletes on the server and reloads without it.
        swipe(rowWithText(a.findViewById(R.id.rv_my_meet_ups), "Aya's book club picnic"), true);
        AlertDialog ask = waitForAlert("Delete Meetup?");
        assertTrue(message(ask).contains("This Meetup is automatically set to expire on "));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        AlertDialog done = waitForAlert("Meetup Deleted");
        // Deletion is recorded by a non-empty deletedOn, and the meetup stays in the store.
        assertFalse(store.meetups.get(m).deletedOn.isEmpty());
        press(done, AlertDialog.BUTTON_POSITIVE);
        // The list drops the meetup only after the "Meetup Deleted" dialog is dismissed.
        TestServer.waitFor(() -> !texts(a.findViewById(R.id.rv_my_meet_ups)).contains("Aya's book club picnic"));
    }

    @Test
    public void aMemberWhoIsNotLeaderCannotDelete() {
        String leader = account("+15551300353", "Dana", "female");
        String member = account("+15551300354", "Sara", "female");
        String m = meetup(leader, group(leader, "Dana's Dancers", member), "Dana's dance night");
        // The member sees the leader's meetup in My Meetups because both belong to the group the
        // meetup was posted for.
        TelrelinSwipeActivity a = openMeetups("+15551300354");

        swipe(rowWithText(a.findViewById(R.id.rv_my_meet_ups), "Dana's dance night"), true);
        assertEquals("Only your group leader may delete a Meetup posting.", message(waitForAlert("To Delete Meetup")));
        // An empty deletedOn shows that no delete reached the server after the refusal.
        assertTrue(store.meetups.get(m).deletedOn.isEmpty());
    }

    // ------------------------------------------------------------------ interest popup

    @Test
    public void leaderSeesTheInterestPopupAcceptsAndOpensTheChat() {
        // pendingInvitation builds every account's phone from this prefix; +15551300401 below is
        // the prefix followed by 1.
        String[] p = pendingInvitation("+1555130040");        // leader, member, solo, group, meetup, match
        TelrelinSwipeActivity a = openMeetups("+15551300401");

        // The popup is started while the page loads, so it is the first Intent in the queue.
        Intent popupIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(MeetupPopupActivity.class.getName(), startedClass(popupIntent));
        MeetupPopupActivity popup = Robolectric.buildActivity(MeetupPopupActivity.class, popupIntent).setup().get();
        ActivityMeetupPopupBinding pb = binding(popup);
        assertEquals("There is interest in your meetup!", pb.label.getText().toString());
        click(pb.bottomLayout);

        Intent previewIntent = shadowOf(popup).getNextStartedActivity();
        GroupPreviewActivity preview = Robolectric.buildActivity(GroupPreviewActivity.class, previewIntent).setup().get();
        settle();
        ActivityGroupPreviewBinding gb = binding(preview);
        assertEquals("Sami", gb.nameLabel.getText().toString());
        // The meetup's name ends with the prefix given to pendingInvitation, which keeps names
        // distinct between tests.
        assertEquals("Picnic +1555130040", gb.meetupNameLabel.getText().toString());
        click(gb.acceptButton);
        // The preview closes only after the accept has been handled, so the store check that
        // follows sees the approval as "1".
        TestServer.waitFor(preview::isFinishing);
        assertEquals("1", store.meetupMatches.get(p[5]).isApproved);

        Intent acceptedIntent = shadowOf(preview).getNextStartedActivity();
        GroupPreviewAcceptedActivity accepted = Robolectric.buildActivity(GroupPreviewAcceptedActivity.class, acceptedIntent).setup().get();
        ActivityGroupPreviewAcceptedBinding ab = binding(accepted);
        assertEquals("Sami", ab.nameLabel.getText().toString());
        click(ab.chatButton);
        // The chat screen is compared by its class name as a string.
        assertEquals("com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity",
                startedClass(shadowOf(accepted).getNextStartedActivity()));
    }

    @Test
    public void theAcceptedSideGetsTheReadyPopupOnce() {
        String[] p = pendingInvitation("+1555130041");
        // Approves match p[5] as user p[0] straight on the server, so the other side's next load
        // finds an accepted invitation without any UI being driven.
        TestServer.post("approveOrRejectPendingInvitation", "id", p[5], "shouldApproveOrReject", "1", "user_id", p[0]);
        TelrelinSwipeActivity a = openMeetups("+15551300413");
        Intent popupIntent = shadowOf(a).getNextStartedActivity();
        MeetupPopupActivity popup = Robolectric.buildActivity(MeetupPopupActivity.class, popupIntent).setup().get();
        assertEquals("Get ready for a Meetup!", ((ActivityMeetupPopupBinding) binding(popup)).label.getText().toString());
        click(((ActivityMeetupPopupBinding) binding(popup)).bottomLayout);
        Intent acceptedIntent = shadowOf(popup).getNextStartedActivity();
        assertEquals(GroupPreviewAcceptedActivity.class.getName(), startedClass(acceptedIntent));
        // The preview shows the meetup's group alone: its name, group icon and both members' photos.
        ActivityGroupPreviewAcceptedBinding ab = binding(Robolectric.buildActivity(GroupPreviewAcceptedActivity.class, acceptedIntent).setup().get());
        // The name is loaded after the activity is built, and more text may follow the group name,
        // hence the wait and startsWith.
        TestServer.waitFor(() -> ab.nameLabel.getText().toString().startsWith("Lara's Ladies"));
        // The profile button shows the group icon resource instead of one person's photo.
        assertEquals(R.drawable.group, shadowOf(ab.profileButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, ab.avatarView.findViewById(R.id.ll_iv_1).getVisibility());

        // A reload after the popup was shown must not start it again.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("ReloadMeetup"));
        // An always-true wait, followed by settle, gives the reload time to finish before the
        // empty queue is checked.
        TestServer.waitFor(() -> true);
        settle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
