package com.telrelin.surayeswipe.fragments;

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
import android.widget.ListView;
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
import com.telrelin.surayeswipe.activities.BannedActivity;
import com.telrelin.surayeswipe.activities.DeleteAccountActivity;
import com.telrelin.surayeswipe.activities.EditProfileActivity;
import com.telrelin.surayeswipe.activities.FiltersActivity;
import com.telrelin.surayeswipe.activities.GroupPermissionsActivity;
import com.telrelin.surayeswipe.activities.InstructionsActivity;
import com.telrelin.surayeswipe.activities.SecretModeActivity;
import com.telrelin.surayeswipe.activities.SubFiltersActivity;
import com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity;
import com.telrelin.surayeswipe.activities.SuccessStoryImagesViewPagerActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.customviews.CustomProgressDialog;
import com.telrelin.surayeswipe.pojos.FilterItem;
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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Jobs 47-52: settings list, membership, success stories, community pages, tutorial, refer a friend;
 * and (issue 7) the main screen opened on a drawer row by openWithMenuClick.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.currentTimeMillis() % 90000));
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void forgetSingletons() {
        TestServer.resetAppSingletons();
    }

    // ------------------------------------------------------------------------------------ job 47

    @Test
    public void settingsRowsOpenWhatTheyName() {
        logInFresh("Sara");
        TelrelinSwipeActivity main = openMain(6);
        RecyclerView list = main.findViewById(R.id.rv_settings);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Settings", title(main));

        assertOpens(main, list, 0, "Filters", FiltersActivity.class);
        assertOpens(main, list, 1, "Edit Profile", EditProfileActivity.class);
        assertOpens(main, list, 2, main.getString(R.string.secret_mode), SecretModeActivity.class);

        clickRow(list, 3, "Notifications");
        AlertDialog notifications = latestDialog();
        assertEquals("Notifications", title(notifications));
        clickButton(notifications, AlertDialog.BUTTON_POSITIVE);
        Intent androidSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, androidSettings.getAction());
        assertEquals(main.getPackageName(), androidSettings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));

        clickRow(list, 4, "Measurement");
        AlertDialog measurement = latestDialog();
        ListView units = measurement.getListView();
        assertEquals("Imperial", units.getAdapter().getItem(1).toString());
        shadowOf(units).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Your preference have been saved.", message(latestDialog()));
        assertEquals("5 ft 9 in", Util.getHeightString("1.75"));

        assertOpens(main, list, 5, "Group Permissions", GroupPermissionsActivity.class);

        clickRow(list, 6, "Membership Status");
        assertEquals("Not a member", message(latestDialog()));

        clickRow(list, 7, "Delete Account");
        AlertDialog delete = latestDialog();
        assertEquals("Why not just take a break instead?", title(delete));
        clickButton(delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(delete.isShowing());
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------------ job 48

    @Test
    public void membershipPurchaseFromTheDrawerLeavesTheAccountUnpaid() {
        String me = logInFresh("Maya");
        TelrelinSwipeActivity main = openMain(8);
        clickDrawerRow(main, 7);
        assertEquals("Membership", title(main));
        ViewPager pages = main.findViewById(R.id.vp_main_page);
        assertEquals(2, pages.getAdapter().getCount());
        layout(main);
        assertTrue(texts(pages.getChildAt(0)).contains("9.99 USD"));

        pages.setCurrentItem(1, false);
        layout(main);
        assertTrue(texts(pages.getChildAt(1)).contains("24.99 USD"));
        pages.getChildAt(1).findViewById(R.id.tv_purchase_membership).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(main.getString(R.string.purchase_not_completed_message), message(latestDialog()));
        assertEquals("1", Util.getRolData().getMembership());

        // Even a store that answers paid (test-only switch) gets no membership from the server.
        AlertDialog unpaid = latestDialog();
        BillingClient.testPaidSku = "3monthsmember";
        try {
            pages.getChildAt(1).findViewById(R.id.tv_purchase_membership).performClick();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != unpaid);
        } finally {
            BillingClient.testPaidSku = null;
        }
        assertEquals(main.getString(R.string.purchase_not_completed_message), message(latestDialog()));
        assertEquals("1", Util.getRolData().getMembership());
        assertEquals(0, Util.getRolData().getIsTrial());
        synchronized (server.state()) {
            assertEquals("1", server.state().user(me).membership);
            assertEquals(0, server.state().user(me).isTrial);
        }
    }

    /** The status row reads the stored login: "1" is not a member, anything else shows the end date. */
    @Test
    public void membershipStatusFollowsTheStoredLogin() {
        logInFresh("Nora");
        TelrelinSwipeActivity main = openMain(6);
        RecyclerView list = main.findViewById(R.id.rv_settings);
        clickRow(list, 6, "Membership Status");
        AlertDialog status = latestDialog();
        assertEquals("Membership", title(status));
        assertEquals("Not a member", message(status));
        clickButton(status, AlertDialog.BUTTON_POSITIVE);

        // A paid login as the server would store it (the device never sets this itself).
        RegisterOrLoginResponseVo login = Util.getRegisterOrLoginResponseVo();
        login.getRolData().setMembership("3");
        login.getRolData().setMembershipEndDate("2031-02-03");
        Util.saveRegisterOrLoginResponseVoIntoSp(login);
        clickRow(list, 6, "Membership Status");
        assertEquals("Membership Expiration\nFeb 03, 2031", message(latestDialog()));
    }

    /**
     * For an unpaid account the region filter keeps single regions closed; its "Become a Member" link and
     * the banned notice's lead to the Membership page.
     */
    @Test
    public void unpaidGatesStayClosedAndBecomeAMemberLinksOpenMembership() {
        logInFresh("Lina");
        ArrayList<FilterItem> regions = new ArrayList<>();
        regions.add(new FilterItem("Western Europe", "Europe", false, null, null));
        regions.add(new FilterItem("Eastern Europe", "Europe", false, null, null));
        SubFiltersActivity filters = Robolectric.buildActivity(SubFiltersActivity.class, new Intent()
                .putExtra("Key3", "Europe").putExtra("Key1", regions)).setup().get();
        RecyclerView list = filters.findViewById(R.id.rv_sub_filters);
        tap(row(list, 0));
        assertEquals("Filter by Region", title(latestDialog()));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_tick).getVisibility());
        View becomeAMember = filters.findViewById(R.id.ll_become_a_member);
        assertEquals(View.VISIBLE, becomeAMember.getVisibility());
        click(becomeAMember);
        assertMembershipPage(Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(filters).getNextStartedActivity()).setup().get());

        BannedActivity banned = Robolectric.buildActivity(BannedActivity.class).setup().get();
        banned.findViewById(R.id.tv_become_a_member).performClick();
        assertTrue(banned.isFinishing());
        assertMembershipPage(Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(banned).getNextStartedActivity()).setup().get());
        assertEquals("1", Util.getRolData().getMembership());
    }

    // ------------------------------------------------------------------------------------ job 49

    @Test
    public void successStoriesPagerDetailsAndPhotoViewer() {
        logInFresh("Rima");
        TelrelinSwipeActivity main = openMain(8);
        clickDrawerRow(main, 4);
        assertEquals("Success Stories", title(main));
        ViewPager pager = main.findViewById(R.id.pager);
        TestServer.waitFor(() -> pager.getAdapter().getCount() > 0);
        int count = pager.getAdapter().getCount();
        assertEquals(2, count);
        layout(main);
        assertEquals("Rania and George", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        View left = main.findViewById(R.id.ll_left_arrow);
        View right = main.findViewById(R.id.ll_right_arrow);
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        click(right);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        click(left);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, left.getVisibility());

        click(main.findViewById(R.id.iv_heart_like));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(SuccessStoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        SuccessStoryDetailsActivity story = Robolectric.buildActivity(SuccessStoryDetailsActivity.class, details).setup().get();
        String shown = texts(story.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Engaged") && shown.contains("We matched on a Sunday"));
        RecyclerView strip = story.findViewById(R.id.rv_images);
        assertEquals(2, strip.getAdapter().getItemCount());

        row(strip, 1).performClick();
        Intent viewer = shadowOf(story).getNextStartedActivity();
        SuccessStoryImagesViewPagerActivity images = Robolectric.buildActivity(SuccessStoryImagesViewPagerActivity.class, viewer).setup().get();
        TextView counter = images.findViewById(R.id.tv_title);
        assertEquals("2 of 2", counter.getText().toString());
        click(images.findViewById(R.id.ll_left_arrow));
        assertEquals("1 of 2", counter.getText().toString());
    }

    // ------------------------------------------------------------------------------------ job 50

    @Test
    public void communityPagesShowTheirTitlesAndTexts() {
        logInFresh("Hala");
        TelrelinSwipeActivity main = openMain(8);
        clickDrawerRow(main, 5);
        assertEquals("Community", title(main));
        ViewPager pages = main.findViewById(R.id.vp_main_page);
        assertEquals(3, pages.getAdapter().getCount());
        layout(main);
        String first = shadowOf((WebView) pages.getChildAt(0).findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(first, first.contains("be yourself.<br>Report anyone"));
        assertEquals("TelrelinSwipe Life", ((TextView) pages.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        pages.setCurrentItem(2, false);
        layout(main);
        View last = pages.getChildAt(pages.getChildCount() - 1); // the page just built
        assertEquals("TelrelinSwipe Live", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) last.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data
                .contains("Events and meetups"));
    }

    // ------------------------------------------------------------------------------------ job 51

    @Test
    public void tutorialPagesMoveTheScreenBehindAndCloseForGood() {
        logInFresh("Dima");
        Util.getSharedPreferences().edit().remove("hasOpenedBefore").commit();
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        Intent tutorialIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        InstructionsActivity tutorial = Robolectric.buildActivity(InstructionsActivity.class, tutorialIntent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertEquals(18, pager.getAdapter().getCount());
        assertEquals(18, ((com.google.android.material.tabs.TabLayout) tutorial.findViewById(R.id.tabDots)).getTabCount());
        assertTrue(shownFragment(main) instanceof SeeTelrelinFragment);
        cardsAnswered();

        for (int page = 1; page <= 12; page++) {
            swipe(pager, -1);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(shownFragment(main) instanceof MeetUpsFragment);
        assertEquals("Meetups", title(main));
        swipe(pager, +1);
        assertEquals(11, pager.getCurrentItem());
        assertTrue(shownFragment(main) instanceof SeeTelrelinFragment);
        cardsAnswered();

        while (pager.getCurrentItem() < 16) {
            swipe(pager, -1);
        }
        assertFalse(tutorial.isFinishing());
        assertFalse(Util.getSharedPreferences().getBoolean("hasOpenedBefore", false));
        swipe(pager, -1);
        assertTrue(tutorial.isFinishing());
        assertTrue(Util.getSharedPreferences().getBoolean("hasOpenedBefore", false));

        TelrelinSwipeActivity again = Robolectric.buildActivity(TelrelinSwipeActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------ job 52

    @Test
    public void referAFriendFromGroupPermissionsShowsTheMenuPage() {
        logInFresh("Reem");
        Util.getSharedPreferences().edit().remove("REFER_A_FRIEND_DIALOG_SHOWN_TIME").commit();
        GroupPermissionsActivity permissions = Robolectric.buildActivity(GroupPermissionsActivity.class).setup().get();
        AlertDialog refer = latestDialog();
        assertEquals("Refer a Friend", title(refer));
        clickButton(refer, AlertDialog.BUTTON_NEGATIVE);

        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        assertEquals("Refer a Friend", title(main));
        assertEquals(main.getString(R.string.refer_a_friend_text),
                ((TextView) main.findViewById(R.id.tv_refer_a_friend_text)).getText().toString());
        main.findViewById(R.id.tv_refer_a_friend_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.refer_a_friend_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ------------------------------------------------------------------------------------ issue 7

    /** openWithMenuClick(ctx, N) from its callers: 2 Meetups, 3 Refer a Friend, 7 Membership; menuClick(6) Membership. */
    @Test
    public void openWithMenuClickShowsTheRowsScreen() {
        logInFresh("Omar");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        TelrelinSwipeActivity.openWithMenuClick(caller, 2);
        TelrelinSwipeActivity meetups = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(shownFragment(meetups) instanceof MeetUpsFragment);
        assertEquals("Meetups", title(meetups));

        TelrelinSwipeActivity.openWithMenuClick(caller, 3);
        TelrelinSwipeActivity refer = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, refer.findViewById(R.id.tv_refer_a_friend_text).getVisibility());

        TelrelinSwipeActivity.openWithMenuClick(caller, 7);
        TelrelinSwipeActivity membership = Robolectric.buildActivity(TelrelinSwipeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertMembershipPage(membership);

        meetups.menuClick(6);
        ShadowLooper.idleMainLooper();
        assertMembershipPage(meetups);
    }

    // ------------------------------------------------------------------------------------ helpers

    /** A fresh account with a completed profile, logged in on the device (tutorial already seen). */
    private static String logInFresh(String firstName) {
        String phone = "+155515" + String.format("%05d", PHONE.incrementAndGet() % 100000);
        JsonObject login = JsonParser.parseString(TestServer.post("wsregisterOrLogin", "phone", phone,
                "deviceToken", "test", "signupMethod", "2")).getAsJsonObject();
        String id = login.getAsJsonObject("data").get("id").getAsString();
        TestServer.post("editProfile", "user_id", id, "firstName", firstName, "gender", "female",
                "birthDate", "1995-05-05", "region", "Pacific Northwest");
        TestServer.loginAs(phone);
        Util.getSharedPreferences().edit().putBoolean("hasOpenedBefore", true).commit();
        return id;
    }

    /** The main screen opened on drawer row {@code row} (the numbering of openWithMenuClick). */
    /** A user reads the cards before swiping on; their request's progress dialog is then gone. */
    private static void cardsAnswered() {
        TestServer.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
    }

    private static TelrelinSwipeActivity openMain(int row) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TelrelinSwipeActivity.class)
                .putExtra(IntentKeys.MENU_CLICK_POSITION, row);
        TelrelinSwipeActivity main = Robolectric.buildActivity(TelrelinSwipeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void clickDrawerRow(TelrelinSwipeActivity main, int position) {
        main.findViewById(R.id.iv_left_icon).performClick();
        RecyclerView menu = main.findViewById(R.id.rv_menu_items);
        row(menu, position).findViewById(R.id.ll_main).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertMembershipPage(TelrelinSwipeActivity main) {
        assertEquals("Membership", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_purchase_membership).getVisibility());
    }

    private static Fragment shownFragment(TelrelinSwipeActivity main) {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    private static String title(TelrelinSwipeActivity main) {
        return ((TextView) main.findViewById(R.id.action_bar_title)).getText().toString();
    }

    private static void assertOpens(Activity host, RecyclerView list, int position, String name, Class<?> screen) {
        clickRow(list, position, name);
        assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickRow(RecyclerView list, int position, String name) {
        View row = row(list, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_detail_name)).getText().toString());
        row.findViewById(R.id.rl_main).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** All texts under the view, one per line. */
    private static String texts(View view) {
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
    private static void swipe(View view, int direction) {
        long t = SystemClock.uptimeMillis();
        float from = direction < 0 ? 700 : 100;
        float step = direction * 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, from + step, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, from + 2 * step, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, from + 3 * step, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A click, then the main looper runs (ButterKnife's click listeners drop a second click until it has). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the view. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static void clickButton(AlertDialog dialog, int which) {
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }
}
