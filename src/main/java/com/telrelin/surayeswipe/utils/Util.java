/*
 * Gathers the app's static helpers: Gson parsing that returns null on failure, one
 * SharedPreferences file, dialog and toast builders, Glide image loading, date and height
 * formatting, cursor-to-list conversion, and VolleyRequester calls. The preferences file holds the
 * login reply, the latest getCardsUpdated reply, match ids and the meetup filter choices. The
 * preference helpers reach that file through appContext, so init must run before any of them. The
 * web-service helpers read the logged-in user id from the stored login reply at call time, so
 * after the preferences are cleared they get a null id.
 */
package com.telrelin.surayeswipe.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.activities.PostImagesViewPagerActivity;
import com.telrelin.surayeswipe.activities.SignUpActivity;
import com.telrelin.surayeswipe.activities.TelrelinSwipeActivity;
import com.telrelin.surayeswipe.adapters.DialogItemsRvAdapter;
import com.telrelin.surayeswipe.adapters.PermittedFriendsRvAdapter;
import com.telrelin.surayeswipe.customviews.CustomMultiImageLayout;
import com.telrelin.surayeswipe.customviews.CustomProgressDialog;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.database.SqlDBHelper;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.interfaces.OnDbUpdateListener;
import com.telrelin.surayeswipe.interfaces.OnNegativeButtonClickListener;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.ChatMessage;
import com.telrelin.surayeswipe.pojos.DeleteAccountResponseVo;
import com.telrelin.surayeswipe.pojos.Friend;
import com.telrelin.surayeswipe.pojos.GetCardsUpdatedResponseVo;
import com.telrelin.surayeswipe.pojos.GetMeetupMessagesVoData;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.Photo;
import com.telrelin.surayeswipe.pojos.PostAMeetupRegionStateItem;
import com.telrelin.surayeswipe.pojos.RegionInfo;
import com.telrelin.surayeswipe.pojos.RegionStateItem;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.pojos.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Static helpers used all over the app. Members without a Context use the application Context
 * handed to init() by App.onCreate().
 */
public class Util {

    /**
     * Fallback log tag, used when log() gets no caller.
     */
    private static final String TAG = "SurayeSwipe";
    /**
     * Name of the one private preferences file that holds every key below; clearSharedPreferences
     * wipes them all at once.
     */
    private static final String PREFS_NAME = "SurayeSwipePrefs";
    private static final String KEY_REGISTER_OR_LOGIN_RESPONSE = "registerOrLoginResponse";
    private static final String KEY_GET_CARDS_UPDATED_RESPONSE = "getCardsUpdatedResponse";
    private static final String KEY_SIGNUP_METHOD = "signupMethod";
    private static final String KEY_MEASUREMENT = "measurement";
    private static final String KEY_MEETUP_GENDER_IDS = "meetUpGenderIds";
    private static final String KEY_MEETUP_TRAVEL_REGIONS = "meetUpTravelRegions";
    private static final String KEY_MATCH_IDS = "matchIds";

    /**
     * Set by init from getApplicationContext, so the static field holds the application and not
     * the Activity passed in. It is null until init runs.
     */
    private static Context appContext;
    /**
     * Fonts loaded from assets, keyed by file name. Entries are never removed, so after the first
     * load of a file, later calls reuse the cached Typeface.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Tells the unmatch and leave-group flows which screen started them. After success,
     * unmatchGroup reopens the swipe screen only for GroupProfile, and leaveGroup finishes the
     * Activity only for MeetupChat.
     */
    public enum ComingFrom {
        MeetupChat, GroupProfile
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    // ---------------------------------------------------------------- logging / json

