/*
 * Hosts the app's main screen: a drawer list whose adapter positions double as page numbers, a
 * container that shows one page fragment at a time, and a toolbar that follows the shown page.
 * Each way of choosing a page goes through showRow: drawer taps, menuClick, the starting intent,
 * onNewIntent and the tutorial's local broadcasts. showRow records the choice in shownRow,
 * replaces the fragment and refreshes the toolbar. shownRow is saved across recreation, and
 * updateToolbar uses it as an index into navMenuItems. The membership page sends purchase results
 * to the server and stores the membership that the server answers.
 */
package com.telrelin.surayeswipe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import com.android.billingclient.api.BillingClient;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.CommunityCustomPagerAdapter;
import com.telrelin.surayeswipe.adapters.MembershipPagerAdapter;
import com.telrelin.surayeswipe.adapters.MenuItemsRvAdapter;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.fragments.MeetUpsFragment;
import com.telrelin.surayeswipe.fragments.SeeTelrelinFragment;
import com.telrelin.surayeswipe.fragments.SettingsFragment;
import com.telrelin.surayeswipe.fragments.SuccessStoriesFragment;
import com.telrelin.surayeswipe.fragments.ViewProfileFragment;
import com.telrelin.surayeswipe.pojos.CommunityData;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.NavMenuItem;
import com.telrelin.surayeswipe.pojos.ProductPurchasedUpdatedVo;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main screen: a toolbar (drawer toggle, logo or title, help icon, matches wheel), the page of the
 * chosen drawer row and the drawer menu.
 * <p>
 * Drawer rows (adapter positions, also the numbers of openWithMenuClick): 0 the user's own photo
 * (My Profile), 1 the swipe cards, 2 Meetups, 3 Refer a Friend, 4 Success Stories, 5 Community,
 * 6 Settings, 7 Membership, 8 Legal. menuClick counts the rows below the photo row, so
 * menuClick(i) shows row i + 1 (menuClick(6) and openWithMenuClick(7) are both Membership).
 */
public class TelrelinSwipeActivity extends AppCompatActivity implements MembershipPagerAdapter.OnPuracheButtonClickedListener {

    static final int ROW_MY_PROFILE = 0;
    static final int ROW_SEE_TELRELIN = 1;
    static final int ROW_MEETUPS = 2;
    static final int ROW_REFER_A_FRIEND = 3;
    static final int ROW_SUCCESS_STORIES = 4;
    static final int ROW_COMMUNITY = 5;
    static final int ROW_SETTINGS = 6;
    static final int ROW_MEMBERSHIP = 7;
    static final int ROW_LEGAL = 8;

    /**
     * Tutorial pages from this index on explain the meetups, so the meetups page is shown behind
     * them; the earlier pages show the cards.
     */
    static final int FIRST_MEETUP_INSTRUCTIONS_PAGE = 12;

    Toolbar toolbar;
    TextView actionBarTitle;
    ImageView ivSsLogo;
    ImageView ivLeftIcon;
    ImageView ivActionItem;
    ImageView ivHelpIcon;
    DrawerLayout drawer;
    RecyclerView rvMenuItems;

    private ArrayList<NavMenuItem> navMenuItems;
    /**
     * Always a valid index into navMenuItems, because showRow maps unknown rows to the cards.
     */
    private int shownRow = ROW_SEE_TELRELIN;

