/*
 * Shows a swipeable stack of member cards fetched from the server's getCardsUpdated call and sends
 * each swipe to the server as a like or dislike decision. Each onResume calls reloadCards, whose
 * handler saves updated account fields into the stored login data. It then either acts on the
 * response's status message (another screen, or an out-of-matches prompt) or rebuilds the adapter
 * and dots through reload. The card listener installed by setup records decisions, refreshes the
 * name and address header, and fetches more cards when five remain. setup must run before any
 * load, because reload, the listener and the buttons all use cardStackView, adapter and userData.
 */
package com.telrelin.surayeswipe.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.BannedActivity;
import com.telrelin.surayeswipe.activities.CompleteProfileActivity;
import com.telrelin.surayeswipe.activities.FiltersActivity;
import com.telrelin.surayeswipe.activities.PhotosActivity;
import com.telrelin.surayeswipe.activities.ReviewProfileActivity;
import com.telrelin.surayeswipe.activities.SignUpActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.activities.ViewProfileActivity;
import com.telrelin.surayeswipe.adapters.TouristSpotCardAdapter;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetCardsResponseVo;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class SeeTelrelinFragment extends Fragment {

    /**
     * Acts both as a gold emblem for members whose membership is "3" and as a clickable eye that
     * explains hidden names; updateMemberNameAndAddress resets it to the emblem before
     * hideNameAndShowEye may switch it.
     */
    @BindView(R.id.premium_icon) ImageButton premiumIcon;

    @BindView(R.id.tv_member_name) TextView tvMemberName;

    /**
     * Holds one tab per card of the last full load: likeOrDislike removes the first tab on each
     * swipe, and an accepted undo adds one back.
     */
    @BindView(R.id.tl_dots) TabLayout tlDots;
    @BindView(R.id.sadSmiley) ImageView sadSmiley;
    @BindView(R.id.sadText) TextView sadText;
    @BindView(R.id.iv_report) ImageView ivReport;
    /**
     * Shown after any swipe, hidden again by reload and when an undo brings the top index back to
     * 1.
     */
    @BindView(R.id.fl_undo) FrameLayout flUndo;
    @BindView(R.id.buttons) RelativeLayout bottomButtons;

    /**
     * Replaced by reload with the cards of the latest response and grown in place by paginate; it
     * stays null until the first successful card response, which extractRemainingMembers allows
     * for.
     */
    private TouristSpotCardAdapter adapter;
    @BindView(R.id.tv_member_address) TextView tvMemberAddress;
    private CardStackView cardStackView;
    private ProgressBar progressBar;
    /**
     * Last response of reloadCards; createMembers reads its data list, so it must be set before
     * reload runs.
     */
    private GetCardsResponseVo getCardsResponseVo;
    /**
     * Read from the stored login data here and again in reload, so it reflects the membership and
     * trial values that handleGetCardsResponse saves just before.
     */
    private RolData userData;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied; the
        // fragment manager attaches the returned view.
        final View view = inflater.inflate(R.layout.fragment_see_telrelin, null);

        userData = Util.getRegisterOrLoginResponseVo().getRolData();

        // Fills every @BindView field and wires the @OnClick methods; cardStackView and
        // progressBar are not bound here but looked up in setup.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hands the stack a fresh adapter built from the latest response, then resets each view that
     * an out-of-matches screen or earlier swipes may have changed.
     */
    private void reload() {
        userData = Util.getRegisterOrLoginResponseVo().getRolData();
        // Kept hidden while the adapter is swapped and shown again once the new one is set.
        cardStackView.setVisibility(View.GONE);
        adapter = createTouristSpotCardAdapter();
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        ivReport.setVisibility(View.VISIBLE);
        flUndo.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        bottomButtons.setVisibility(View.VISIBLE);
        sadSmiley.setVisibility(View.GONE);
        sadText.setVisibility(View.GONE);
        // Must come after setAdapter, because it reads the new adapter's count and top card.
        updateMemberNameAndAddress();
    }

    /**
     * Fills the header from the card at the top index, or hides name and address once the index
     * has passed the last card, e.g. 3 cards with top index 3.
     */
    private void updateMemberNameAndAddress() {
        Util.log(this, "cardStackView.getTopIndex() : " + cardStackView.getTopIndex());
        Util.log(this, "adapter.getCount() :  " + adapter.getCount());
        Util.log(this, "cardStackView.getTopIndex() < adapter.getCount() :  " + (cardStackView.getTopIndex() < adapter.getCount()));
        if (cardStackView.getTopIndex() < adapter.getCount()) {
            Member member = adapter.getItem(cardStackView.getTopIndex());
            tvMemberName.setText(member.getFirstName());
            tvMemberName.setVisibility(View.VISIBLE);
            tvMemberAddress.setVisibility(View.VISIBLE);
            // Reset first, because a previous card may have turned the icon into the clickable
            // eye.
            premiumIcon.setClickable(false);
            premiumIcon.setImageResource(R.drawable.gold_emblem);

            // An empty state shows the single location string; otherwise city and country are
            // joined with a comma.
            if (member.getLocationState().length() == 0) {
                tvMemberAddress.setText(member.getLocation());
            } else {
                tvMemberAddress.setText(member.getLocationCity() + ", " + member.getLocationCountry());
            }

            // Trial users and membership "3" see real names, with the emblem only on "3" members.
            // A "1" viewer sees the emblem on "3" members and a replaced name on everyone else.
            // For any other membership value neither branch runs, and the icon keeps the
            // visibility it had.
            if (userData.getIsTrial() == 1 || userData.getMembership().equals("3")) {
                if (member.getMembership().equals("3")) {
                    premiumIcon.setVisibility(View.VISIBLE);
                } else {
                    premiumIcon.setVisibility(View.GONE);
                }
            } else if (userData.getMembership().equals("1")) {
                if (member.getMembership().equals("3")) {
                    premiumIcon.setVisibility(View.VISIBLE);
                } else {
                    hideNameAndShowEye(member.getGender());
                }
            }
        } else {
            tvMemberName.setVisibility(View.GONE);
            tvMemberAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the shown name with a fixed name picked by gender: "male" gives one, any other
     * value gives the other. It also turns the premium icon into an eye whose dialog can open menu
     * 6 of the host, which must be a TelrelinSwipeActivity for the cast to hold.
     */
    private void hideNameAndShowEye(String gender) {
        premiumIcon.setVisibility(View.VISIBLE);
        premiumIcon.setImageResource(R.drawable.eye_icon);
        premiumIcon.setClickable(true);
        premiumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showPositiveNegativeDialog(getContext(), "See Name", "You or the other user must be a member in order to see the other user’s name.", "Become a Member", (dialog) -> {
                            ((TelrelinSwipeActivity) getActivity()).menuClick(6);
                        }, "OK", null);
            }
        });
        if (gender.equals("male")) {
            tvMemberName.setText("Suraya");
        } else {
            tvMemberName.setText("Sureta");
        }
    }

    /**
     * Builds a new adapter on each call, filled with the members of the last card response.
     */
    private TouristSpotCardAdapter createTouristSpotCardAdapter() {
        TouristSpotCardAdapter adapter = new TouristSpotCardAdapter(getContext());
        adapter.addAll(createMembers());
        return adapter;
    }

    /**
     * Copies the response's data list in order; a null list yields an empty list, so the stack
     * then shows no cards.
     */
    private List<Member> createMembers() {
        List<Member> members = new ArrayList<>();
        if (getCardsResponseVo.getData() != null)
            for (int i = 0; i < getCardsResponseVo.getData().size(); i++) {
                members.add(getCardsResponseVo.getData().get(i));
            }
        return members;
    }

    /**
     * Finds the two views ButterKnife does not bind and registers the listener that drives
     * decisions, header updates and pagination.
     */
    private void setup(View view) {
        progressBar = view.findViewById(R.id.activity_main_progress_bar);
        cardStackView = view.findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                Log.d("CardStackView", "onCardDragging");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // When onCardSwiped fires, the top index has already moved past the swiped card,
                // hence the minus one: after swiping the first card the top index is 1 and
                // position 0 is sent. Left counts as a dislike (0) and every other direction as a
                // like (1).
                if (direction == SwipeDirection.Left) {
                    likeOrDislike(cardStackView.getTopIndex() - 1, 0);
                } else {
                    likeOrDislike(cardStackView.getTopIndex() - 1, 1);
                }
                updateMemberNameAndAddress();
                flUndo.setVisibility(View.VISIBLE);
                Log.d("CardStackView", "onCardSwiped: " + direction.toString());
                Log.d("CardStackView", "topIndex: " + cardStackView.getTopIndex());
                // Fires only when exactly five cards remain, e.g. with 20 cards as the top index
                // reaches 15; paginate grows the count, so the next trigger comes five before the
                // new end.
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
                    Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                    paginate();
                }
                Util.log(this, "cardStackView.getTopIndex() : " + cardStackView.getTopIndex());
                Util.log(this, "adapter.getCount() : " + adapter.getCount());
                // Equal to the count means no card is left to report.
                if (cardStackView.getTopIndex() == (adapter.getCount())) {
                    ivReport.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCardReversed() {
                Log.d("CardStackView", "onCardReversed");
                // After an undo the reversed card is on top again, so the header follows it.
                updateMemberNameAndAddress();
            }

            @Override
            public void onCardMovedToOrigin() {
                Log.d("CardStackView", "onCardMovedToOrigin");
            }

            @Override
            public void onCardClicked(int index) {
                Log.d("CardStackView", "onCardClicked: " + index);
                Util.log(this, "Card Clicked.");
                // The index is the clicked card's adapter position; the profile screen answers
                // RESULT_OK to ask for the membership menu in onActivityResult.
                Intent intent = new Intent(getContext(), ViewProfileActivity.class);
                // The Member goes through the intent as Serializable. Request code 100 must match
                // onActivityResult.
                intent.putExtra("Key1", adapter.getItem(index));
                startActivityForResult(intent, 100);
            }
        });
    }

    private void paginate() {
        // The cards added here come from a new getCardsUpdated request. Its answer still holds the
        // cards not yet swiped, so only members the stack does not hold yet are added.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", userData.getId());
        hashMap.put("timeZone", Util.returnGMTOffset());
        hashMap.put("localDateTime", DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
        new VolleyRequester(getContext(), true, true, true).sendJsonObjectRequest("getCardsUpdated", hashMap, response -> {
            GetCardsResponseVo more = Util.getSpecificVoObject(response, GetCardsResponseVo.class);
            // Holds the ids of every card already in the adapter, swiped or not; with held ids {a,
            // b, c} and an answer of {c, d}, only d is added.
            Set<String> held = new HashSet<>();
            for (int j = 0; j < adapter.getCount(); j++) {
                held.add(adapter.getItem(j).getId());
            }
            List<Member> members = new ArrayList<>();
            // A null response object or data list adds nothing, but the reservation and the notify
            // below still run.
            for (int i = 0; more != null && more.getData() != null && i < more.getData().size(); i++) {
                if (!held.contains(more.getData().get(i).getId())) {
                    members.add(more.getData().get(i));
                }
            }
            // Marks the coming data change as a pagination, which the card stack library treats as
            // appended cards rather than a new set.
            cardStackView.setPaginationReserved();
            adapter.addAll(members);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Clears the header, shows the sad image with a message, and hides the report icon and swipe
     * buttons so nothing can act on an empty stack.
     */
    void showNoCardsSmiley() {
        progressBar.setVisibility(View.INVISIBLE);
        tvMemberName.setText("");
        tvMemberAddress.setText("");
        premiumIcon.setVisibility(View.INVISIBLE);
        sadSmiley.setVisibility(View.VISIBLE);
        sadText.setVisibility(View.VISIBLE);
        ivReport.setVisibility(View.INVISIBLE);

        // The image is picked by the viewer's own gender: a female viewer gets out_of_matches_m
        // and anyone else out_of_matches_f, but only when userData has a non-empty id.
        if (userData != null && !userData.getId().isEmpty()) {
            if (userData.getGender().toLowerCase().equals("female")) {
                sadSmiley.setImageResource(R.drawable.out_of_matches_m);
            } else {
                sadSmiley.setImageResource(R.drawable.out_of_matches_f);
            }
        }

        String suffixMessage;
        Calendar c = Calendar.getInstance();
        int hour24hrs = c.get(Calendar.HOUR_OF_DAY);
        // At or after 18:00 local time the message says tomorrow, before then today; e.g. 19:30
        // gives tomorrow and 09:00 gives today.
        if (hour24hrs >= 18) {
            suffixMessage = "Come back tomorrow\nafter 6 pm for more.";
        } else {
            suffixMessage = "Come back today\nafter 6 pm for more.";
        }
        String[] sadMessages = {
                "Uh oh!\nYou’re out of matches for now.",
                "Uh oh!\nYou’re out of matches for now. Good things come to those who wait.",
                "Uh oh!\nYou’re out of matches for now. Maybe you should pick some grape leaves.",
                "Uh oh!\nYou’re out of matches for now. Don’t fret, your future match is waiting, too.",
                "Uh oh!\nYou’re out of matches for now. Go eat some basterma while you wait."
        };
        Random r = new Random();
        // nextInt(5) returns 0 to 4, one per message above; adding or removing a message means
        // changing this bound.
        int sadMessageIndex = r.nextInt(5);

        sadText.setText(sadMessages[sadMessageIndex] + "\n\n" + suffixMessage);
        bottomButtons.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load comes from onResume, which always follows (a load here too showed every
        // out-of-matches dialog twice).
        setup(view);
    }

    /**
     * Asks for the full card set, sending the app identity fields and the local time zone and
     * time; the raw response goes to handleGetCardsResponse. The request flags differ from those
     * used by paginate.
     */
    void reloadCards() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Util.getRegisterOrLoginResponseVo().getRolData().getId());
        hashMap.put("appOS", "Android");
        hashMap.put("doFBAuthCheck", "1");
        hashMap.put("appVersion", "1.8");
        hashMap.put("appBuild", "30");
        hashMap.put("timeZone", Util.returnGMTOffset());
        hashMap.put("localDateTime", DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());

        new VolleyRequester(getContext(), true, false, true).sendJsonObjectRequest("getCardsUpdated", hashMap, response -> handleGetCardsResponse(response));

    }

    /**
     * Saves the raw response and, on a true status, copies the account fields into the stored
     * login data. A false status or a missing data list is then handled by message, and otherwise
     * the dots and stack are rebuilt.
     */
    private void handleGetCardsResponse(String response) {
        Util.log(this, "response : " + response);

        getCardsResponseVo = Util.getSpecificVoObject(response, GetCardsResponseVo.class);
        Util.saveGetCardsUpdatedResponseVoToSp(response);

        Util.log(this, "getCardsResponseVo : " + getCardsResponseVo);

        // The status is a string: parseBoolean accepts only "true" in any letter case, and
        // anything else, null included, counts as false.
        if (Boolean.parseBoolean(getCardsResponseVo.getStatus())) {

            RegisterOrLoginResponseVo registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
            RolData rolData = registerOrLoginResponseVo.getRolData();
            rolData.setFilters(getCardsResponseVo.getFilters());
            rolData.setRegionFilters(getCardsResponseVo.getRegionFilters());
            rolData.setMembership(getCardsResponseVo.getMembership());
            rolData.setMembershipEndDate(getCardsResponseVo.getMembershipEndDate());
            // isTrial arrives as a string; Integer.parseInt throws NumberFormatException for a
            // value that is not a whole number.
            rolData.setIsTrial(Integer.parseInt(getCardsResponseVo.getIsTrial()));
            rolData.setDidReadRules(getCardsResponseVo.getDidReadRules());
            rolData.setUserDaysInSystem(getCardsResponseVo.getUserDaysInSystem());

            // Saved before reload, so reload and updateMemberNameAndAddress read the new
            // membership values.
            Util.saveRegisterOrLoginResponseVoIntoSp(registerOrLoginResponseVo);
        }
        // A true status with a null data list also goes through the message switch, where an
        // unknown message ends on the out-of-matches screen.
        if (!Boolean.parseBoolean(getCardsResponseVo.getStatus()) || getCardsResponseVo.getData() == null) {
            String message = getCardsResponseVo.getMessage();
            // A switch on a String throws NullPointerException when the message is null.
            switch (message) {
                case "FacebookDeauthorize":
                    Util.showPositiveDialog(getContext(), "", getCardsResponseVo.getMessage(), "OK", new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            dialog.dismiss();
                            // finish only marks the activity as finishing, so getActivity still
                            // returns it and the next screen can be started from it.
                            getActivity().finish();
                            Util.clearSharedPreferences();
                            SignUpActivity.navigate(getActivity());
                        }
                    });
                    break;
                case "LogOut":
                    getActivity().finish();
                    Util.clearSharedPreferences();
                    SignUpActivity.navigate(getActivity());
                    break;
                case "CompleteProfile":
                    getActivity().finish();
                    CompleteProfileActivity.navigate(getActivity());
                    break;
                case "NoPhotos":
                    Util.showPositiveDialog(getActivity(), "Photos", "You current have no photos. Please add a photo to proceed.", "OK", (dialog) -> {
                        getActivity().finish();
                        PhotosActivity.navigate(getActivity(), null, userData.getGender());                    });
                    break;

                case "Rules":
                    getActivity().finish();
                    ReviewProfileActivity.navigate(getActivity(), null);
                    break;

                // Both messages share one handler. When Util.isAllAgeAndGeographyOn() is false, a
                // third choice opens FiltersActivity; either way recycling calls deleteOldDislikes
                // and waiting shows the out-of-matches screen.
                case "AllMatchesOver":
                case "AllMatchesOverFilters":
                    bottomButtons.setVisibility(View.INVISIBLE);
                    if (Util.isAllAgeAndGeographyOn()) {
                        Util.showPositiveNegativeDialog(getActivity(), "Out of Potential Matches", "There are no more users to see right now.\nDo you want to recycle past unlikes, or wait for new users?",
                                "Recycle past unlikes", dialog -> {
                                    deleteOldDislikes();
                                },
                                "Wait for new users", (dialog) -> {
                                    showNoCardsSmiley();
                                });
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Out of Potential Matches")
                                .setMessage("There are no more users to see right now under your current filters. \n\nDo you want to broaden your filters, recycle past unlikes, or wait for new users?")
                                .setPositiveButton("Broaden filters", (dialog, which) -> {
                                    FiltersActivity.navigate(getContext());
                                });
                        builder.setNegativeButton("Recycle past unlikes", (dialog, which) -> {
                            deleteOldDislikes();
                        });
                        builder.setNeutralButton("Wait for new users", (dialog, which) -> {
                            showNoCardsSmiley();
                        });
                        builder.show();
                    }
                    break;
                // Offers the same three choices whatever the filter state.
                case "AllMatchesOverForToday":
                    bottomButtons.setVisibility(View.INVISIBLE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Out of Potential Matches")
                            .setMessage("There are no more users to see right now under your current filters. \nDo you want to broaden your filters, recycle past unlikes,\n or wait for new users?")
                            .setPositiveButton("Broaden filters", (dialog, which) -> {
                                FiltersActivity.navigate(getContext());
                            });
                    builder.setNegativeButton("Recycle past unlikes", (dialog, which) -> {
                        deleteOldDislikes();
                    });
                    builder.setNeutralButton("Wait for new users", (dialog, which) -> {
                        showNoCardsSmiley();
                    });
                    builder.show();
                    break;
                case "Suspended":
                    getActivity().finish();
                    // The suspension data from the response is passed to BannedActivity.
                    BannedActivity.navigate(getActivity(), getCardsResponseVo.getSuspensionData());
                    break;
                // Any other message, an empty one included, shows the out-of-matches screen.
                default:
                    showNoCardsSmiley();
                    break;
            }
        } else {
            // Old dots are removed first, so there is exactly one dot per card of the new set.
            tlDots.removeAllTabs();
            for (int i = 0; i < getCardsResponseVo.getData().size(); i++) {
                tlDots.addTab(tlDots.newTab());
            }
            reload();
            // The badge count arrives as a string; a positive value turns the host's wheel icon
            // gold and zero or less restores the plain one.
            if (Integer.parseInt(getCardsResponseVo.getBadgeCount()) > 0) {
                ((TelrelinSwipeActivity) getActivity()).setWheelIconRes(R.drawable.wheel_gold);
            } else {
                ((TelrelinSwipeActivity) getActivity()).setWheelIconRes(R.drawable.wheel);
            }
        }
    }


    /**
     * Asks the server to clear past dislikes; on success reloadCards fetches again so those
     * members can reappear.
     */
    void deleteOldDislikes() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Util.getRegisterOrLoginResponseVo().getRolData().getId());

        new VolleyRequester(getContext(), true, false, true).sendJsonObjectRequest("deleteOldDislikes", hashMap, (response) -> {
            handleDeleteOldDislikesResponse(response);
        });
    }

    void handleDeleteOldDislikesResponse(String response) {
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            reloadCards();
        } else {
            // On failure the server's message is shown and the stack is left as it was.
            Util.showPositiveDialog(getContext(), "Error", normalResponseVo.getMessage(), "OK", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Util.log(this, "requestCode : " + requestCode);
        Util.log(this, "resultCode : " + resultCode);
        Util.log(this, "data : " + data);
        // Only a profile opened from a card click, request 100, triggers this.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            ((TelrelinSwipeActivity) getActivity()).menuClick(6);
        }
    }

    @OnClick(R.id.iv_report)
    void reportSuraya() {
        Util.log(this, "reportSuraya()");
        CharSequence[] items = {
                "Inappropriate Primary Photo",
                "Fake Profile Suspected",
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("What do you want to report?");
        builder.setItems(items, (dialogInterface, i) -> {
            Member member = adapter.getItem(cardStackView.getTopIndex());
            switch (i) {
                case 0:
                    Util.showInappropriatePrimaryPhotoDialog(getActivity(), member.getId(), true, null);
                    break;
                case 1:
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("user_id", Util.getLoggedInUserId());
                    Util.log(this, "cardStackView.getTopIndex() : " + cardStackView.getTopIndex());
                    Util.log(this, "member : " + member);
                    Util.log(this, "member.getId() : " + member.getId());
                    hashMap.put("offender", member.getId());
                    hashMap.put("reason", "1");
                    new VolleyRequester(getContext(), true, true).sendJsonObjectRequest("addIncident", hashMap, (response) -> {
                        handleAddIncidentResponse(response);
                    });
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    private void handleAddIncidentResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        Util.log(this, "normalResponseVo : " + normalResponseVo);
        if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(getContext(), "Report", "This user has been reported.", "OK", null);
        } else {
            Util.showPositiveDialog(getContext(), "Error", normalResponseVo.getMessage(), "OK", null);
        }
    }

    /**
     * Removes one dot, then sends one decision for the member at position without waiting; the
     * answer only matters when it is a refusal. The end-of-stack check runs at once after sending.
     */
    void likeOrDislike(int position, int didLike) {

        // Removing from an empty tab row throws. Paginated cards add no dots, so this can happen;
        // the exception is caught so the decision is still sent.
        try {
            tlDots.removeTabAt(0);
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
        }

        Member currentMember = adapter.getItem(position);
        Util.log(this, "ADD_DECISION :: currentMember : " + currentMember);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Util.getRegisterOrLoginResponseVo().getRolData().getId());
        hashMap.put("toUser", currentMember.getId());
        // 0 means dislike and 1 means like, sent as a string.
        hashMap.put("didLike", "" + didLike);
        // Local time with no zone field, unlike reloadCards, which also sends timeZone.
        hashMap.put("fromUserTimestamp", DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());

        new VolleyRequester(getContext(), false, true, true).sendJsonObjectRequest("addDecision", hashMap, (response) -> {
            handleAddDecision(response);
        });

        if (cardStackView.getTopIndex() == adapter.getCount()) {
            showNoCardsSmiley();
        }
    }

    /**
     * Shows the server's error for a refused decision or undo; true when the server accepted it.
     */
    boolean handleAddDecision(String response) {
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        // Any status other than "true" counts as refused.
        if (!Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(getContext(), "Error", normalResponseVo.getMessage(), "OK", null);
            return false;
        }
        return true;
    }


    @OnClick(R.id.fl_undo)
    void undo() {
        Util.log(this, "undo()");
        // The button is shown only after a swipe, so the top index is at least 1 here.
        Member currentMember = adapter.getItem(cardStackView.getTopIndex() - 1);
        Util.log(this, "UNDO_DECISION :: currentMember : " + currentMember);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", Util.getRegisterOrLoginResponseVo().getRolData().getId());
        hashMap.put("toUser", currentMember.getId());
        new VolleyRequester(getContext(), true, true, true).sendJsonObjectRequest("undoDecision", hashMap, (response) -> {
            if (!handleAddDecision(response)) {
                return;
            }
            tlDots.addTab(tlDots.newTab());
            cardStackView.reverse();
            if (cardStackView.getTopIndex() == 1) {
                flUndo.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.iv_like)
    void like() {
        Util.log(this, "like()");
        if (extractRemainingMembers().isEmpty()) {
            return;
        }

        View target = cardStackView.getTopView();
        ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, translateX, translateY);

        cardStackView.swipe(SwipeDirection.Right, set);
        flUndo.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.iv_unlike)
    void unlike() {
        Util.log(this, "unlike()");
        if (extractRemainingMembers().isEmpty()) {
            return;
        }

        View target = cardStackView.getTopView();

        ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("rotation", -10f));
        rotation.setDuration(200);
        ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", 0f, -2000f));
        ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, translateX, translateY);

        cardStackView.swipe(SwipeDirection.Left, set);

        flUndo.setVisibility(View.VISIBLE);
    }

    /**
     * Collects the cards from the top index to the end. The list is empty while the adapter is
     * null or once the top index reaches the count; callers only test whether it is empty.
     */
    private LinkedList<Member> extractRemainingMembers() {
        LinkedList<Member> members = new LinkedList<>();
        Util.log(this, "adapter : " + adapter);
        for (int i = cardStackView.getTopIndex(); adapter != null && i < adapter.getCount(); i++) {
            members.add(adapter.getItem(i));
        }
        return members;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cards are fetched every time the fragment resumes: on first showing, and on return
        // from filters or a profile.
        reloadCards();
    }
}