    public static void log(Object caller, String message) {
        // With a caller, the tag is the text after the last dot of its class name. For example,
        // com.telrelin.surayeswipe.utils.ForceUpdateChecker gives "ForceUpdateChecker", and a
        // nested class keeps its "$" part.
        String tag = TAG;
        if (caller != null) {
            String name = caller.getClass().getName();
            tag = name.substring(name.lastIndexOf('.') + 1);
        }
        // String.valueOf turns a null message into the text "null", so a null never reaches Log.d.
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Returns null, not an exception, when the body is empty or does not parse.
     */
    public static <T> T getSpecificVoObject(String json, Class<T> cls) {
        // The cast to Type sends the call to the overload below instead of back into this method.
        return getSpecificVoObject(json, (Type) cls);
    }

    public static <T> T getSpecificVoObject(String json, Type type) {
        try {
            // Uses a new Gson with default settings, so @Expose is not enforced and each field
            // maps by its @SerializedName. Gson returns null for null or empty input, and the
            // catch below turns any parse or runtime failure into null as well.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            log(null, "getSpecificVoObject : " + e);
            return null;
        }
    }

    // ---------------------------------------------------------------- shared preferences

    public static SharedPreferences getSharedPreferences() {
        // Reads through appContext, so it throws a NullPointerException if init has not run yet.
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePreferences(String key, String value) {
        // apply writes to disk in the background, but the next loadPreferences sees the new value
        // at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static String loadPreferences(String key) {
        // Returns null, never a default, for a key that was never saved; several getters below
        // turn that null into "" or a new list.
        return getSharedPreferences().getString(key, null);
    }

    public static void clearSharedPreferences() {
        // commit writes synchronously, so the wipe is on disk before deleteAccountFunctionality
        // starts the sign-up screen.
        getSharedPreferences().edit().clear().commit();
    }

    public static void saveRegisterOrLoginResponseIntoSp(String response) {
        // Stored with commit rather than apply, so the login reply is on disk when this returns.
        getSharedPreferences().edit().putString(KEY_REGISTER_OR_LOGIN_RESPONSE, response).commit();
    }

    public static void saveRegisterOrLoginResponseVoIntoSp(RegisterOrLoginResponseVo registerOrLoginResponseVo) {
        // Re-serializes the object with Gson, so the stored text has the shape
        // getRegisterOrLoginResponseVo parses back.
        saveRegisterOrLoginResponseIntoSp(new Gson().toJson(registerOrLoginResponseVo));
    }

    /**
     * The stored login answer, or null when none is stored (or it does not parse).
     */
    public static RegisterOrLoginResponseVo getRegisterOrLoginResponseVo() {
        String response = loadPreferences(KEY_REGISTER_OR_LOGIN_RESPONSE);
        // isEmpty covers both a key that was never saved (null) and a stored empty string.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return getSpecificVoObject(response, RegisterOrLoginResponseVo.class);
    }

    public static RolData getRolData() {
        // Parses the stored JSON afresh on every call; nothing is cached, so the next call sees a
        // newly saved login reply.
        RegisterOrLoginResponseVo registerOrLoginResponseVo = getRegisterOrLoginResponseVo();
        return registerOrLoginResponseVo == null ? null : registerOrLoginResponseVo.getRolData();
    }

    public static String getLoggedInUserId() {
        RolData rolData = getRolData();
        // Null when no login reply is stored or it fails to parse, and also when the stored reply
        // has no rol data.
        return rolData == null ? null : rolData.getId();
    }

    public static void saveGetCardsUpdatedResponseVoToSp(String response) {
        // Stored under its own key with apply; isAllAgeAndGeographyOn reads it back before it
        // tries the login data.
        savePreferences(KEY_GET_CARDS_UPDATED_RESPONSE, response);
    }

    /**
     * "1" = Facebook, "2" = mobile, null when never saved.
     */
    public static String getSignupMethodFromSP() {
        return loadPreferences(KEY_SIGNUP_METHOD);
    }

    public static void saveSignupMethodIntoSp(String signupMethod) {
        savePreferences(KEY_SIGNUP_METHOD, signupMethod);
    }

    /**
     * "Metric" or "Imperial" (SettingsFragment.METRIC / IMPERIAL).
     */
    public static void saveMeasurementIntoSp(String measurement) {
        savePreferences(KEY_MEASUREMENT, measurement);
    }

    public static void addMatchIdIntoSp(String matchId) {
        // A read-modify-write of a JSON array. The id is appended only when it is absent, and the
        // whole array is written back, so ids stay unique and keep their insertion order. For
        // example, stored ["5"] plus "7" becomes ["5","7"], and adding "5" again writes nothing.
        List<String> matchIds = getStoredMatchIds();
        if (!matchIds.contains(matchId)) {
            matchIds.add(matchId);
            savePreferences(KEY_MATCH_IDS, new Gson().toJson(matchIds));
        }
    }

    public static List<String> getStoredMatchIds() {
        // The TypeToken keeps the element type at runtime, so Gson builds an ArrayList<String>. A
        // missing key passes null to Gson, which gives null.
        List<String> matchIds = getSpecificVoObject(loadPreferences(KEY_MATCH_IDS), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Returns a fresh, mutable empty list instead of null, so addMatchIdIntoSp can add to it
        // directly.
        return matchIds == null ? new ArrayList<>() : matchIds;
    }

    /**
     * Gender ids joined with "," ("1" all guys, "2" all girls, "3" mixed group).
     */
    public static void saveSelectedMeetUpGenderIdsIntoSp(String genderIds) {
        savePreferences(KEY_MEETUP_GENDER_IDS, genderIds);
    }

    /**
     * Empty when nothing is saved (the value is sent as a request parameter).
     */
    public static String getSelectedMeetUpGenderIdsFromSp() {
        String genderIds = loadPreferences(KEY_MEETUP_GENDER_IDS);
        // Returns an empty string instead of null, so split and the request parameters never see
        // null.
        return genderIds == null ? "" : genderIds;
    }

    public static boolean isMeetUpGenderSelected(String genderId) {
        // Matches whole ids only. With "1,3" saved, "3" matches but "13" does not. With nothing
        // saved, the split gives [""], so no real id matches. Ids must be saved without spaces,
        // because " 3" is not equal to "3".
        return Arrays.asList(getSelectedMeetUpGenderIdsFromSp().split(",")).contains(genderId);
    }

    /**
     * Region names joined with "**".
     */
    public static void saveSelectedMeetUpTravelRegionsIntoSp(String regions) {
        savePreferences(KEY_MEETUP_TRAVEL_REGIONS, regions);
    }

    public static String getSelectedMeetUpTravelRegionsFromSp() {
        String regions = loadPreferences(KEY_MEETUP_TRAVEL_REGIONS);
        // Same null-to-empty rule as the gender ids; convert2RegionStateItemArrayList splits the
        // result on "**".
        return regions == null ? "" : regions;
    }

    /**
     * An empty filters and regionFilters string means nothing is filtered out, so every age and
     * geography is already on. Read from the last getCardsUpdated answer, else from the login data.
     */
    public static boolean isAllAgeAndGeographyOn() {
        String filters = null;
        String regionFilters = null;
        // The cards reply wins whenever it parses, even when its filter fields are empty. The
        // login data is used only when no cards reply is stored or it fails to parse.
        GetCardsUpdatedResponseVo getCardsUpdatedResponseVo = getSpecificVoObject(loadPreferences(KEY_GET_CARDS_UPDATED_RESPONSE), GetCardsUpdatedResponseVo.class);
        if (getCardsUpdatedResponseVo != null) {
            filters = getCardsUpdatedResponseVo.getFilters();
            regionFilters = getCardsUpdatedResponseVo.getRegionFilters();
        } else if (getRolData() != null) {
            filters = getRolData().getFilters();
            regionFilters = getRolData().getRegionFilters();
        }
        // True only when both strings are null or empty; any non-empty regionFilters alone makes
        // it false.
        return TextUtils.isEmpty(filters) && TextUtils.isEmpty(regionFilters);
    }

    // ---------------------------------------------------------------- dialogs / toasts / progress

    public static void showAlert(Context context, String title, String message) {
        // The short form always labels the single button "OK".
        showAlert(context, title, message, "OK");
    }

    public static void showAlert(Context context, String title, String message, String buttonText) {
        // With a null click listener, the button still closes the dialog. The dialog stays
        // cancelable with the back key.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    /**
     * Not cancelable: the flow goes on only through the button.
     */
    public static void showPositiveDialog(Context context, String title, String message, String positiveText,
                                          OnPositiveButtonClickListener onPositiveButtonClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    // The listener may be null; the button then only closes the dialog.
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onPositiveButtonClicked(dialog);
                    }
                })
                .show();
    }

    public static void showPositiveNegativeDialog(Context context, String title, String message,
                                                  String positiveText, OnPositiveButtonClickListener onPositiveButtonClickListener,
                                                  String negativeText, OnNegativeButtonClickListener onNegativeButtonClickListener) {
        // Shares its builder with the three-button variant below. Each button closes the dialog
        // after its optional listener runs.
        getPositiveNegativeDialogBuilder(context, title, message, positiveText, onPositiveButtonClickListener,
                negativeText, onNegativeButtonClickListener).show();
    }

    public static void showPositiveNegativNeutraleDialog(Context context, String title, String message,
                                                         String positiveText, OnPositiveButtonClickListener onPositiveButtonClickListener,
                                                         String negativeText, OnNegativeButtonClickListener onNegativeButtonClickListener,
                                                         String neutralText) {
        // Adds a neutral button with no listener, so pressing it only closes the dialog;
        // matchReportClicked uses it as its "Cancel".
        getPositiveNegativeDialogBuilder(context, title, message, positiveText, onPositiveButtonClickListener,
                negativeText, onNegativeButtonClickListener)
                .setNeutralButton(neutralText, null)
                .show();
    }

    private static AlertDialog.Builder getPositiveNegativeDialogBuilder(Context context, String title, String message,
                                                                        String positiveText, OnPositiveButtonClickListener onPositiveButtonClickListener,
                                                                        String negativeText, OnNegativeButtonClickListener onNegativeButtonClickListener) {
        // Returned before it is shown, so callers can add buttons first. The dialog stays
        // cancelable, so closing it with the back key calls neither listener.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener.onPositiveButtonClicked(dialog);
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (onNegativeButtonClickListener != null) {
                        onNegativeButtonClickListener.onNegativeButtonClicked(dialog);
                    }
                });
    }