    /**
     * Starts the main screen on drawer row menuRow (see the class comment). An existing main
     * screen below the caller is brought back instead of stacking a second one.
     */
    public static void openWithMenuClick(Context context, int menuRow) {
        Intent intent = new Intent(context, TelrelinSwipeActivity.class);
        intent.putExtra(IntentKeys.MENU_CLICK_POSITION, menuRow);
        // With CLEAR_TOP and SINGLE_TOP an existing instance is kept and receives the intent in
        // onNewIntent, which shows the requested row.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telrelin_swipe);
        ButterKnife.bind(this);

        RolData rolData = Util.getRolData();
        navMenuItems = createMenuItems(rolData);
        MenuItemsRvAdapter menuItemsRvAdapter = new MenuItemsRvAdapter(this, R.layout.nav_menu_item, navMenuItems, Util.getPlaceHolderResId(rolData.getGender()));
        // The adapter position is used directly as the row, so the order in createMenuItems must
        // match the ROW_ constants.
        menuItemsRvAdapter.setOnItemClickListener((navMenuItem, v, position) -> showRow(position, false));
        rvMenuItems.setLayoutManager(new LinearLayoutManager(this));
        rvMenuItems.setAdapter(menuItemsRvAdapter);

        ivLeftIcon.setOnClickListener(v -> {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        ivActionItem.setOnClickListener(v -> CommonMatchesActivity.navigate(this));
        // The help icon opens the meetup tutorial while Meetups is shown, and otherwise the
        // general tutorial from its first page.
        ivHelpIcon.setOnClickListener(v -> {
            if (shownRow == ROW_MEETUPS) {
                MeetupInstructionsActivity.navigate(this);
            } else {
                InstructionsActivity.navigate(this, 0);
            }
        });

        // The receiver is registered for the whole life of the activity, not only while it is
        // started. This lets it react while the tutorial is in front, and onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(instructionsReceiver, new IntentFilter("INSTRUCTIONS_ACTION"));

        if (savedInstanceState == null) {
            Util.log(this, "fromSafeguardScreen : " + getIntent().getBooleanExtra(IntentKeys.FROM_SAFEGUARD_SCREEN, false));
            // Only a fresh start picks a page. After recreation the fragment manager restores the
            // previous fragment itself, so calling showRow again would replace it.
            showRow(getRequestedRow(getIntent()), false);
            // The tutorial shows once; InstructionsActivity sets the flag after its last page.
            if (!Util.getSharedPreferences().getBoolean("hasOpenedBefore", false)) {
                InstructionsActivity.navigate(this, 0);
            }
        } else {
            // Restores the row that onSaveInstanceState stored, so the toolbar matches the
            // fragment that was restored.
            shownRow = savedInstanceState.getInt(IntentKeys.MENU_CLICK_POSITION, ROW_SEE_TELRELIN);
            updateToolbar();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the new intent, not the one the activity was first
        // started with.
        setIntent(intent);
        showRow(getRequestedRow(intent), false);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IntentKeys.MENU_CLICK_POSITION, shownRow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(instructionsReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows row menuIndex + 1 of the drawer: menuIndex counts the rows below the user's photo
     * row, e.g. 6 = Membership.
     */
    public void menuClick(int menuIndex) {
        showRow(menuIndex + 1, false);
    }

    public void setWheelIconRes(int drawableResId) {
        ivActionItem.setImageResource(drawableResId);
    }

    private int getRequestedRow(Intent intent) {
        // The membership flag wins over any row number in the same intent; with neither extra
        // present, the cards are shown.
        if (intent.getBooleanExtra(IntentKeys.NAVIGATE_TO_MEMBERSHIP_SCREEN, false)) {
            return ROW_MEMBERSHIP;
        }
        return intent.getIntExtra(IntentKeys.MENU_CLICK_POSITION, ROW_SEE_TELRELIN);
    }

    private ArrayList<NavMenuItem> createMenuItems(RolData rolData) {
        ArrayList<NavMenuItem> items = new ArrayList<>();
        // Row 0 shows the user's first name, or the My Profile label when the name is empty.
        String myName = TextUtils.isEmpty(rolData.getFirstName()) ? getString(R.string.menu_my_profile) : rolData.getFirstName();
        // The first row carries the profile picture, while the other rows carry drawable
        // resources.
        items.add(new NavMenuItem(rolData.getProfilePicture(), myName, 0));
        items.add(new NavMenuItem(R.drawable.main_ic_swipe, getString(R.string.menu_see_telrelin), 0));
        items.add(new NavMenuItem(R.drawable.meet_ups_icon, getString(R.string.menu_meetups), 0));
        items.add(new NavMenuItem(R.drawable.group, getString(R.string.menu_refer_a_friend), 0));
        items.add(new NavMenuItem(R.drawable.life_icon, getString(R.string.menu_success_stories), 0));
        items.add(new NavMenuItem(R.drawable.icon_community, getString(R.string.menu_community), 0));
        items.add(new NavMenuItem(R.drawable.main_ic_settings, getString(R.string.menu_settings), 0));
        items.add(new NavMenuItem(R.drawable.check_membership, getString(R.string.menu_membership), 0));
        items.add(new NavMenuItem(R.drawable.main_ic_legal, getString(R.string.menu_legal), 0));
        return items;
    }

    /**
     * Replaces the shown page with the one of drawer row row; an unknown row shows the cards.
     * fromInstructions only matters for Meetups (no promo alert behind the tutorial).
     */
    void showRow(int row, boolean fromInstructions) {
        Util.log(this, "showRow : " + row);
        Fragment fragment;
        switch (row) {
            case ROW_MY_PROFILE:
                fragment = new ViewProfileFragment();
                break;
            case ROW_MEETUPS:
                fragment = MeetUpsFragment.newInstance(fromInstructions);
                break;
            case ROW_SUCCESS_STORIES:
                fragment = new SuccessStoriesFragment();
                break;
            case ROW_SETTINGS:
                fragment = new SettingsFragment();
                break;
            case ROW_REFER_A_FRIEND:
            case ROW_COMMUNITY:
            case ROW_MEMBERSHIP:
            case ROW_LEGAL:
                // These four rows share PageFragment, which asks createPage for the content of the
                // row it was given.
                fragment = PageFragment.newInstance(row);
                break;
            default:
                // Any unknown row, for example 9 or -1, becomes the cards and is recorded that way
                // in shownRow.
                row = ROW_SEE_TELRELIN;
                fragment = new SeeTelrelinFragment();
                break;
        }
        shownRow = row;
        // The tutorial's broadcast arrives while this screen is stopped (state already saved).
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment).commitAllowingStateLoss();
        updateToolbar();
        // Choosing a page always closes the drawer, even when the choice came from an intent or
        // the tutorial.
        drawer.closeDrawer(GravityCompat.START);
    }

    private void updateToolbar() {
        // Only the cards page shows the logo; every other page hides the logo and shows a text
        // title instead.
        boolean cardsShown = shownRow == ROW_SEE_TELRELIN;
        ivSsLogo.setVisibility(cardsShown ? View.VISIBLE : View.GONE);
        actionBarTitle.setVisibility(cardsShown ? View.GONE : View.VISIBLE);
        // Row 0 is titled My Profile instead of the user's name that its drawer row shows.
        actionBarTitle.setText(shownRow == ROW_MY_PROFILE ? getString(R.string.menu_my_profile) : navMenuItems.get(shownRow).getTitleText());
    }

    /**
     * Pages without a fragment class of their own: Refer a Friend, Community, Membership, Legal.
     */
    View createPage(int row, LayoutInflater inflater, ViewGroup container) {
        View page;
        switch (row) {
            case ROW_REFER_A_FRIEND:
                page = inflater.inflate(R.layout.main_refer_a_friend, container, false);
                page.findViewById(R.id.tv_refer_a_friend_share).setOnClickListener(v -> {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_a_friend_share_text));
                    startActivity(Intent.createChooser(share, getString(R.string.menu_refer_a_friend)));
                });
                break;
            case ROW_COMMUNITY:
                page = inflater.inflate(R.layout.main_pager_page, container, false);
                ArrayList<CommunityData> communityDataList = new ArrayList<>();
                // The Community pager gets three text pages in this order.
                for (int textResId : new int[]{R.string.community_text_community, R.string.community_text_life, R.string.community_text_live}) {
                    CommunityData communityData = new CommunityData();
                    communityData.setText(getString(textResId));
                    communityDataList.add(communityData);
                }
                setUpPager(page, new CommunityCustomPagerAdapter(this, communityDataList));
                break;
            case ROW_MEMBERSHIP:
                page = inflater.inflate(R.layout.main_pager_page, container, false);
                ArrayList<Integer> layoutIds = new ArrayList<>();
                layoutIds.add(R.layout.membership_one_month);
                layoutIds.add(R.layout.membership_three_months);
                // The activity is passed as the purchase listener, so a buy button on either
                // membership layout ends in onPurchaseButtonClicked.
                setUpPager(page, new MembershipPagerAdapter(this, layoutIds, this));
                break;
            // Legal, and any other row, gets the legal rows, bound by the same code that
            // LegalActivity uses.
            default:
                page = inflater.inflate(R.layout.legal_rows, container, false);
                LegalActivity.bindLegalRows(this, page);
                break;
        }
        return page;
    }

    private void setUpPager(View page, PagerAdapter adapter) {
        ViewPager viewPager = page.findViewById(R.id.vp_main_page);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = page.findViewById(R.id.tl_main_page_dots);
        // The tab layout serves as page dots; the second argument keeps the tabs refreshed when
        // the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * Membership page. No store is reachable, so a purchase never completes and the membership
     * stays as it is: nothing on the device grants membership, it only ever comes from the server
     * (getCardsUpdated).
     */
    @Override
    public void onPurchaseButtonClicked(String sku, String priceTime) {
        Util.log(this, "onPurchaseButtonClicked : " + sku + ", " + priceTime);
        BillingClient.launchBillingFlow(this, sku, (responseCode, purchasedSku) -> {
            // Any response code other than OK counts as not completed, and the server is not
            // contacted.
            if (responseCode != BillingClient.OK) {
                Util.showAlert(this, getString(R.string.purchase_not_completed_title), getString(R.string.purchase_not_completed_message));
                return;
            }
            // The server decides the membership; the device keeps what it answers.
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Util.getLoggedInUserId());
            params.put("sku", purchasedSku);
            new VolleyRequester(this).sendJsonObjectRequest("productPurchased", params, response -> {
                ProductPurchasedUpdatedVo productPurchasedUpdatedVo = Util.getSpecificVoObject(response, ProductPurchasedUpdatedVo.class);
                RegisterOrLoginResponseVo registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
                if (productPurchasedUpdatedVo == null || registerOrLoginResponseVo == null) {
                    Util.showSomethingWentWrongToast(this);
                    return;
                }
                // The server's membership and end date are stored even when its status is false,
                // so the device always holds what the server answered.
                registerOrLoginResponseVo.getRolData().setMembership(productPurchasedUpdatedVo.getMembership());
                registerOrLoginResponseVo.getRolData().setMembershipEndDate(productPurchasedUpdatedVo.getMembershipEndDate());
                Util.saveRegisterOrLoginResponseVoIntoSp(registerOrLoginResponseVo);
                // The status is a string read with parseBoolean, so anything other than "true"
                // (ignoring case), null included, shows the not-completed alert.
                if (!Boolean.parseBoolean(productPurchasedUpdatedVo.getStatus())) {
                    Util.showAlert(this, getString(R.string.purchase_not_completed_title), getString(R.string.purchase_not_completed_message));
                }
            });
        });
    }

    /**
     * The tutorial reports each page it shows ("Key1"); the page of the matching screen is put
     * behind it.
     */
    private final BroadcastReceiver instructionsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int page = intent.getIntExtra("Key1", 0);
            Util.log(this, "INSTRUCTIONS_ACTION page : " + page);
            // The page number picks the page behind the tutorial. For example, page 3 gives the
            // cards and page 12 gives Meetups.
            int row = page >= FIRST_MEETUP_INSTRUCTIONS_PAGE ? ROW_MEETUPS : ROW_SEE_TELRELIN;
            // The page is replaced only when the matching page changes, so paging within one part
            // of the tutorial does not rebuild the fragment each time.
            if (row != shownRow) {
                showRow(row, true);
            }
        }
    };

    /**
     * Holder of the pages built by createPage. Public with a no-argument constructor so that the
     * fragment manager can recreate it.
     */
    public static class PageFragment extends Fragment {

        private static final String ROW = "row";

        static PageFragment newInstance(int row) {
            Bundle args = new Bundle();
            args.putInt(ROW, row);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The row comes from the arguments, which survive recreation. The cast means this
            // fragment may only be attached to this activity.
            return ((TelrelinSwipeActivity) getActivity()).createPage(getArguments().getInt(ROW), inflater, container);
        }
    }
}
