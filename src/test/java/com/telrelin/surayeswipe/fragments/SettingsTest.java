/*
 * Covers the Settings list, the membership page and purchase, success stories, community pages,
 * the first-run tutorial, Refer a Friend, and opening the main screen on a drawer row, all driven
 * through real views under Robolectric. Each test starts with logInFresh, which registers a new
 * phone on TestServer, completes the profile and logs the device in. openMain, openWithMenuClick
 * or a drawer click then brings TelrelinSwipeActivity to the screen under test. Helpers idle the
 * main looper after each click and lay out the window by hand, so posted work runs and pager pages
 * exist before the assertions. Screens the app starts are taken from the shadow queue and built
 * from their Intent.
 */
package com.telrelin.surayeswipe.fragments;

import static com.telrelin.surayeswipe.TestUi.click;
import static com.telrelin.surayeswipe.TestUi.latestAlert;
import static com.telrelin.surayeswipe.TestUi.message;
import static com.telrelin.surayeswipe.TestUi.press;
import static com.telrelin.surayeswipe.TestUi.row;
import static com.telrelin.surayeswipe.TestUi.title;
import static com.telrelin.surayeswipe.TestUi.waitForLoaders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.TestServer;
import com.telrelin.surayeswipe.activities.FiltersActivity;
import com.telrelin.surayeswipe.activities.GroupPermissionsActivity;
import com.telrelin.surayeswipe.activities.InstructionsActivity;
import com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity;
import com.telrelin.surayeswipe.activities.SuccessStoryImagesViewPagerActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.stubserver.StubServer;
import com.telrelin.surayeswipe.utils.Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Settings list, membership, success stories, community pages, tutorial, refer a friend; and the
 * main screen opened on a drawer row by openWithMenuClick.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Seeded from the clock, modulo 90000, so each run uses fresh phone numbers. For example, a
     * seed of 12345 gives +15551512346 as the first phone in logInFresh.
     */
    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.currentTimeMillis() % 90000));
    /**
     * Kept so the membership test can read the server's own record of the account.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void forgetSingletons() {
        // Runs before each test so singleton state from the previous test's login is dropped.
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------------------------ settings list

    /**
     * The rows other tests do not open (Edit Profile and Measurement: ProfileTest, Secret Mode and
     * Delete Account: OnboardingTest, Notifications: ChatTest); the status row reads the stored
     * login ("1": not a member).
     */
    @Test
    public void settingsRowsOpenWhatTheyName() {
        logInFresh("Sara");
        TelrelinSwipeActivity main = openMain(6);
        RecyclerView list = main.findViewById(R.id.rv_settings);
        // Eight rows in all; position 0 is Filters, 5 is Group Permissions and 6 is Membership
        // Status, as clickRow checks against each row's label.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Settings", barTitle(main));

        assertOpens(main, list, 0, "Filters", FiltersActivity.class);
        assertOpens(main, list, 5, "Group Permissions", GroupPermissionsActivity.class);

        // The status dialog is built from the login stored on the device, which for a fresh
        // account reads "1".
        clickRow(list, 6, "Membership Status");
        AlertDialog status = latestAlert();
        assertEquals("Membership", title(status));
        assertEquals("Not a member", message(status));
        press(status, AlertDialog.BUTTON_POSITIVE);

        // A paid login as the server would store it (the device never sets this itself).
        RegisterOrLoginResponseVo login = Util.getRegisterOrLoginResponseVo();
        login.getRolData().setMembership("3");
        login.getRolData().setMembershipEndDate("2031-02-03");
        Util.saveRegisterOrLoginResponseVoIntoSp(login);
        clickRow(list, 6, "Membership Status");
        // The stored end date 2031-02-03 is shown under a heading as "Feb 03, 2031".
        assertEquals("Membership Expiration\nFeb 03, 2031", message(latestAlert()));
    }

    // ------------------------------------------------------------------------------------ membership

    @Test
    public void membershipPurchaseFromTheDrawerLeavesTheAccountUnpaid() {
        String me = logInFresh("Maya");
        TelrelinSwipeActivity main = openMain(8);
        // Row 7 in the drawer opened from this screen leads to the Membership page.
        clickDrawerRow(main, 7);
        assertEquals("Membership", barTitle(main));
        ViewPager pages = main.findViewById(R.id.vp_main_page);
        assertEquals(2, pages.getAdapter().getCount());
        // Laying out the window makes the ViewPager create its page views, which getChildAt below
        // needs.
        layout(main);
        assertTrue(texts(pages.getChildAt(0)).contains("9.99 USD"));

        // The move happens without animation, and a second layout builds page 1 before its price
        // is read.
        pages.setCurrentItem(1, false);
        layout(main);
        assertTrue(texts(pages.getChildAt(1)).contains("24.99 USD"));
        // With no paid SKU switched on, the billing flow reports no purchase and the account stays
        // at "1".
        pages.getChildAt(1).findViewById(R.id.tv_purchase_membership).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(main.getString(R.string.purchase_not_completed_message), message(latestAlert()));
        assertEquals("1", Util.getRolData().getMembership());

        // Even a store that answers paid (test-only switch) gets no membership from the server.
        AlertDialog unpaid = latestAlert();
        // The switch is static, so it is cleared in finally to keep a failure here from leaving
        // purchases paid for later tests.
        BillingClient.testPaidSku = "3monthsmember";
        try {
            pages.getChildAt(1).findViewById(R.id.tv_purchase_membership).performClick();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != unpaid);
        } finally {
            BillingClient.testPaidSku = null;
        }
        assertEquals(main.getString(R.string.purchase_not_completed_message), message(latestAlert()));
        assertEquals("1", Util.getRolData().getMembership());
        assertEquals(0, Util.getRolData().getIsTrial());
        // Reads the server's record of this account while holding the store's lock, and finds it
        // still unpaid and not on trial.
        synchronized (server.state()) {
            assertEquals("1", server.state().user(me).membership);
            assertEquals(0, server.state().user(me).isTrial);
        }
    }

    // ------------------------------------------------------------------------------------ success stories

    @Test
    public void successStoriesPagerDetailsAndPhotoViewer() {
        logInFresh("Rima");
        TelrelinSwipeActivity main = openMain(8);
        // Drawer row 4 opens Success Stories.
        clickDrawerRow(main, 4);
        assertEquals("Success Stories", barTitle(main));
        ViewPager pager = main.findViewById(R.id.pager);
        // The adapter is filled by a server call after the page opens, so the test waits for at
        // least one story.
        TestServer.waitFor(() -> pager.getAdapter().getCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        layout(main);
        assertEquals("Rania and George", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        View left = main.findViewById(R.id.ll_left_arrow);
        View right = main.findViewById(R.id.ll_right_arrow);
        // On the first of two stories only the right arrow shows, and on the last only the left
        // arrow shows; each arrow click moves one page.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        click(right);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        click(left);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, left.getVisibility());

        // The heart opens the details of the current story, page 0 after the move back.
        click(main.findViewById(R.id.iv_heart_like));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(SuccessStoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        SuccessStoryDetailsActivity story = Robolectric.buildActivity(SuccessStoryDetailsActivity.class, details).setup().get();
        String shown = texts(story.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Engaged") && shown.contains("We matched on a Sunday"));
        RecyclerView strip = story.findViewById(R.id.rv_images);
        assertEquals(2, strip.getAdapter().getItemCount());

        // Tapping the second image opens the viewer at that image, so the counter reads "2 of 2";
        // its left arrow steps back to "1 of 2".
        row(strip, 1).performClick();
        Intent viewer = shadowOf(story).getNextStartedActivity();
        SuccessStoryImagesViewPagerActivity images = Robolectric.buildActivity(SuccessStoryImagesViewPagerActivity.class, viewer).setup().get();
        TextView counter = images.findViewById(R.id.tv_title);
        assertEquals("2 of 2", counter.getText().toString());
        click(images.findViewById(R.id.ll_left_arrow));
        assertEquals("1 of 2", counter.getText().toString());
    }

    // ------------------------------------------------------------------------------------ community pages

    @Test
    public void communityPagesShowTheirTitlesAndTexts() {
        logInFresh("Hala");
        TelrelinSwipeActivity main = openMain(8);
        // Drawer row 5 opens Community, a pager of three pages.
        clickDrawerRow(main, 5);
        assertEquals("Community", barTitle(main));
        ViewPager pages = main.findViewById(R.id.vp_main_page);
        assertEquals(3, pages.getAdapter().getCount());
        layout(main);
        // The first page's text is loaded into a WebView as data, and the shadow records the last
        // data passed to loadDataWithBaseURL.
        String first = shadowOf((WebView) pages.getChildAt(0).findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(first, first.contains("be yourself.<br>Report anyone"));
        assertEquals("TelrelinSwipe Life", ((TextView) pages.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        pages.setCurrentItem(2, false);
        layout(main);
        // ViewPager keeps its children in the order they were created, not by page number, so the
        // newest child is used instead of getChildAt(2).
        View last = pages.getChildAt(pages.getChildCount() - 1); // the page just built
        assertEquals("TelrelinSwipe Live", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) last.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data
                .contains("Events and meetups"));
    }

    // ------------------------------------------------------------------------------------ app tutorial

    @Test
    public void tutorialPagesMoveTheScreenBehindAndCloseForGood() {
        logInFresh("Dima");
        // Without hasOpenedBefore, building the main screen starts the tutorial; commit writes the
        // removal before that happens.
        Util.getSharedPreferences().edit().remove("hasOpenedBefore").commit();
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        Intent tutorialIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        InstructionsActivity tutorial = Robolectric.buildActivity(InstructionsActivity.class, tutorialIntent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(18, pager.getAdapter().getCount());
        assertEquals(18, ((com.google.android.material.tabs.TabLayout) tutorial.findViewById(R.id.tabDots)).getTabCount());
        // While the tutorial is open, the main screen behind it shows SeeTelrelinFragment.
        assertTrue(shownFragment(main) instanceof SeeTelrelinFragment);
        // waitForLoaders lets that fragment's loading finish before the pager is swiped.
        waitForLoaders();

        // Each right-to-left fling moves exactly one page; after 12 flings the screen behind has
        // switched to Meetups.
        for (int page = 1; page <= 12; page++) {
            swipePager(pager, -1);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(shownFragment(main) instanceof MeetUpsFragment);
        assertEquals("Meetups", barTitle(main));
        // Going back to page 11 brings SeeTelrelinFragment back, so the screen behind follows the
        // page in both directions.
        swipePager(pager, +1);
        assertEquals(11, pager.getCurrentItem());
        assertTrue(shownFragment(main) instanceof SeeTelrelinFragment);
        waitForLoaders();

        // Up to page 16 the tutorial stays open and the flag stays unset; one more fling closes it
        // and sets the flag.
        while (pager.getCurrentItem() < 16) {
            swipePager(pager, -1);
        }
        assertFalse(tutorial.isFinishing());
        assertFalse(Util.getSharedPreferences().getBoolean("hasOpenedBefore", false));
        swipePager(pager, -1);
        assertTrue(tutorial.isFinishing());
        assertTrue(Util.getSharedPreferences().getBoolean("hasOpenedBefore", false));

        // With the flag now saved, a new main screen starts nothing.
        TelrelinSwipeActivity again = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------ refer a friend

    @Test
    public void referAFriendFromGroupPermissionsShowsTheMenuPage() {
        logInFresh("Reem");
        // Removing the stored time makes GroupPermissionsActivity show the Refer a Friend dialog
        // as soon as it is created.
        Util.getSharedPreferences().edit().remove("REFER_A_FRIEND_DIALOG_SHOWN_TIME").commit();
        GroupPermissionsActivity permissions = Robolectric.buildActivity(GroupPermissionsActivity.class).setup().get();
        AlertDialog refer = latestAlert();
        assertEquals("Refer a Friend", title(refer));
        // The negative button starts the main screen on the Refer a Friend page, which is built
        // next from the queued Intent.
        press(refer, AlertDialog.BUTTON_NEGATIVE);

        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        assertEquals("Refer a Friend", barTitle(main));
        assertEquals(main.getString(R.string.refer_a_friend_text),
                ((TextView) main.findViewById(R.id.tv_refer_a_friend_text)).getText().toString());
        main.findViewById(R.id.tv_refer_a_friend_share).performClick();
        // Share starts a chooser, and the actual share Intent is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.refer_a_friend_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ------------------------------------------------------------------------------------ opened on a drawer row

    /** openWithMenuClick(ctx, N) from its callers: 2 Meetups, 7 Membership (3, Refer a Friend, is tested above); menuClick(6) Membership. */
    @Test
    public void openWithMenuClickShowsTheRowsScreen() {
        logInFresh("Omar");
        // A plain Activity serves as the caller, so the Intent from openWithMenuClick lands in its
        // shadow queue.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        TelrelinSwipeActivity.openWithMenuClick(caller, 2);
        TelrelinSwipeActivity meetups = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(shownFragment(meetups) instanceof MeetUpsFragment);
        assertEquals("Meetups", barTitle(meetups));

        TelrelinSwipeActivity.openWithMenuClick(caller, 7);
        TelrelinSwipeActivity membership = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertMembershipPage(membership);

        // On a screen that is already open, menuClick(6) reaches the same Membership page as
        // openWithMenuClick(…, 7), since menuClick counts one lower.
        meetups.menuClick(6);
        ShadowLooper.idleMainLooper();
        assertMembershipPage(meetups);
    }

    // ------------------------------------------------------------------------------------ helpers

    /** A fresh account with a completed profile, logged in on the device (tutorial already seen). */
    private static String logInFresh(String firstName) {
        // The phone is "+155515" plus a counter kept at five digits, such as +15551512346, which
        // stays clear of the +155513 numbers used in MeetupTest.
        String phone = "+155515" + String.format("%05d", PHONE.incrementAndGet() % 100000);
        // Registering returns the new account's id under data.id, and the later server calls use
        // that id.
        JsonObject login = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone,
                "deviceToken", "test", "signupMethod", "2")).getAsJsonObject();
        String id = login.getAsJsonObject("data").get("id").getAsString();
        // Filling in name, gender, birth date and region completes the profile, so the app treats
        // the account as set up.
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", "female",
                "birthDate", "1995-05-05", "region", "Pacific Northwest");
        TestServer.loginAs(phone);
        // commit writes synchronously, so the flag is stored before any activity is built.
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).commit();
        return id;
    }

    /** The main screen opened on drawer row {@code row} (the numbering of openWithMenuClick). */
    private static TelrelinSwipeActivity openMain(int row) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TelrelinSwipeActivity.class)
                .putExtra(IntentKeys.MENU_CLICK_POSITION, row);
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, so the chosen row's screen is
        // shown on return.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void clickDrawerRow(TelrelinSwipeActivity main, int position) {
        // The left bar icon opens the drawer; each row's click target is its ll_main view.
        main.findViewById(R.id.iv_left_icon).performClick();
        RecyclerView menu = main.findViewById(R.id.rv_menu_items);
        row(menu, position).findViewById(R.id.ll_main).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertMembershipPage(TelrelinSwipeActivity main) {
        assertEquals("Membership", barTitle(main));
        // The Membership page is recognised by its bar title and a visible purchase button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_purchase_membership).getVisibility());
    }

    private static Fragment shownFragment(TelrelinSwipeActivity main) {
        // Idling first commits pending fragment transactions, so the lookup finds the fragment
        // actually shown.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    private static String barTitle(TelrelinSwipeActivity main) {
        return ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString();
    }

    private static void assertOpens(Activity host, RecyclerView list, int position, String name, Class<?> screen) {
        clickRow(list, position, name);
        // Reads the next queued Intent, so it assumes the row click started exactly one screen.
        assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickRow(RecyclerView list, int position, String name) {
        View row = row(list, position);
        // Checking the label before clicking makes a reordered list fail on the name instead of
        // opening another screen.
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_detail_name)).getText().toString());
        row.findViewById(R.id.rl_main).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080 by 1920, the step that makes
        // pagers create their child pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** All texts under the view, one per line. */
    private static String texts(View view) {
        // TextView subclasses such as buttons count as texts; any other leaf adds nothing, so a
        // layout holding "A" and "B" gives "A\nB\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** A quick horizontal fling over the view: direction -1 right-to-left (next page), +1 left-to-right. */
    private static void swipePager(View view, int direction) {
        // All four events share one down time. Going right to left, x runs 700, 500, 300, 100 over
        // 50 ms; going left to right, it runs 100, 300, 500, 700.
        long t = SystemClock.uptimeMillis();
        float from = direction < 0 ? 700 : 100;
        float step = direction * 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, from + step, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, from + 2 * step, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, from + 3 * step, 300, 0));
        // Idling lets the pager settle on its new page before the caller reads getCurrentItem.
        ShadowLooper.idleMainLooper();
    }
}
