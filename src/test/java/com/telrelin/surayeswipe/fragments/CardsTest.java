/*
 * Drives the swipe deck, the out-of-matches dialog, the filter screens and the match push through
 * Robolectric against a stub server. The server is started once per class, and its Store is read
 * directly to check decisions, matches, saved filters and reported incidents. Each test registers
 * fresh members through server endpoints, logs in, builds the activities and feeds them synthetic
 * touches and clicks. After each action the paused main looper is advanced so posted work and
 * animations run. TestServer.waitFor waits for the asynchronous server answers, and app-wide
 * singletons are reset through TestServer before every test.
 */
package com.telrelin.surayeswipe.fragments;

import static com.telrelin.surayeswipe.TestUi.button;
import static com.telrelin.surayeswipe.TestUi.dialogTitled;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.pickItem;
import static com.telrelin.surayeswipe.TestUi.text;
import static com.telrelin.surayeswipe.TestUi.viewWithText;
import static com.telrelin.surayeswipe.TestUi.waitForAlert;
import static com.telrelin.surayeswipe.TestUi.waitForLoaders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.activities.FiltersActivity;
import com.telrelin.surayeswipe.activities.MatchGifActivity;
import com.telrelin.surayeswipe.activities.SeeYourMatchActivity;
import com.telrelin.surayeswipe.activities.SubFiltersActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.activities.ViewProfileActivity;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.pojos.MatchItem;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.stubserver.Store;
import com.telrelin.surayeswipe.utils.Util;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Swipe cards, out of matches, match filters, "It's a match". */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * One Store is shared by every test in the class. Each test registers members under its own
     * phone numbers, so their users and decisions stay apart within the single server.
     */
    private static Store store;

    @BeforeClass
    public static void startServer() {
        store = TestServer.start().state();
    }

    @Before
    public void forgetSingletons() {
        // Runs before each test so a login or cached state from an earlier test doesn't carry
        // over.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------ swipe cards: like, dislike, undo

    @Test
    public void cardsLoadAndAreLikedDislikedAndUndone() {
        // The viewer is a new member, while the two card owners are users already in the store,
        // looked up by phone. The assertions below expect them as the first and second cards.
        String me = member("+15551201001", "Adam");
        String amira = store.userByPhone("+15550000001").id;
        String lina = store.userByPhone("+15550000002").id;
        TestServer.loginAs("+15551201001");
        ActivityController<TelrelinSwipeActivity> controller = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup();
        Activity main = controller.get();
        waitForCards(main);
        assertEquals("Sureta", text(main, R.id.tv_member_name)); // a free viewer sees no free member's name
        assertEquals("Boston, United States", text(main, R.id.tv_member_address));
        // The premium icon shows for a free viewer. Undo starts hidden because nothing has been
        // swiped yet.
        assertEquals(View.VISIBLE, main.findViewById(R.id.premium_icon).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_undo).getVisibility());

        // A drag of 0.6 of the stack width to the right counts as a like. The decision reaches the
        // server asynchronously, so the test waits for the store to hold it before checking
        // didLike.
        drag(main.findViewById(R.id.activity_main_card_stack_view), 0.6f); // swipe right: like
        TestServer.waitFor(() -> store.decision(me, amira) != null);
        assertEquals("1", store.decision(me, amira).didLike);
        // The match exists right after this one like, so the reverse like must already be in the
        // store. The deck then moves on to the second card's address.
        assertNotNull(store.match(me, amira)); // Amira likes back
        assertEquals("Cambridge, United States", text(main, R.id.tv_member_address));

        // The unlike button records didLike "0" for the second card, and with a decision behind it
        // Undo becomes visible.
        clickAndSettle(main.findViewById(R.id.iv_unlike));
        TestServer.waitFor(() -> store.decision(me, lina) != null);
        assertEquals("0", store.decision(me, lina).didLike);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_undo).getVisibility());

        // Each Undo removes the latest decision from the store and brings its card back. Two undos
        // walk back to the first card, and both decisions are gone.
        clickAndSettle(main.findViewById(R.id.fl_undo));
        TestServer.waitFor(() -> "Cambridge, United States".equals(text(main, R.id.tv_member_address)));
        assertNull(store.decision(me, lina));
        // Undoing back to the first card hides Undo: there is nothing left to undo.
        clickAndSettle(main.findViewById(R.id.fl_undo));
        TestServer.waitFor(() -> "Boston, United States".equals(text(main, R.id.tv_member_address)));
        assertNull(store.decision(me, amira));
        assertEquals(View.GONE, main.findViewById(R.id.fl_undo).getVisibility());

        // The new match turns the wheel gold when the cards load again, from their first card without Undo.
        drag(main.findViewById(R.id.activity_main_card_stack_view), 0.6f);
        TestServer.waitFor(() -> store.match(me, amira) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_undo).getVisibility());
        // Pausing and resuming reloads the cards. The wheel's drawable is checked by the resource
        // id it was created from.
        controller.pause().resume();
        ImageView wheel = main.findViewById(R.id.iv_action_item);
        TestServer.waitFor(() -> shadowOf(wheel.getDrawable()).getCreatedFromResId() == R.drawable.wheel_gold);
        assertEquals(View.GONE, main.findViewById(R.id.fl_undo).getVisibility());
    }

    @Test
    public void seeNameLeadsAFreeViewerToMembership() {
        // A new free member, so the premium icon leads to the "See Name" dialog.
        member("+15551201002", "Basel");
        TestServer.loginAs("+15551201002");
        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        waitForCards(main);

        clickAndSettle(main.findViewById(R.id.premium_icon));
        // The membership screen opens inside the same activity and is recognised by its action bar
        // title.
        clickAndSettle(button(dialogTitled("See Name"), DialogInterface.BUTTON_POSITIVE)); // Become a Member
        TestServer.waitFor(() -> "Membership".equals(text(main, R.id.action_bar_title)));
    }

    @Test
    public void moreCardsComeFromTheServerAndTheLaterOnesOpenAndAreReported() {
        String last = null;
        // The loop runs for i = 10 to 30, which is 21 members. Each is created as a man by
        // member() and then edited to female in the Levant region.
        for (int i = 10; i <= 30; i++) { // 21 women: the server sends 20 at a time
            last = member("+155512011" + i, "Rima");
            TestServer.post("editProfile", "user_id", last, "gender", "female", "region", "Levant");
        }
        String twentyFirst = last;
        // The last of the 21 gets a Paris, France address, so reaching it is visible on the card.
        TestServer.post("editProfile", "user_id", last, "locationCity", "Paris", "locationState", "Ile-de-France", "locationCountry", "France");
        String me = member("+15551201003", "Chadi");
        // The viewer saves no age range and only the Levant region, the region these 21 members
        // were put in.
        TestServer.post("saveFilters", "user_id", me, "filters", "", "regionFilters", "Levant");
        TestServer.loginAs("+15551201003");
        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        waitForCards(main);
        // Twenty dislikes use up the first page of 20. The card shown after them must come from a
        // second request, not from wrapping back to the first card.
        for (int i = 0; i < 20; i++) {
            clickAndSettle(main.findViewById(R.id.iv_unlike));
        }
        assertEquals("Paris, France", text(main, R.id.tv_member_address)); // not the first card again

        // A click on the stack opens the top card's profile. nextStarted skips any other started
        // intents, and the Member travels in extra "Key1".
        main.findViewById(R.id.activity_main_card_stack_view).performClick();
        assertEquals(twentyFirst, ((Member) nextStarted(main, ViewProfileActivity.class).getSerializableExtra("Key1")).getId());
        clickAndSettle(main.findViewById(R.id.iv_report));
        // Item index 1 of the report list is chosen.
        pickItem(dialogTitled("What do you want to report?"), 1); // Fake Profile Suspected
        assertEquals("This user has been reported.", message(waitForAlert("Report")));
        // The server records the report as an incident with reporter and offender ids.
        assertTrue(store.incidents.stream().anyMatch(i -> i.reporter.equals(me) && i.offender.equals(twentyFirst)));
    }

    // ------------------------------------------------------------------ out of matches

    @Test
    public void outOfMatchesRecyclesPastDislikesOrShowsTheSadFace() {
        // Every available card is disliked before login, so the first load finds none and shows
        // the dialog.
        String me = member("+15551201011", "Charbel");
        dislikeAll(me);
        TestServer.loginAs("+15551201011");
        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        TestServer.waitFor(() -> dialogTitled("Out of Potential Matches") != null);
        Dialog outOfMatches = dialogTitled("Out of Potential Matches");
        // Exactly one dialog of that class is showing, so the out-of-matches dialog is not stacked
        // twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.getClass() == outOfMatches.getClass()).count());
        assertEquals("Recycle past unlikes", button(outOfMatches, DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Wait for new users", button(outOfMatches, DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Recycling past unlikes deletes all of this user's decisions, so cards load again and the
        // action buttons show.
        clickAndSettle(button(outOfMatches, DialogInterface.BUTTON_POSITIVE));
        waitForCards(main);
        assertTrue(store.decisions.stream().noneMatch(d -> d.fromUser.equals(me)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.buttons).getVisibility());

        // A second round on a new activity instance, this time choosing to wait, which brings up
        // the sad face and its text instead of cards.
        dislikeAll(me);
        ActivityController<TelrelinSwipeActivity> againController = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup();
        Activity again = againController.get();
        TestServer.waitFor(() -> dialogTitled("Out of Potential Matches") != null);
        clickAndSettle(button(dialogTitled("Out of Potential Matches"), DialogInterface.BUTTON_NEGATIVE));
        assertEquals(View.VISIBLE, again.findViewById(R.id.sadSmiley).getVisibility());
        assertEquals(R.drawable.out_of_matches_f, shadowOf(((ImageView) again.findViewById(R.id.sadSmiley)).getDrawable()).getCreatedFromResId());
        String sad = text(again, R.id.sadText);
        assertTrue(sad, sad.startsWith("Uh oh!\nYou’re out of matches for now.") && sad.contains("after 6 pm for more."));

        // Old dislikes are deleted on the server directly. The pause and resume then reloads the
        // cards, which replace the sad face.
        TestServer.post("deleteOldDislikes", "user_id", me); // new cards when the page comes back
        againController.pause().resume();
        waitForCards(again);
        assertEquals(View.GONE, again.findViewById(R.id.sadSmiley).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.buttons).getVisibility());
    }

    @Test
    public void outOfMatchesUnderFiltersOffersToBroadenThem() {
        String me = member("+15551201012", "Dany");
        // The saved age filter "60-70" leaves this viewer without cards. With a filter set, the
        // positive button offers to broaden the filters rather than recycle.
        TestServer.post("saveFilters", "user_id", me, "filters", "60-70", "regionFilters", "");
        TestServer.loginAs("+15551201012");
        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        TestServer.waitFor(() -> dialogTitled("Out of Potential Matches") != null);
        Dialog dialog = dialogTitled("Out of Potential Matches");
        assertEquals("Broaden filters", button(dialog, DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Earlier started intents are cleared, so the check below only sees what the button click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        clickAndSettle(button(dialog, DialogInterface.BUTTON_POSITIVE));
        assertEquals(FiltersActivity.class.getName(), nextStarted(main, FiltersActivity.class).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ match filters

    @Test
    public void filtersOfAgeAndContinentAreSavedAndTheCardsFollowThem() {
        String me = member("+15551201021", "Elie");
        TestServer.loginAs("+15551201021");
        Activity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
        RecyclerView continents = filters.findViewById(R.id.rv_filters);
        // The test waits for all 8 continent rows and at least one laid-out child, because
        // getChildAt(0) needs a bound row view.
        TestServer.waitFor(() -> continents.getAdapter().getItemCount() == 8 && continents.getChildCount() > 0);
        ((EditText) filters.findViewById(R.id.et_min_age)).setText("33");
        ((EditText) filters.findViewById(R.id.et_max_age)).setText("40");

        // tap rather than click, because the rows respond to touch events. The continent name is
        // passed in extra "Key3".
        tap(continents.getChildAt(0)); // North America
        Intent intent = shadowOf(filters).getNextStartedActivity();
        assertEquals("North America", intent.getStringExtra("Key3"));
        // Robolectric doesn't launch the sub-filter screen itself, so it is built from the
        // captured intent.
        Activity sub = Robolectric.buildActivity(SubFiltersActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, sub.findViewById(R.id.ll_become_a_member).getVisibility());
        // With every region shown ticked, tapping select-all turns the whole continent off.
        clickAndSettle(sub.findViewById(R.id.iv_select_all)); // all shown ticked: the tap switches the continent off
        clickAndSettle(sub.findViewById(R.id.iv_back));
        // receiveResult hands the sub-screen's result code and intent back to the filters
        // activity, as onActivityResult would.
        shadowOf(filters).receiveResult(intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());

        clickAndSettle(saveButton(filters));
        TestServer.waitFor(() -> dialogTitled("Filters") != null);
        // Ages are stored as "min-max", so 33 and 40 become "33-40". The North America regions are
        // dropped while other continents' regions remain.
        assertEquals("33-40", store.user(me).filters);
        assertTrue(!store.user(me).regionFilters.contains("Northeast United States"));
        assertTrue(store.user(me).regionFilters.contains("Western Europe"));
        // Confirming the "Filters" dialog finishes the filters activity.
        clickAndSettle(button(dialogTitled("Filters"), DialogInterface.BUTTON_POSITIVE));
        assertTrue(filters.isFinishing());

        Activity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        waitForCards(main);
        // With ages 33 to 40 and North America off, the first card shows a London address.
        assertEquals("London", text(main, R.id.tv_member_address)); // Nour, 35, Western Europe
    }

    @Test
    public void aFreeMemberCannotPickSingleRegionsIsOfferedMembershipAndAgesMustBeInRange() {
        member("+15551201022", "Fares");
        TestServer.loginAs("+15551201022");
        Activity filters = Robolectric.buildActivity(FiltersActivity.class).setup().get();
        RecyclerView continents = filters.findViewById(R.id.rv_filters);
        TestServer.waitFor(() -> continents.getAdapter().getItemCount() == 8 && continents.getChildCount() > 0);
        tap(continents.getChildAt(0));
        Activity sub = Robolectric.buildActivity(SubFiltersActivity.class, shadowOf(filters).getNextStartedActivity()).setup().get();
        RecyclerView regions = sub.findViewById(R.id.rv_sub_filters);
        View firstRegion = regions.getChildAt(0);
        // A free member taps a single region.
        tap(firstRegion);
        assertTrue(message(dialogTitled("Filter by Region")).startsWith("You need to have an active membership to filter by region."));
        // The refusal leaves the region's tick visible, so its selection is unchanged.
        assertEquals(View.VISIBLE, firstRegion.findViewById(R.id.iv_tick).getVisibility());
        clickAndSettle(sub.findViewById(R.id.ll_become_a_member));
        // The intent started by the become-a-member row opens TelrelinSwipeActivity on its
        // Membership screen.
        TelrelinSwipeActivity membership = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(sub).getNextStartedActivity()).setup().get();
        assertEquals("Membership", text(membership, R.id.action_bar_title));

        ((EditText) filters.findViewById(R.id.et_min_age)).setText("17");
        // A minimum age of 17 is below 18, so saving shows the "Age" dialog instead of posting the
        // filters.
        clickAndSettle(saveButton(filters));
        assertEquals("Please enter an age range between 18 and 99.", message(dialogTitled("Age")));
    }

    // ------------------------------------------------------------------ it's a match

    @Test
    public void itsAMatchShowsTheMatchAndLeadsToProfileAndChat() {
        String me = member("+15551201031", "Georges");
        String other = member("+15551201032", "Hadi");
        // Logging in with the FirebaseMessaging token lets the server address its push to this
        // device.
        TestServer.loginAs("+15551201031", FirebaseMessaging.getInstance().getToken().getResult());
        TestServer.post("addDecision", "user_id", me, "toUser", other, "didLike", "1");
        // The push handler starts MatchGifActivity from the application context, not from an
        // activity. That is why the application's started-activity queue is watched.
        TestServer.post("addDecision", "user_id", other, "toUser", me, "didLike", "1"); // liked back: the server pushes the match
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent gifIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchGifActivity.class.getName(), gifIntent.getComponent().getClassName());
        Activity gif = Robolectric.buildActivity(MatchGifActivity.class, gifIntent).setup().get();
        // Buttons on these screens are found by their label within the decor view.
        clickAndSettle(viewWithText(gif.getWindow().getDecorView(), "See your match"));
        Activity match = Robolectric.buildActivity(SeeYourMatchActivity.class, shadowOf(gif).getNextStartedActivity()).setup().get();
        // The other member's name loads asynchronously, so the test waits for non-empty text
        // first.
        TestServer.waitFor(() -> text(match, R.id.otherUserName).length() > 0);
        assertEquals("Suraya", text(match, R.id.otherUserName)); // a free viewer sees no free member's name

        clickAndSettle(viewWithText(match.getWindow().getDecorView(), "Send a message"));
        Intent chat = shadowOf(match).getNextStartedActivity();
        assertEquals(StyledMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a MatchItem for the other member in extra "Key2", plus
        // fromMatchScreen set to true.
        assertEquals(other, ((MatchItem) chat.getSerializableExtra("Key2")).getId());
        assertTrue(chat.getBooleanExtra("fromMatchScreen", false));
        clickAndSettle(viewWithText(match.getWindow().getDecorView(), "View profile"));
        assertEquals(ViewProfileActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        // Util keeps the ids of matches, and the new match's id is among them.
        assertTrue(Util.getStoredMatchIds().contains(other));
    }

    // ------------------------------------------------------------------ helpers

    /** A fresh man with a complete profile and a photo; returns his id. */
    private static String member(String phone, String firstName) {
        TestServer.start();
        // The register-or-login response holds the new user's id at data.id.
        String id = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone, "deviceToken", "test",
                "signupMethod", "2")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Every member made here is male, born 1994-05-05, and lives in Boston in the Northeast
        // United States region, a North America region that the filters test switches off.
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", "male", "birthDate", "1994-05-05",
                "location", "Boston, MA", "locationCity", "Boston", "locationState", "Massachusetts",
                "locationCountry", "United States", "region", "Northeast United States");
        // The photo URL is built from the "surayeswipe.server" system property.
        TestServer.post("uploadUserPhoto", "user_id", id, "photoUrl", System.getProperty("surayeswipe.server") + "img/seed/7.png");
        TestServer.post("markRulesRead", "user_id", id);
        return id;
    }

    /** Dislikes every card the server has for this user. */
    private static void dislikeAll(String userId) {
        // The loop ends only when a page comes back missing, not an array, or empty. Each pass
        // dislikes one whole page, so it relies on the server leaving out cards already decided.
        while (true) {
            JsonObject cards = JsonParser.parseString(TestServer.post("getCardsUpdated", "user_id", userId)).getAsJsonObject();
            JsonElement data = cards.get("data");
            if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
                return;
            }
            for (JsonElement card : data.getAsJsonArray()) {
                TestServer.post("addDecision", "user_id", userId, "toUser", card.getAsJsonObject().get("id").getAsString(), "didLike", "0");
            }
        }
    }

    private static void waitForCards(Activity main) {
        TestServer.waitFor(() -> {
            CardStackView stack = main.findViewById(R.id.activity_main_card_stack_view);
            // Cards count as loaded when the stack has a top view and the address text is bound.
            // Another 300 ms then lets animations settle.
            return stack != null && stack.getTopView() != null && text(main, R.id.tv_member_address).length() > 0;
        });
        idleFor(300);
    }

    /** Drags the top card by this share of the stack's width (positive = right) and lets go. */
    private static void drag(View stack, float share) {
        // The drag starts at the centre, then makes five moves of a fifth of the distance each, 20
        // ms apart, and releases at 120 ms. For example, with width 1000 and share 0.6, x goes
        // 500, 620, 740, 860, 980, 1100, and the finger is released at 1100.
        float w = stack.getWidth();
        float y = stack.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, y, 0));
        for (int i = 1; i <= 5; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w / 2 + w * share * i / 5, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w / 2 + w * share, y, 0));
        // One second lets the swipe animation finish and the decision request go out.
        idleFor(1000);
    }

    /** A finger tap, as the swipe-aware rows need it. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point (10,10), 50 ms apart, with no movement in between.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(100);
    }

    /** A click, then time passes for the debounce, the animations and the answers. */
    private static void clickAndSettle(View v) {
        // The check fails early if the view or an ancestor is hidden, since performClick would
        // still fire on a view the user couldn't reach.
        assertTrue("not shown", v.isShown());
        v.performClick();
        // One second of looper time, then TestUi.waitForLoaders for the answers.
        idleFor(1000);
        waitForLoaders();
    }

    private static void idleFor(long ms) {
        // The main looper is paused under Robolectric, so idleFor advances its clock and runs the
        // tasks that fall due, including delayed posts and animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View saveButton(Activity filters) {
        // The Save entry is found by its label inside the option menu layout.
        return viewWithText(filters.findViewById(R.id.ll_option_menu), "Save");
    }

    private static Intent nextStarted(Activity activity, Class<?> cls) {
        Intent next;
        // Started intents are consumed in order, and non-matching ones are discarded. A later call
        // therefore only sees intents started after the returned one, and an AssertionError is
        // thrown when none match.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
    }
}