    /**
     * Title, message and a list of options (DialogItemsRvAdapter); a tap closes the dialog and
     * reports the option and its position.
     */
    public static void showIosOptionsDialog(String title, String message, Context context, List<String> items,
                                            DialogItemsRvAdapter.OnItemClickListener onItemClickListener) {
        // Uses create, not show, so the custom view can be set before the dialog appears; the
        // adapter receives this dialog object.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton("Cancel", null)
                .create();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 20 dp of side padding, converted to pixels for this screen; the message row gets half of
        // it (10 dp) above and below.
        int padding = dpToPx(20, context);
        // The message row is added only for non-empty text, so a null message leaves only the
        // option list.
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setPadding(padding, padding / 2, padding, padding / 2);
            linearLayout.addView(tvMessage);
        }
        RecyclerView rvOptions = new RecyclerView(context);
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        DialogItemsRvAdapter dialogItemsRvAdapter = new DialogItemsRvAdapter(dialog, items);
        dialogItemsRvAdapter.setOnItemClickListener(onItemClickListener);
        rvOptions.setAdapter(dialogItemsRvAdapter);
        linearLayout.addView(rvOptions);
        dialog.setView(linearLayout);
        dialog.show();
    }

    /**
     * Single-choice list. A framework list dialog cannot show a message too, so the message is
     * only logged.
     */
    public static void showOptionsDialog(String title, String message, Context context, CharSequence[] items,
                                         DialogInterface.OnClickListener onClickListener) {
        // Passing the context as the log caller makes the tag the calling screen's class name.
        log(context, "showOptionsDialog : " + title + " : " + message);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, onClickListener)
                .show();
    }

    public static void showSomethingWentWrongToast(Context context) {
        // Needs a Context that can resolve string resources; the text comes from R.string, not
        // from the caller.
        customToast(context, context.getString(R.string.something_went_wrong_please_try_again_later));
    }

    public static void customToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static ProgressDialog showProgressDialog(Context context) {
        // Not cancelable, so it stays until dismissProgressDialog gets the returned instance; the
        // caller must keep that reference to close it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        // Does nothing for null or for a dialog that is already closed, so it can be called from
        // every exit path of a request.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static CustomProgressDialog showCustomProgressDialog(Context context) {
        // Unlike showProgressDialog, cancelability is not set here and is left to
        // CustomProgressDialog itself.
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context);
        customProgressDialog.setMessage("Please wait...");
        customProgressDialog.show();
        return customProgressDialog;
    }

    public static void showRegionHelpAlert(Context context) {
        // A fixed help text in a plain "OK" alert; nothing is stored or sent.
        showAlert(context, "Regions", "Regions group nearby states and countries. Select one or more regions "
                + "to choose the areas you are interested in. The select-all icon of a continent selects or "
                + "clears all of its regions.");
    }

    public static void showPostAMeetupRegionHelpAlert(Context context) {
        showAlert(context, "Region", "Select the region where the meetup will take place. Members looking for "
                + "meetups in that region will see your posting.");
    }

    public static void openGmailIntent(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto:. The
        // recipient goes into EXTRA_EMAIL as an array, the form that extra takes.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            customToast(context, "No e-mail app found.");
        }
    }

    // ---------------------------------------------------------------- reports / photos / matches

    /**
     * Confirms, then reports the photo as an incident with reason "4" (inappropriate photo).
     */
    public static void showInappropriatePrimaryPhotoDialog(Activity activity, String reportedUserId, boolean isPrimaryPhoto, String photoId) {
        showPositiveNegativeDialog(activity, "Inappropriate Photo", "Do you want to report this photo as inappropriate?",
                "Report", dialog -> {
                    // The report goes out only after the user taps "Report" in the confirmation;
                    // "Cancel" has no listener and sends nothing.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("user_id", getLoggedInUserId());
                    params.put("offender", reportedUserId);
                    params.put("reason", "4");
                    // isPrimaryPhoto is sent as "1" or "0", and a null photoId goes out as an
                    // empty string rather than being left out.
                    params.put("isPrimaryPhoto", isPrimaryPhoto ? "1" : "0");
                    params.put("photo_id", photoId == null ? "" : photoId);
                    new VolleyRequester(activity, true, true).sendJsonObjectRequest("addIncident", params, response -> {
                        // Three outcomes: a reply that fails to parse shows the generic toast, a
                        // status that Boolean.parseBoolean reads as true (in any letter case)
                        // confirms the report, and anything else shows the server's message.
                        NormalResponseVo normalResponseVo = getSpecificVoObject(response, NormalResponseVo.class);
                        if (normalResponseVo == null) {
                            showSomethingWentWrongToast(activity);
                        } else if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                            showAlert(activity, "Report", "This photo has been reported.");
                        } else {
                            showAlert(activity, "Report", normalResponseVo.getMessage());
                        }
                    });
                }, "Cancel", null);
    }

    /**
     * Options for one of the user's own photos: make it the primary photo ("setPrimaryPhoto") or
     * delete it ("deleteUserPhoto"). onDone runs after the server accepted the change.
     */
    public static void showImageEditOptions(Activity activity, String photoUrl, ImageView clickedImageView, String photoId,
                                            JsonObjectResponseListener onDone) {
        log(activity, "showImageEditOptions : " + photoId + " : " + photoUrl);
        List<String> options = new ArrayList<>();
        options.add("Make Primary Photo");
        options.add("Delete Photo");
        // Position 0 ("Make Primary Photo") calls the server at once. Any other position is
        // delete, which asks for a second confirmation first.
        showIosOptionsDialog("Photo", null, activity, options, (option, position) -> {
            if (position == 0) {
                callPhotoWs(activity, "setPrimaryPhoto", photoId, onDone);
            } else {
                showPositiveNegativeDialog(activity, "Delete Photo", "Are you sure you want to delete this photo?",
                        "Delete", dialog -> callPhotoWs(activity, "deleteUserPhoto", photoId, onDone), "Cancel", null);
            }
        });
    }

    /**
     * Shared by both photo actions: the action name is also the web-service name, and onDone gets
     * the raw response only when status parses as true.
     */
    private static void callPhotoWs(Activity activity, String action, String photoId, JsonObjectResponseListener onDone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getLoggedInUserId());
        params.put("photo_id", photoId);
        new VolleyRequester(activity).sendJsonObjectRequest(action, params, response -> {
            NormalResponseVo normalResponseVo = getSpecificVoObject(response, NormalResponseVo.class);
            if (normalResponseVo == null) {
                showSomethingWentWrongToast(activity);
            } else if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
                onDone.onJsonObjectResponseSuccess(response);
            } else {
                // Failure shows the server's message under an empty title.
                showAlert(activity, "", normalResponseVo.getMessage());
            }
        });
    }

    /**
     * Report icon of a meetup match (as MeetupProfileActivity.reportClicked): the creator of either
     * group unmatches ("unmatchGroup"); others may ask their leader to unmatch
     * ("unmatchGroupNotificationToTeamLeader") or leave their group ("leaveGroup").
     */
    public static void matchReportClicked(JSONObject otherGroup, JSONObject userGroup, String meetupMatchId,
                                          Activity activity, ComingFrom comingFrom) {
        try {
            String loggedInUserId = getLoggedInUserId();
            // Being the creator of either group is enough to unmatch directly. getString throws
            // when "createdBy" is missing, and the catch below only prints the trace, so no dialog
            // appears.
            if (userGroup.getString("createdBy").equals(loggedInUserId) || otherGroup.getString("createdBy").equals(loggedInUserId)) {
                String msg = "Are you sure you want to unmatch with " + otherGroup.getString("name") + "?";
                JSONArray users = userGroup.optJSONArray("users");
                // The warning about the whole group is added only when the user's group lists more
                // than one user; a missing "users" array skips it.
                if (users != null && users.length() > 1) {
                    msg += "\n\nIf you unmatch, everyone in your group will be unmatched and any chat will be deleted.";
                }
                showPositiveNegativeDialog(activity, "Unmatch", msg, "Unmatch",
                        dialog -> unmatchGroup(activity, meetupMatchId, comingFrom), "Cancel", null);
                return;
            }
            // Read here, inside the try, so a missing name or id ends the flow before any dialog
            // opens.
            String groupName = userGroup.getString("name");
            String groupId = userGroup.getString("id");
            // Three buttons: the positive one asks the leader, the negative one opens a second
            // confirmation before leaveGroup, and the neutral "Cancel" only closes.
            showPositiveNegativNeutraleDialog(activity, "Unmatch",
                    "Only your group leader may unmatch. You may request to unmatch to your group leader or you may leave the group, but if you leave the group, then you will unmatch from all meetups with whom your group has matched.",
                    "Request unmatch to group leader", dialog -> notifyTeamLeaderToUnmatch(activity, meetupMatchId),
                    "Leave group", dialog -> showPositiveNegativeDialog(activity, "Leave group",
                            "Are you sure you would like to leave the group " + groupName + "?  If you leave the group, then you will unmatch from all groups matched with this group.",
                            "Leave " + groupName, leaveDialog -> leaveGroup(activity, groupId, comingFrom), "Cancel", null),
                    "Cancel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the match id. After the server confirms, both match-change broadcasts go out and
     * the current screen closes.
     */
    private static void unmatchGroup(Activity activity, String meetupMatchId, ComingFrom comingFrom) {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", meetupMatchId);
        new VolleyRequester(activity, true, false, true).sendJsonObjectRequest("unmatchGroup", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false";
                // any other value throws and ends in the toast below.
                if (jsonObject.getBoolean("status")) {
                    // The follow-up runs only when the user taps OK, because this dialog cannot be
                    // cancelled: broadcasts first, then the Activity finishes.
                    showPositiveDialog(activity, "Unmatched", "You have unmatched the group.", "OK", dialog -> {
                        sendMeetupMatchChangedBroadcasts(activity);
                        activity.finish();
                        if (comingFrom == ComingFrom.GroupProfile) {
                            // From a group profile, the swipe screen opens with menu argument 2
                            // after the current screen is finished.
                            TelrelinSwipeActivity.openWithMenuClick(activity, 2);
                        }
                    });
                } else {
                    showAlert(activity, "Error", jsonObject.getString("message"));
                }
            } catch (Exception e) {
                showSomethingWentWrongToast(activity);
            }
        });
    }

    private static void notifyTeamLeaderToUnmatch(Activity activity, String meetupMatchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("meetupMatchId", meetupMatchId);
        params.put("user_id", getLoggedInUserId());
        new VolleyRequester(activity, true, false, true).sendJsonObjectRequest("unmatchGroupNotificationToTeamLeader", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The title follows the status; the server's message is shown either way.
                showAlert(activity, jsonObject.getBoolean("status") ? "Notified" : "Error", jsonObject.getString("message"));
            } catch (Exception e) {
                showSomethingWentWrongToast(activity);
            }
        });
    }

    private static void leaveGroup(Activity activity, String groupId, ComingFrom comingFrom) {
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("user_id", getLoggedInUserId());
        new VolleyRequester(activity, true, false, true).sendJsonObjectRequest("leaveGroup", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    showPositiveDialog(activity, "Leave group", "You have left the group.", "OK", dialog -> {
                        sendMeetupMatchChangedBroadcasts(activity);
                        // Only the meetup-chat screen closes; a group profile stays open after
                        // leaving.
                        if (comingFrom == ComingFrom.MeetupChat) {
                            activity.finish();
                        }
                    });
                } else {
                    showAlert(activity, "Error", jsonObject.getString("message"));
                }
            } catch (Exception e) {
                showSomethingWentWrongToast(activity);
            }
        });
    }

    private static void sendMeetupMatchChangedBroadcasts(Context context) {
        // Sends two local broadcasts, "ReloadMeetup" and "UNMATCH_LIST_UPDATE", which reach only
        // receivers in this process that registered for those actions.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ReloadMeetup"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("UNMATCH_LIST_UPDATE"));
    }

    // ---------------------------------------------------------------- images / views / keyboard

    public static void setTypeface(Context context, String fontFileName, TextView textView) {
        Typeface typeface = typefaces.get(fontFileName);
        if (typeface == null) {
            // The name is resolved inside the assets "fonts" folder, so "x.ttf" loads fonts/x.ttf.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName);
            typefaces.put(fontFileName, typeface);
        }
        textView.setTypeface(typeface);
    }

    public static void setImageFromUrl(Context context, String url, ImageView imageView, int placeHolderResId) {
        setImageFromUrl(context, url, imageView, false, false, placeHolderResId);
    }

    /**
     * circleCrop / centerCrop select the Glide transformation (default fit).
     */
    public static void setImageFromUrl(Context context, String url, ImageView imageView, boolean circleCrop,
                                       boolean centerCrop, int placeHolderResId) {
        RequestBuilder<?> requestBuilder = Glide.with(context).load(url);
        // A non-zero id is used both as the loading placeholder and as the error image; 0 skips
        // both.
        if (placeHolderResId != 0) {
            requestBuilder = requestBuilder.placeholder(placeHolderResId).error(placeHolderResId);
        }
        // circleCrop wins when both flags are set; with neither, Glide scales the image its
        // default way for the view.
        if (circleCrop) {
            requestBuilder = requestBuilder.circleCrop();
        } else if (centerCrop) {
            requestBuilder = requestBuilder.centerCrop();
        }
        requestBuilder.into(imageView);
    }

    /**
     * "male" -> empty_profile_male, anything else (female, null) -> neutral_profile_icon.
     */
    public static int getPlaceHolderResId(String gender) {
        // equalsIgnoreCase is called on the literal, so a null gender gives the neutral icon
        // without error, and "MALE" also matches.
        if ("male".equalsIgnoreCase(gender)) {
            return R.drawable.empty_profile_male;
        }
        return R.drawable.neutral_profile_icon;
    }

    public static void setMultiImageFromUsers(Context context, CustomMultiImageLayout customMultiImageLayout, List<User> users) {
        // The old URLs are cleared before the new list is added, and a null users list adds an
        // empty list.
        customMultiImageLayout.clearImageUrls();
        List<String> imageUrls = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                // One entry per user, in list order, even when a user's picture URL is null.
                imageUrls.add(user.getProfilePicture());
            }
        }
        customMultiImageLayout.addAllImageUrls(imageUrls);
    }

    public static void SetImageTint(ImageView imageView, int colorResId) {
        // colorResId is a color resource id, resolved against the view's own context before it
        // tints the image.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorResId));
    }

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 20 dp at density 2.75 is 55 px, and 7 dp at density 1.5 is
        // 10.5, which rounds to 11.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, a fresh, unattached View stands in, so the overload below
            // always gets a view.
            view = new View(activity);
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first, because the keyboard is shown for the focused view; SHOW_IMPLICIT is
        // only a request, which the system may decline.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // ---------------------------------------------------------------- formatting

    public static String getFormattedDateTime(long millis) {
        // The fixed US locale keeps the digits ASCII; the time is shown in the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }

    /**
     * Reformats a date; returns the input unchanged when it does not match fromPattern.
     */
    public static String convertDateFromTo(String date, String fromPattern, String toPattern) {
        try {
            // SimpleDateFormat is lenient by default and ignores text after a match, so some
            // inputs that do not fully fit fromPattern still convert. A null date is caught and
            // returned as null.
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        // Delegates with the same argument order.
        return convertDateFromTo(date, fromPattern, toPattern);
    }

    /**
     * Device time-zone offset, e.g. "GMT+05:30".
     */
    public static String returnGMTOffset() {
        // getOffset includes daylight saving at the current moment; dividing by 60000 turns
        // milliseconds into minutes, so 19800000 ms becomes 330.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // The sign is printed apart from the absolute value, so -210 minutes gives "GMT-03:30" and
        // 0 gives "GMT+00:00".
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
    }

    /**
     * heightInMeters ("1.75") as "175 cm" (Metric) or "5 ft 9 in" (Imperial, the default when no
     * measurement is saved). Text that is no number is returned as it is.
     */
    public static String getHeightString(String heightInMeters) {
        // Null or empty input gives "" rather than a unit with no number.
        if (TextUtils.isEmpty(heightInMeters)) {
            return "";
        }
        double meters;
        try {
            meters = Double.parseDouble(heightInMeters);
        } catch (NumberFormatException e) {
            return heightInMeters;
        }
        // Only the exact text "Metric" selects centimetres; any other saved value, or none, falls
        // through to imperial.
        if ("Metric".equals(loadPreferences(KEY_MEASUREMENT))) {
            // Rounds to the nearest centimetre, so 1.75 becomes 175 cm.
            return Math.round(meters * 100) + " cm";
        }
        // Inches are rounded once and then split, so the remainder is always 0 to 11. For example,
        // 1.75 m is 68.9 in, rounded to 69, giving 5 ft 9 in; 1.82 m is 71.65 in, rounded to 72,
        // giving 6 ft 0 in.
        long inches = Math.round(meters / 0.0254);
        return (inches / 12) + " ft " + (inches % 12) + " in";
    }

    /**
     * Age in whole years from a "yyyy-MM-dd" birth date, e.g. "29"; "" when it does not parse.
     */
    public static String convert2Years(String birthDate) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthDate));
            Calendar today = Calendar.getInstance();
            // Takes the year difference and subtracts one if this year's birthday has not come
            // yet. Months are compared first, then days, so a birthday on day 20 of the current
            // month, with today being day 10, lowers the count by one.
            int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            return String.valueOf(years);
        } catch (Exception e) {
            // A null input and a parse failure both end here.
            return "";
        }
    }

    /**
     * "+" followed by 8 to 15 digits (country code and number, no spaces).
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Requires "+", a first digit from 1 to 9, then 7 to 14 more digits, matched against the
        // whole string. So "+" with 10 digits passes, while a leading "+0" or any space fails.
        return phoneNumber != null && phoneNumber.matches("\\+[1-9][0-9]{7,14}");
    }

    /**
     * Base64 (NO_WRAP, with padding) of the MD5 digest of the UTF-8 bytes.
     */
    public static String generateMD5Base64EncodeString(String text) {
        try {
            // MD5 digests are 16 bytes, so the result is always 24 characters ending in "==". A
            // null text throws inside the try and gives "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- region lists

    /**
     * One item per name; selected when the name is among the saved meetup travel regions, with the
     * description RegionInfo holds under that name.
     */
    public static ArrayList<RegionStateItem> convert2RegionStateItemArrayList(ArrayList<String> names, RegionInfo regionInfo) {
        // The "**" separator is escaped for the regex. With nothing saved, the list holds only "",
        // so no real name is marked selected.
        List<String> savedRegions = Arrays.asList(getSelectedMeetUpTravelRegionsFromSp().split("\\*\\*"));
        // RegionInfo is turned into a JSON tree once, so each name can be looked up as a key. This
        // expects RegionInfo to serialize as an object keyed by region name, with string values.
        JsonElement regionInfoJson = regionInfo == null ? null : new Gson().toJsonTree(regionInfo);
        ArrayList<RegionStateItem> regionStateItems = new ArrayList<>();
        if (names == null) {
            return regionStateItems;
        }
        for (String name : names) {
            String description = null;
            // has() guards the lookup, so a name missing from RegionInfo keeps a null description.
            if (regionInfoJson != null && regionInfoJson.getAsJsonObject().has(name)) {
                description = regionInfoJson.getAsJsonObject().get(name).getAsString();
            }
            regionStateItems.add(new RegionStateItem(name, savedRegions.contains(name), description));
        }
        return regionStateItems;
    }

    public static ArrayList<PostAMeetupRegionStateItem> convert2RegionStateItemArrayList(ArrayList<String> names) {
        ArrayList<PostAMeetupRegionStateItem> regionStateItems = new ArrayList<>();
        if (names == null) {
            return regionStateItems;
        }
        for (String name : names) {
            // Every post-a-meetup item starts unselected; the saved travel regions are not
            // consulted here.
            regionStateItems.add(new PostAMeetupRegionStateItem(name, false));
        }
        return regionStateItems;
    }

    // ---------------------------------------------------------------- chat database

    /**
     * Rows of the messages table (or any cursor with id, sender, receiver, body, addedOn). Closes
     * the cursor.
     */
    public static ArrayList<ChatMessage> getChatMessageListFromCursor(Cursor cursor) {
        ArrayList<ChatMessage> chatMessages = new ArrayList<>();
        // A null cursor gives an empty list. A non-null cursor is read from its current position
        // to the end and closed, so the caller cannot reuse it.
        if (cursor == null) {
            return chatMessages;
        }
        while (cursor.moveToNext()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setId(getColumnString(cursor, SqlDBHelper.COLUMN_ID));
            chatMessage.setSender(getColumnString(cursor, SqlDBHelper.COLUMN_SENDER));
            chatMessage.setReceiver(getColumnString(cursor, SqlDBHelper.COLUMN_RECEIVER));
            chatMessage.setBody(getColumnString(cursor, SqlDBHelper.COLUMN_BODY));
            chatMessage.setAddedOn(getColumnString(cursor, SqlDBHelper.COLUMN_ADDED_ON));
            chatMessages.add(chatMessage);
        }
        cursor.close();
        return chatMessages;
    }

    /**
     * Rows of the MeetupMessages table. Closes the cursor.
     */
    public static ArrayList<GetMeetupMessagesVoData> getMeetupChatMessageListFromCursor(Cursor cursor) {
        ArrayList<GetMeetupMessagesVoData> messages = new ArrayList<>();
        if (cursor == null) {
            return messages;
        }
        while (cursor.moveToNext()) {
            GetMeetupMessagesVoData message = new GetMeetupMessagesVoData();
            message.setId(getColumnString(cursor, SqlDBHelper.COLUMN_ID));
            message.setSender(getColumnString(cursor, SqlDBHelper.COLUMN_SENDER));
            message.setReceiver(getColumnString(cursor, SqlDBHelper.COLUMN_RECEIVER));
            message.setMeetupId(getColumnString(cursor, SqlDBHelper.COLUMN_MEETUP_ID));
            message.setMeetupMatchId(getColumnString(cursor, SqlDBHelper.COLUMN_MEETUP_MATCH_ID));
            message.setBody(getColumnString(cursor, SqlDBHelper.COLUMN_BODY));
            message.setAddedOnUtc(getColumnString(cursor, SqlDBHelper.COLUMN_ADDED_ON_UTC));
            message.setAddedOn(getColumnString(cursor, SqlDBHelper.COLUMN_ADDED_ON));
            messages.add(message);
        }
        cursor.close();
        return messages;
    }

    private static String getColumnString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A missing column gives null instead of an exception, so a cursor without some of these
        // columns still converts.
        return index < 0 ? null : cursor.getString(index);
    }

    // ---------------------------------------------------------------- web services

    /**
     * Fetches the user's 1:1 messages ("getMessages", user_id), stores them in SqlDBHelper (known
     * ids are dropped by the primary key), then calls the listener.
     */
    public static void callGetMessagesAPI(Context context, OnDbUpdateListener onDbUpdateListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getLoggedInUserId());
        new VolleyRequester(context, false).sendJsonObjectRequest("getMessages", params, response -> {
            try {
                // optJSONArray gives null for a missing or non-array "data". The loop condition
                // checks for that null, so such a reply inserts nothing.
                JSONArray data = new JSONObject(response).optJSONArray("data");
                SqlDBHelper sqlDBHelper = SqlDBHelper.getInstance(context);
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject row = data.getJSONObject(i);
                    // optString gives "" for a missing key, so such rows are stored with empty
                    // strings rather than nulls.
                    sqlDBHelper.insertMessage(row.optString("id"), row.optString("sender"), row.optString("receiver"),
                            row.optString("body"), row.optString("addedOn"));
                }
            } catch (Exception e) {
                log(null, "callGetMessagesAPI : " + e);
            }
            // The listener runs even when parsing or inserting failed, so callers refresh from
            // whatever the database already holds.
            if (onDbUpdateListener != null) {
                onDbUpdateListener.OnDbUpdate();
            }
        });
    }

    /**
     * Same for meetup messages ("getMeetupMessages", user_id).
     */
    public static void callGetMeetupMessagesAPI(Context context, OnDbUpdateListener onDbUpdateListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getLoggedInUserId());
        new VolleyRequester(context, false).sendJsonObjectRequest("getMeetupMessages", params, response -> {
            try {
                JSONArray data = new JSONObject(response).optJSONArray("data");
                SqlDBHelper sqlDBHelper = SqlDBHelper.getInstance(context);
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject row = data.getJSONObject(i);
                    // Reads the meetup id under "meetup_id" and the match id under
                    // "meetupMatchId"; other spellings would insert "".
                    sqlDBHelper.insertMeetUpMessage(row.optString("id"), row.optString("sender"), row.optString("receiver"),
                            row.optString("meetup_id"), row.optString("meetupMatchId"), row.optString("body"),
                            row.optString("addedOnUtc"), row.optString("addedOn"));
                }
            } catch (Exception e) {
                log(null, "callGetMeetupMessagesAPI : " + e);
            }
            if (onDbUpdateListener != null) {
                onDbUpdateListener.OnDbUpdate();
            }
        });
    }

    /**
     * Fetches a user's photos ("getUserPhotos", user_id) into a horizontal strip; a tap opens
     * PostImagesViewPagerActivity at that photo.
     */
    public static void callGetUserPhotosApi(Context context, String userId, String gender, RecyclerView recyclerView,
                                            boolean b1, boolean b2) {
        // A layout manager is added only if none is set, so a caller's own manager is kept;
        // otherwise the strip scrolls horizontally.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new VolleyRequester(context, false).sendJsonObjectRequest("getUserPhotos", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // String.valueOf turns a missing array into "null", which Gson parses to null; the
                // line below replaces that with an empty list.
                ArrayList<Photo> photos = getSpecificVoObject(String.valueOf(jsonObject.optJSONArray("data")),
                        new TypeToken<ArrayList<Photo>>() {
                        }.getType());
                // Replaces any earlier adapter, so each reply rebuilds the whole strip.
                recyclerView.setAdapter(new UserPhotosRvAdapter(photos == null ? new ArrayList<>() : photos, userId,
                        getPlaceHolderResId(gender)));
            } catch (Exception e) {
                log(null, "callGetUserPhotosApi : " + e);
            }
        });
    }

    /**
     * One photos_item view per Photo; the adapter keeps the user id and placeholder so a tap can
     * pass them on to the pager.
     */
    private static class UserPhotosRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Photo> photos;
        private final String userId;
        private final int placeHolderResId;

        UserPhotosRvAdapter(ArrayList<Photo> photos, String userId, int placeHolderResId) {
            this.photos = photos;
            this.userId = userId;
            this.placeHolderResId = placeHolderResId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photos_item, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the image view
            // is looked up again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView ivPhoto = holder.itemView.findViewById(R.id.iv_photo);
            Context context = holder.itemView.getContext();
            setImageFromUrl(context, photos.get(position).getPhotoUrl(), ivPhoto, placeHolderResId);
            // Sends the whole photo list as a Serializable ArrayList, plus the tapped index.
            // getAdapterPosition is read when the tap happens, not when the row is bound.
            ivPhoto.setOnClickListener(v -> context.startActivity(new Intent(context, PostImagesViewPagerActivity.class)
                    .putExtra("Key1", photos)
                    .putExtra("Key2", holder.getAdapterPosition())
                    .putExtra("member", userId)
                    .putExtra("placeHolderResId", placeHolderResId)));
        }

        @Override
        public int getItemCount() {
            // photos is never null here, because callGetUserPhotosApi passes an empty list
            // instead.
            return photos.size();
        }
    }

    /**
     * Fetches the permitted friends ("getUserPermittedFriends", user_id) into the list's
     * PermittedFriendsRvAdapter; the create-group button shows only when there is a friend.
     */
    public static void callGetUserPermittedFriendsWs(Context context, RecyclerView recyclerView, CustomTextView createGroupButton) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", getLoggedInUserId());
        new VolleyRequester(context).sendJsonObjectRequest("getUserPermittedFriends", params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                List<Friend> friends = getSpecificVoObject(String.valueOf(jsonObject.optJSONArray("data")),
                        new TypeToken<List<Friend>>() {
                        }.getType());
                // A missing or unparseable array becomes an empty list, so the adapter is always
                // updated. The cast on the next line expects a PermittedFriendsRvAdapter, and any
                // other adapter throws into the toast below.
                if (friends == null) {
                    friends = new ArrayList<>();
                }
                ((PermittedFriendsRvAdapter) recyclerView.getAdapter()).updateItems(friends);
                // INVISIBLE hides the button but keeps its space in the layout.
                createGroupButton.setVisibility(friends.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                // The list is updated before status is checked, so a false status still shows the
                // list, possibly empty, together with the server's message.
                if (!jsonObject.optBoolean("status")) {
                    showAlert(context, "", jsonObject.optString("message"));
                }
            } catch (Exception e) {
                showSomethingWentWrongToast(context);
            }
        });
    }

    public static void callDeleteAccountAPI(Context context, String reason) {
        HashMap<String, String> params = new HashMap<>();
        // The user id goes under "id" here, not under "user_id" as in the other calls.
        params.put("id", getLoggedInUserId());
        params.put("reason", reason);
        new VolleyRequester(context).sendJsonObjectRequest("deleteAccount", params, response -> {
            DeleteAccountResponseVo deleteAccountResponseVo = getSpecificVoObject(response, DeleteAccountResponseVo.class);
            if (deleteAccountResponseVo == null) {
                showSomethingWentWrongToast(context);
            } else if ("true".equals(deleteAccountResponseVo.getStatus())) {
                deleteAccountFunctionality(context);
            } else {
                // On failure, the server's data field becomes the toast text.
                customToast(context, deleteAccountResponseVo.getData());
            }
        });
    }

    /**
     * Local cleanup after the account was deleted: clear the prefs, log out of Facebook and start
     * again at the sign-up screen.
     */
    public static void deleteAccountFunctionality(Context context) {
        // The preferences are wiped with commit before anything else. CLEAR_TASK needs NEW_TASK;
        // together they end the current task, so the back key cannot return to a logged-in screen.
        // NEW_TASK also lets a non-Activity context start the screen.
        clearSharedPreferences();
        LoginManager.getInstance().logOut();
        context.startActivity(new Intent(context, SignUpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
