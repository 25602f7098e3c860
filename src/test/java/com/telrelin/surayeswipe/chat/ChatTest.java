/*
 * Drives the app's matches list, one-to-one chat, meetup chat, unmatching, chat reports and push
 * notifications end to end under Robolectric, against a stub server. Each test creates its own
 * accounts through server posts using the member and meetupMatch helpers, logs in, then builds
 * real activities and checks their views, dialogs, started intents and notifications through
 * TestUi and Robolectric shadows. The server's Store is captured once and shared by every test, so
 * each test uses its own phone numbers and filters store records by its own member ids. App
 * singletons are reset before each test. Asynchronous work is awaited with TestServer.waitFor
 * conditions.
 */
package com.telrelin.surayeswipe.chat;

import static com.telrelin.surayeswipe.TestUi.button;
import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.dialogTitled;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.pickItem;
import static com.telrelin.surayeswipe.TestUi.tap;
import static com.telrelin.surayeswipe.TestUi.text;
import static com.telrelin.surayeswipe.TestUi.waitForLoaders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.activities.ViewProfileActivity;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.pojos.GetMatchListVo;
import com.telrelin.surayeswipe.pojos.GetProfileVo;
import com.telrelin.surayeswipe.pojos.Member;
import org.robolectric.android.controller.ActivityController;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonParser;
import com.stfalcon.chatkit.messages.MessageInput;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.TestUi;
import com.telrelin.surayeswipe.activities.MeetupScreensTest;
import com.telrelin.surayeswipe.activities.SignUpActivity;
import com.telrelin.surayeswipe.databinding.ActivityMeetupProfileBinding;
import com.telrelin.surayeswipe.activities.CommonMatchesActivity;
import com.telrelin.surayeswipe.activities.GroupProfileActivity;
import com.telrelin.surayeswipe.activities.MeetupProfileActivity;
import com.telrelin.surayeswipe.chat.features.demo.styled.MeetupMatchMessagesActivity;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.pojos.GetMeetupMatchesVo;
import com.telrelin.surayeswipe.pojos.Match;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Matches list, unmatch, one-to-one chat and its reports, meetup chat, notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared handle to the stub server's state. Tests read its messages, meetupMessages,
     * incidents, uploads and match lookups directly to check what the app actually sent.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        // Taken once for the whole class, so every test sees records left by earlier tests and
        // must look its own data up by id.
        store = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Runs before each test so that state cached inside the app by an earlier test does not
        // carry into the next one.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------ matches list

    @Test
    public void matchesListShowsMatchWithLastMessageAndMeetupMatches() {
        String me = member("+15551200001", "Omar", "male", true);
        String amira = store.userByPhone("+15550000001").id;
        // Only one like is posted, from this member to the seeded member. The list below still
        // expects exactly one row, for her.
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        // Her message becomes the match's last message, which the row shows under the name.
        TestServer.post("addMessage", "sender", amira, "receiver", me, "message", "See you on Sunday");
        String host = member("+15551200002", "Rita", "female", false);
        // The host has no photo. This match fills the meetup tab, not the one-to-one list.
        meetupMatch(me, host, "Picnic by the lake");
        TestServer.loginAs("+15551200001");
        // Loads messages into the app before the list opens, so the row can show the last message.
        fetchMessages();

        Activity activity = Robolectric.buildActivity(CommonMatchesActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_matches);
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        assertEquals("Sureta", text(row, R.id.tv_match_name)); // a free member sees no free member's name
        assertEquals("See you on Sunday", text(row, R.id.tv_match_about));
        // The _f3c13d background marks a match whose chat has not been opened yet. Later in the
        // test the same row turns white once it is seen.
        assertEquals(ContextCompat.getColor(activity, R.color._f3c13d), ((ColorDrawable) row.getBackground()).getColor());

        tap(row.findViewById(R.id.ll_main));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(StyledMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the tapped MatchItem under the "Key2" extra.
        assertEquals(amira, ((MatchItem) chat.getSerializableExtra("Key2")).getId());
        // The tap stores the match id locally. That stored id is what later draws the row as seen.
        assertTrue(Util.getStoredMatchIds().contains(amira));
        // Leaving the chat with the system back reloads the list: what was sent is the last message.
        Activity opened = Robolectric.buildActivity(StyledMessagesActivity.class, chat).setup().get();
        send(opened, "On my way");
        // Waits until the server has the message, so the reload below can return it as the last
        // one.
        TestServer.waitFor(() -> store.messages.stream().anyMatch(m -> m.body.equals("On my way")));
        // Robolectric does not deliver activity results by itself, so the helper forwards the
        // chat's result to the list, which then reloads.
        leaveWithBack(activity, chat, opened);
        // Passes only once the reloaded row shows the newly sent text in place of the older
        // message.
        TestServer.waitFor(() -> rv.getChildCount() == 1 && "On my way".equals(text(rv.getChildAt(0), R.id.tv_match_about)));

        click(activity.findViewById(R.id.tv_meetup_matches));
        RecyclerView meetupRv = activity.findViewById(R.id.rv_meetup_matches);
        TestServer.waitFor(() -> meetupRv.getAdapter() != null && meetupRv.getChildCount() == 1);
        assertEquals("Rita", text(meetupRv.getChildAt(0), R.id.tv_match_name));
        assertEquals(ContextCompat.getColor(activity, R.color._f3c13d), ((ColorDrawable) meetupRv.getChildAt(0).getBackground()).getColor());
        // The meetup chat read and left the same way, its row is drawn as seen.
        tap(meetupRv.getChildAt(0).findViewById(R.id.ll_main));
        Intent meetupChat = shadowOf(activity).getNextStartedActivity();
        // The meetup chat is built from the intent the list started and is left right away with
        // back.
        leaveWithBack(activity, meetupChat, Robolectric.buildActivity(MeetupMatchMessagesActivity.class, meetupChat).setup().get());
        // The meetup row is white after its chat was opened, in contrast to the yellow it had
        // before.
        TestServer.waitFor(() -> meetupRv.getChildCount() == 1
                && ((ColorDrawable) meetupRv.getChildAt(0).getBackground()).getColor() == ContextCompat.getColor(activity, R.color.white));

        // Back in the one-to-one tab the list is built again: the opened match is now seen (white).
        click(activity.findViewById(R.id.tv_one_to_one_matches));
        // The view is looked up again inside the condition because switching tabs can replace the
        // list. A reference taken earlier could point at a discarded view.
        TestServer.waitFor(() -> {
            RecyclerView again = activity.findViewById(R.id.rv_matches);
            return again != null && again.getAdapter() != null && again.getChildCount() == 1;
        });
        View seen = ((RecyclerView) activity.findViewById(R.id.rv_matches)).getChildAt(0);
        assertEquals(ContextCompat.getColor(activity, R.color.white), ((ColorDrawable) seen.getBackground()).getColor());
    }

    @Test
    public void withoutMatchesTheListTurnsToMeetupsAndThenSaysNoMatchesYet() {
        // This member has no likes and no meetups, so both lists are empty.
        member("+15551200003", "Sami", "male", true);
        TestServer.loginAs("+15551200003");
        Activity activity = Robolectric.buildActivity(CommonMatchesActivity.class).setup().get();
        TestServer.waitFor(() -> {
            RecyclerView meetupRv = activity.findViewById(R.id.rv_meetup_matches);
            return meetupRv != null && meetupRv.getAdapter() != null;
        });
        // With no one-to-one matches, the screen opens on the meetup tab by itself.
        assertTrue(activity.findViewById(R.id.rv_meetup_matches).isShown());

        click(activity.findViewById(R.id.tv_one_to_one_matches));
        // Asking for the one-to-one tab while it is empty shows a "No Matches Yet..." dialog
        // instead of a list.
        TestServer.waitFor(() -> dialogTitled("No Matches Yet...") != null);
    }

    // ------------------------------------------------------------------ meetup chat

    @Test
    public void meetupChatShowsHistorySendsFetchesAndLinks() {
        String me = member("+15551200011", "Nabil", "male", true);
        String host = member("+15551200012", "Hala", "female", false);
        String matchId = meetupMatch(me, host, "Coffee in the old town");
        // Posted before login, so this message is history that already exists when the chat opens.
        TestServer.post("addMeetupMessage", "sender", host, "meetupMatchId", matchId, "message", "Hello from Hala");
        TestServer.loginAs("+15551200011");
        AtomicBoolean fetched = new AtomicBoolean();
        // Pulls meetup messages into the app. The callback sets the flag, and the test waits on
        // that flag.
        Util.callGetMeetupMessagesAPI(RuntimeEnvironment.getApplication(), () -> fetched.set(true));
        TestServer.waitFor(fetched::get);

        // Hands the chat the Match object exactly as getMeetupMatches returns it, under the same
        // "Key2" extra.
        Activity chat = Robolectric.buildActivity(MeetupMatchMessagesActivity.class,
                new Intent().putExtra("Key2", meetupMatchOf(me, matchId))).setup().get();
        assertEquals("Sureta", text(chat.getWindow().getDecorView(), R.id.tv_name)); // both free, a single member
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_profile).getVisibility());
        // With a single host, the profile picture is shown and the group icon is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_group).getVisibility());
        assertTrue(texts(chat.findViewById(R.id.messagesList)).contains("Hello from Hala"));
        assertNull(iceBreaker()); // history present: no ice-breaker

        send(chat, "Shall we meet at ten?");
        TestServer.waitFor(() -> texts(chat.findViewById(R.id.messagesList)).contains("Shall we meet at ten?"));
        // Checks the server record as well as the bubble, so a message shown only locally would
        // fail here.
        assertTrue(store.meetupMessages.stream().anyMatch(m -> m.sender.equals(me) && m.body.equals("Shall we meet at ten?")));

        // The new message is stored on the server first. The broadcast below only tells the open
        // chat to fetch, carrying the text for the "Message" dialog.
        TestServer.post("addMeetupMessage", "sender", host, "meetupMatchId", matchId, "message", "Ten is fine");
        LocalBroadcastManager.getInstance(chat).sendBroadcast(
                new Intent("GET_MEETUP_MESSAGES_ACTION").putExtra("message", "Hala: Ten is fine"));
        TestServer.waitFor(() -> texts(chat.findViewById(R.id.messagesList)).contains("Ten is fine"));
        assertEquals("Hala: Ten is fine", message(dialogTitled("Message")));
        // After the fetch, the earlier bubbles are still present, so fetching adds to the list
        // instead of replacing it.
        List<String> shown = texts(chat.findViewById(R.id.messagesList));
        assertTrue(shown.contains("Hello from Hala") && shown.contains("Shall we meet at ten?"));

        // Each of the three header icons starts a different screen. Each is checked through the
        // next started activity.
        click(chat.findViewById(R.id.iv_meetup));
        assertEquals(MeetupProfileActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        click(chat.findViewById(R.id.iv_profile));
        assertEquals(GroupProfileActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        click(chat.findViewById(R.id.iv_wheel));
        assertEquals(CommonMatchesActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ unmatch a member

    @Test
    public void unmatchFromTheChatsProfileRemovesTheMatchFromBothLists() {
        String me = member("+15551200031", "Tarek", "male", true);
        String amira = amiraId();
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        TestServer.loginAs("+15551200031");
        // Matches opened on its meetup tab and left: only the list open below hears the unmatch.
        ActivityController<CommonMatchesActivity> earlier = Robolectric.buildActivity(CommonMatchesActivity.class).setup();
        RecyclerView earlierRv = earlier.get().findViewById(R.id.rv_matches);
        TestServer.waitFor(() -> earlierRv.getAdapter() != null);
        click(earlier.get().findViewById(R.id.tv_meetup_matches));
        TestServer.waitFor(() -> ((RecyclerView) earlier.get().findViewById(R.id.rv_meetup_matches)).getAdapter() != null);
        // Fully destroying the first list leaves only the second one registered to react to the
        // unmatch.
        earlier.pause().stop().destroy();
        Activity list = Robolectric.buildActivity(CommonMatchesActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_matches);
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);

        // The chat gets the MatchItem the list would pass, built from getMatchList.
        Activity chat = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", matchItemOf(me, amira))).setup().get();
        click(chat.findViewById(R.id.ll_profile_info));
        // The profile is built from the intent the chat started, so it carries whatever the chat
        // marks as coming from a chat.
        Activity profile = Robolectric.buildActivity(ViewProfileActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        click(profile.findViewById(R.id.iv_report_profile));
        // From a chat-opened profile, the report menu has a fourth entry, index 3, which is
        // Unmatch.
        assertEquals("Unmatch", pickItem(dialogTitled("What do you want to report?"), 3));

        TestServer.waitFor(() -> dialogTitled("Report") != null);
        assertEquals("You have been unmatched.", message(dialogTitled("Report")));
        // The match is gone from the store, and the other member's match list no longer contains
        // this id.
        assertNull(store.match(me, amira));
        assertTrue(!TestServer.post("getMatchList", "id", amira).contains("\"id\":\"" + me + "\""));
        // The still-open list drops the row without being reopened.
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 0);

        click(button(dialogTitled("Report"), DialogInterface.BUTTON_POSITIVE));
        // Confirming the "Report" dialog sends the user back to the matches screen.
        assertEquals(CommonMatchesActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unmatchIsOfferedOnlyOnAProfileOpenedFromAChat() {
        member("+15551200032", "Ziad", "male", true);
        TestServer.loginAs("+15551200032");
        // Builds the Member the profile screen expects from the server's getProfile reply.
        Member amira = Util.getSpecificVoObject(TestServer.post("getProfile", "id", amiraId()), GetProfileVo.class)
                .getData().get(0).toMember();
        Activity profile = Robolectric.buildActivity(ViewProfileActivity.class,
                new Intent().putExtra("Key1", amira).putExtra("fromChatScreen", false)).setup().get();
        click(profile.findViewById(R.id.iv_report_profile));
        ListView items = ((AlertDialog) dialogTitled("What do you want to report?")).getListView();
        // Three entries against four from a chat: only Unmatch is missing.
        assertEquals(3, items.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ chat with a match

    @Test
    public void chatStartsWithAnIceBreakerSendsKeepsAndFetchesMessages() {
        String me = member("+15551200041", "Karam", "male", true);
        String amira = amiraId();
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        TestServer.loginAs("+15551200041");
        MatchItem item = matchItemOf(me, amira);

        ActivityController<StyledMessagesActivity> controller = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", item)).setup();
        Activity chat = controller.get();
        // The chat title shows the match's first name.
        assertEquals("Amira", text(chat.getWindow().getDecorView(), R.id.tv_name));
        // With no history yet, the chat opens the ice-breaker dialog, which is recognised by its
        // ctv_message view.
        Dialog iceBreaker = iceBreaker();
        assertTrue(text(iceBreaker.getWindow().getDecorView(), R.id.ctv_message).length() > 0);
        click(iceBreaker.findViewById(R.id.ll_close));
        assertTrue(!iceBreaker.isShowing());

        send(chat, "Hi Amira");
        TestServer.waitFor(() -> texts(chat.findViewById(R.id.messagesList)).contains("Hi Amira"));
        assertTrue(store.messages.stream().anyMatch(m -> m.sender.equals(me) && m.body.equals("Hi Amira")));

        TestServer.post("addMessage", "sender", amira, "receiver", me, "message", "Hi Karam");
        LocalBroadcastManager.getInstance(chat).sendBroadcast(new Intent("GET_MESSAGES_ACTION").putExtra("message", "Amira: Hi Karam"));
        TestServer.waitFor(() -> texts(chat.findViewById(R.id.messagesList)).contains("Hi Karam"));
        assertEquals("Amira: Hi Karam", message(dialogTitled("Message")));

        // Tearing the chat down fully and building it again checks that messages survive a new
        // activity.
        controller.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(StyledMessagesActivity.class, new Intent().putExtra("Key2", item)).setup().get();
        List<String> kept = texts(again.findViewById(R.id.messagesList));
        assertTrue(kept.contains("Hi Amira") && kept.contains("Hi Karam"));
        // Once there is history, the rebuilt chat shows no ice-breaker.
        assertNull(iceBreaker());
    }

    @Test
    public void blankMessagesAndMessagesToAnUnmatchedMemberAreNotShown() {
        String me = member("+15551200042", "Ramzi", "male", true);
        String amira = amiraId();
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        TestServer.loginAs("+15551200042");
        Activity chat = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", matchItemOf(me, amira))).setup().get();

        // Whitespace only: the send button stays disabled, so the click inside send has no effect.
        send(chat, "   ");
        assertTrue(!((MessageInput) chat.findViewById(R.id.input)).getButton().isEnabled());
        TestServer.post("deleteMatch", "id", amira, "otheruserid", me); // she unmatches meanwhile
        send(chat, "Are you there?");
        // There is no condition to wait for in a negative check, so the test waits for the app's
        // pending loaders to finish instead.
        waitForLoaders();
        // Neither the blank text nor the message sent after the unmatch reached the server, nor is
        // the second one shown.
        assertTrue(store.messages.stream().noneMatch(m -> m.sender.equals(me)));
        assertTrue(!texts(chat.findViewById(R.id.messagesList)).contains("Are you there?"));
    }

    // ------------------------------------------------------------------ report a chat

    @Test
    public void reportingBadLanguageFilesAnIncident() {
        String me = member("+15551200051", "Hadi", "male", true);
        String amira = amiraId();
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        TestServer.loginAs("+15551200051");
        Activity chat = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", matchItemOf(me, amira))).setup().get();
        closeIceBreaker();

        click(chat.findViewById(R.id.iv_report));
        // The first report reason is index 0. The incident below is stored with reason "3", so
        // menu position and stored reason differ.
        assertEquals("Inappropriate Chat Language", pickItem(dialogTitled("Report"), 0));
        // The same "Report" title is reused for the thank-you dialog, so the test waits until it
        // has a message.
        TestServer.waitFor(() -> dialogTitled("Report") != null && message(dialogTitled("Report")) != null);
        assertEquals("Thank you. This user has been reported.", message(dialogTitled("Report")));
        assertTrue(store.incidents.stream().anyMatch(i -> i.reporter.equals(me) && i.offender.equals(amira) && i.reason.equals("3")));
    }

    @Test
    public void reportingThreatsUploadsAScreenshotUnmatchesAndPreparesTheMail() throws Exception {
        String me = member("+15551200052", "Jad", "male", true);
        String amira = amiraId();
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        TestServer.loginAs("+15551200052");
        Activity chat = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", matchItemOf(me, amira))).setup().get();
        closeIceBreaker();

        click(chat.findViewById(R.id.iv_report));
        assertEquals("Threatening or Outrageous behavior", pickItem(dialogTitled("Report"), 1));
        // The "Cancel Report" button of the follow-up dialog leaves the match in place.
        click(button(dialogTitled("Threatening Behaviour"), DialogInterface.BUTTON_NEGATIVE));
        assertTrue(store.match(me, amira) != null); // "Cancel Report" stops it

        // fileUploadUrl is a private field, so it is read and replaced through reflection. The
        // original value is kept to restore it later.
        Field uploadUrl = StyledMessagesActivity.class.getDeclaredField("fileUploadUrl");
        uploadUrl.setAccessible(true);
        Object upload = uploadUrl.get(chat);
        uploadUrl.set(chat, System.getProperty("surayeswipe.server") + "uploads/none"); // the upload answers 404
        click(chat.findViewById(R.id.iv_report));
        pickItem(dialogTitled("Report"), 1);
        click(button(dialogTitled("Threatening Behaviour"), DialogInterface.BUTTON_POSITIVE));
        String wrong = chat.getString(R.string.something_went_wrong_please_try_again_later);
        TestServer.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // A failed screenshot upload shows the generic error toast, keeps the match and leaves the
        // chat open.
        assertTrue(store.match(me, amira) != null && !chat.isFinishing());
        // Restoring the real URL lets the third attempt upload successfully.
        uploadUrl.set(chat, upload);

        click(chat.findViewById(R.id.iv_report));
        pickItem(dialogTitled("Report"), 1);
        click(button(dialogTitled("Threatening Behaviour"), DialogInterface.BUTTON_POSITIVE));
        // A successful report finishes the chat and removes the match from the store.
        TestServer.waitFor(() -> chat.isFinishing());
        assertNull(store.match(me, amira));
        // The screenshot is found as the upload whose userId is the reporting member.
        Store.Upload shot = store.uploads.values().stream().filter(u -> me.equals(u.userId)).findFirst().orElse(null);
        assertNotNull(shot);
        Intent next = shadowOf(chat).getNextStartedActivity();
        // mail starts as the first started intent and is replaced by each SENDTO intent. It ends
        // as the last SENDTO, or stays the first intent if there is none.
        Intent mail = next;
        while (next != null) {
            if (Intent.ACTION_SENDTO.equals(next.getAction())) {
                mail = next;
            }
            next = shadowOf(chat).getNextStartedActivity();
        }
        // The mail subject joins the reported member's id and the screenshot's upload id.
        assertEquals("Report on User " + amira + " with Screenshot ID " + shot.id, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // ------------------------------------------------------------------ push notifications

    @Test
    public void notificationsInSettingsOpenTheSystemNotificationSettings() {
        member("+15551200061", "Fouad", "male", true);
        TestServer.loginAs("+15551200061");
        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                new Intent().putExtra(IntentKeys.MENU_CLICK_POSITION, 6)).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_settings);
        TestServer.waitFor(() -> rv.getChildCount() > 0);
        View row = null;
        // Finds the row titled Notifications. If several rows matched, the last one would win.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if ("Notifications".equals(text(rv.getChildAt(i), R.id.tv_detail_name))) {
                row = rv.getChildAt(i).findViewById(R.id.rl_main);
            }
        }
        // Clears earlier starts so the next started activity comes from this click.
        shadowOf(main).clearNextStartedActivities();
        click(row);
        click(button(dialogTitled("Notifications"), DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
        // The channel id passed to system settings is the same one the pushed notification below
        // is posted on.
        assertEquals("88888888", settings.getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID));
    }

    @Test
    public void pushedMessagesReachTheOpenChatAndTheirNotificationOpensTheApp() {
        String me = member("+15551200062", "Jamil", "male", true);
        String other = member("+15551200063", "Dalia", "female", true);
        // Likes in both directions make the two members a match.
        TestServer.post("addDecision", "user_id", me, "toUser", other, "didLike", "1");
        TestServer.post("addDecision", "user_id", other, "toUser", me, "didLike", "1");
        // Logging in with the Firebase token lets the server push to this device.
        TestServer.loginAs("+15551200062", FirebaseMessaging.getInstance().getToken().getResult());
        Activity chat = Robolectric.buildActivity(StyledMessagesActivity.class,
                new Intent().putExtra("Key2", matchItemOf(me, other))).setup().get();
        closeIceBreaker();
        TestServer.post("addMessage", "sender", other, "receiver", me, "message", "Hello Jamil");
        TestServer.post("addMessage", "sender", other, "receiver", me, "message", "Free on Friday?");
        // No broadcast is sent in this test. Both messages must arrive through push alone.
        TestServer.waitFor(() -> texts(chat.findViewById(R.id.messagesList)).containsAll(List.of("Hello Jamil", "Free on Friday?")));
        // The "Message" dialog shows the newer of the two pushed messages.
        assertEquals("Dalia: Free on Friday?", message(dialogTitled("Message")));

        List<Notification> shown = shadowOf((NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification per message: two in total, with index 1 being the second message.
        assertEquals(2, shown.size());
        assertEquals("88888888", shown.get(1).getChannelId());
        // The notification's pending intent opens SignUpActivity, marked with fromPush and
        // carrying the message text.
        Intent tap = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals(SignUpActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("fromPush", false));
        assertEquals("Dalia: Free on Friday?", tap.getStringExtra("message"));
    }

    @Test
    public void aPushedMeetupInterestOpensThePostersMeetup() {
        String poster = member("+15551200064", "Nour", "female", false);
        String guest = member("+15551200065", "Tarek", "male", false);
        // The poster logs in with the device's token, so the interest pushed below lands on this
        // device.
        TestServer.loginAs("+15551200064", FirebaseMessaging.getInstance().getToken().getResult());
        String meetupId = MeetupScreensTest.meetup(poster, null, "Sunset walk");
        // The guest's interest in the meetup triggers the push to the poster.
        TestServer.post("meetupInvitationClicked", "user_id", guest, "meetup_id", meetupId, "individualOrGroup", "1");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.waitFor(() -> shadowOf(manager).size() == 1);

        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("fromPush", false));
        // Opening the meetup screen from the tap intent loads the poster's own meetup by its
        // headline.
        MeetupProfileActivity meetup = Robolectric.buildActivity(MeetupProfileActivity.class, tap).setup().get();
        ActivityMeetupProfileBinding b = TestUi.binding(meetup);
        TestServer.waitFor(() -> "Sunset walk".equals(b.ctvHeadline.getText().toString()));
        // On the meetup screen opened from the push, tvClose is shown.
        assertEquals(View.VISIBLE, b.tvClose.getVisibility());
    }

    @Test
    public void matchRowsBoundAgainToAnotherMatchShowThatMatchsMessageAndColour() {
        String me = member("+15551200091", "Fouad", "male", true);
        String amira = amiraId();
        String dana = member("+15551200092", "Dana", "female", true);
        TestServer.post("addDecision", "user_id", me, "toUser", amira, "didLike", "1");
        // Mutual likes with the second member. Together with the one-way like to the seeded
        // member, this gives two rows.
        TestServer.post("addDecision", "user_id", dana, "toUser", me, "didLike", "1");
        TestServer.post("addDecision", "user_id", me, "toUser", dana, "didLike", "1");
        TestServer.post("addMessage", "sender", amira, "receiver", me, "message", "See you on Sunday");
        // This meetup match is marked as opened before the list loads, so its row starts white
        // while the other starts yellow.
        String seen = meetupMatch(me, member("+15551200093", "Rita", "female", false), "Picnic by the lake");
        meetupMatch(me, member("+15551200094", "Lina", "female", false), "Tea at noon");
        TestServer.loginAs("+15551200091");
        Util.addMatchIdIntoSp(seen); // its chat was opened before
        fetchMessages();

        // As when a list scrolls, the row of one match is bound again to the other one.
        Activity activity = Robolectric.buildActivity(CommonMatchesActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_matches);
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        // Row order is not assumed: the row holding the message is found first.
        int withMessage = "See you on Sunday".equals(text(rv.getChildAt(0), R.id.tv_match_about)) ? 0 : 1;
        // Binding that holder to the other position reproduces a recycled row. Its about text must
        // be reset to "".
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(rv.getChildAt(withMessage)), 1 - withMessage);
        assertEquals("", text(rv.getChildAt(withMessage), R.id.tv_match_about));

        click(activity.findViewById(R.id.tv_meetup_matches));
        RecyclerView meetupRv = activity.findViewById(R.id.rv_meetup_matches);
        TestServer.waitFor(() -> meetupRv.getAdapter() != null && meetupRv.getChildCount() == 2);
        int white = ContextCompat.getColor(activity, R.color.white);
        // Picks the white row and binds it to the unseen match. The row must switch back to
        // _f3c13d rather than keep the stale white.
        int seenRow = ((ColorDrawable) meetupRv.getChildAt(0).getBackground()).getColor() == white ? 0 : 1;
        meetupRv.getAdapter().bindViewHolder(meetupRv.getChildViewHolder(meetupRv.getChildAt(seenRow)), 1 - seenRow);
        assertEquals(ContextCompat.getColor(activity, R.color._f3c13d),
                ((ColorDrawable) meetupRv.getChildAt(seenRow).getBackground()).getColor());
    }

    // ------------------------------------------------------------------ helpers

    /** A fresh account with a complete profile (and a photo when asked); returns its id. */
    private static String member(String phone, String firstName, String gender, boolean withPhoto) {
        TestServer.start();
        // The new account's id is read from data.id in the registration reply.
        String id = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone, "deviceToken", "test",
                "signupMethod", "2")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Fills a full profile with fixed birth date and location values. Only the phone, first
        // name, gender and photo differ between members.
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", gender, "birthDate", "1995-05-05",
                "location", "Boston, MA", "locationCity", "Boston", "locationState", "Massachusetts",
                "locationCountry", "United States", "region", "Northeast United States");
        if (withPhoto) {
            // The photo points at a seed image served by the stub server.
            TestServer.post("uploadUserPhoto", "user_id", id, "photoUrl", System.getProperty("surayeswipe.server") + "img/seed/3.png");
        }
        // Marks the rules as read for the new account.
        TestServer.post("markRulesRead", "user_id", id);
        return id;
    }

    /** host posts a meetup on their own, guest answers it, host accepts: returns the meetup match id. */
    private static String meetupMatch(String guest, String host, String headline) {
        // The meetup id comes from the top-level id of the postMeetup reply.
        String meetupId = JsonParser.parseString(TestServer.post("postMeetup", "user_id", host, "postingAsGroup", "0",
                "headline", headline, "interestedIn", "Talking", "regionName", "Outlying Oceania",
                "dateOrTimeFrame", "In the next month")).getAsJsonObject().get("id").getAsString();
        String matchId = JsonParser.parseString(TestServer.post("meetupInvitationClicked", "user_id", guest,
                "meetup_id", meetupId, "individualOrGroup", "1")).getAsJsonObject().get("meetupMatchId").getAsString();
        // The host approves the guest with shouldApproveOrReject set to "1", which turns the
        // invitation into a meetup match.
        TestServer.post("approveOrRejectPendingInvitation", "id", matchId, "user_id", host, "shouldApproveOrReject", "1");
        return matchId;
    }

    /** The meetup match as the meetup-matches tab hands it to the chat. */
    public static Match meetupMatchOf(String userId, String matchId) {
        // Searches this member's meetup matches for the given id. An AssertionError fails the test
        // if the id is absent.
        GetMeetupMatchesVo vo = Util.getSpecificVoObject(TestServer.post("getMeetupMatches", "user_id", userId), GetMeetupMatchesVo.class);
        for (Match m : vo.getMatches()) {
            if (m.getId().equals(matchId)) {
                return m;
            }
        }
        throw new AssertionError("no meetup match " + matchId);
    }

    private static String amiraId() {
        // Looks the seeded member up in the store by phone number.
        return store.userByPhone("+15550000001").id;
    }

    /** The match as the matches list hands it to the chat. */
    private static MatchItem matchItemOf(String userId, String otherId) {
        // Searches this member's match list for the other member. An AssertionError fails the test
        // if there is no match.
        for (MatchItem m : Util.getSpecificVoObject(TestServer.post("getMatchList", "id", userId), GetMatchListVo.class).getData()) {
            if (m.getId().equals(otherId)) {
                return m;
            }
        }
        throw new AssertionError("no match with " + otherId);
    }

    private static void closeIceBreaker() {
        // Does nothing when no ice-breaker is showing, so it is safe to call after history already
        // exists.
        Dialog d = iceBreaker();
        if (d != null) {
            click(d.findViewById(R.id.ll_close));
        }
    }

    private static void fetchMessages() {
        AtomicBoolean fetched = new AtomicBoolean();
        // Blocks until the app's message fetch calls back.
        Util.callGetMessagesAPI(RuntimeEnvironment.getApplication(), () -> fetched.set(true));
        TestServer.waitFor(fetched::get);
    }

    /** Presses the system back in a chat that host opened for a result, and hands host that result. */
    private static void leaveWithBack(Activity host, Intent started, Activity chat) {
        // Back records the chat's result, and the second line hands that result code and intent to
        // the host as an answer to the started intent.
        chat.onBackPressed();
        shadowOf(host).receiveResult(started, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
    }

    private static void send(Activity chat, String message) {
        MessageInput input = chat.findViewById(R.id.input);
        // Types into the chat's own input and presses its send button, the same path a user takes.
        input.getInputEditText().setText(message);
        input.getButton().performClick();
    }

    /** The texts of all shown text views under root, e.g. the bubbles of a message list. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Measures and lays out the tree at 480 by 800 so that lists create their item views
        // before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Any view that is not VISIBLE stops the walk, so nothing under an invisible or gone
        // parent is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // Walks depth-first in child order, so texts come out in the order the views appear in the
        // tree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown empty-chat dialog, or null. */
    private static Dialog iceBreaker() {
        // Returns the first showing dialog that contains a ctv_message view, which is how the
        // ice-breaker is told apart from other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ctv_message) != null) {
                return d;
            }
        }
        return null;
    }
}
