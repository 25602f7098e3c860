/*
 * Runs the sign-up and log-in screen: once the forced-update check passes, it builds the layout,
 * tries to restore a saved session, and lets the user sign in with Facebook or with a phone number
 * plus a texted four-digit code. Both sign-in paths end in makeWsRegisterApiCall. That method adds
 * a Firebase messaging token and a method code ("1" for Facebook, "2" for mobile), then posts to
 * "wslogin" or "wsregisterOrLogin" depending on returningUser. handleLoginResponse stores the
 * reply through Util and records the method, and navigateToSpecificActivity opens the terms screen
 * or the swipe screen. Location helpers check device settings, ask for permission and
 * reverse-geocode a fix; request code 800 links the settings dialog back to onActivityResult.
 */
package com.telrelin.surayeswipe.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.hbb20.countrypicker.config.CPDialogConfig;
import com.hbb20.countrypicker.config.CPListConfig;
import com.hbb20.countrypicker.config.CPRowConfig;
import com.hbb20.countrypicker.datagenerator.CPDataStoreGenerator;
import com.hbb20.countrypicker.dialog.CPDialogHelper;
import com.hbb20.countrypicker.models.CPCountry;
import com.hbb20.countrypicker.models.CPDataStore;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.DialogItemsRvAdapter;
import com.telrelin.surayeswipe.customviews.CustomProgressDialog;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.pojos.SendSmsResponseVo;
import com.telrelin.surayeswipe.utils.ForceUpdateChecker;
import com.telrelin.surayeswipe.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the update check's answer through onUpdateNeeded or updateNotRequired, and only
 * updateNotRequired sets the layout and binds the views below.
 */
public class SignUpActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener {
    @BindView(R.id.iv_login_via)
    ImageView ivLoginVia;
    @BindView(R.id.ll_login_via)
    LinearLayout llLoginVia;
    @BindView(R.id.ll_new_or_returning_user)
    LinearLayout llNewOrReturningUser;
    /**
     * Created in updateNotRequired. onActivityResult forwards every result to it, which is how the
     * Facebook login callback gets the LoginResult.
     */
    private CallbackManager callbackManager;
    /**
     * Public and static, so it outlives this instance and can be read without one.
     * handleLoginResponse sets it to the reply it has just saved.
     */
    public static RegisterOrLoginResponseVo registerOrLoginResponseVo;
    @BindView(R.id.tv_ss_title)
    TextView tvSsTitle;
    @BindView(R.id.tv_ss_sub_title)
    TextView tvSsSubTitle;
    /**
     * Replaced with a fresh Geocoder in the device's default locale on every getPinCode call.
     */
    Geocoder geocoder = null;
    List<Address> addresses = new ArrayList<>();
    /**
     * Assigned in getUserCurrentLocation before the permission check can reach getLocationLatLng,
     * which uses it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    /**
     * Created lazily on the first location fetch and reused afterwards.
     * dismissLocationProgressDialog hides it when a fix arrives.
     */
    CustomProgressDialog locationFetchingProgressDialog;
    /**
     * True after the returning-user entry is tapped, false after the new-user entry or "Create new
     * account". It is read only when the messaging token arrives, to pick the endpoint.
     */
    private boolean returningUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application id must be set before sdkInitialize so the SDK starts with the app's
        // Facebook id.
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(SignUpActivity.this);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // No layout is set here. The checker's callback decides whether updateNotRequired builds
        // the screen or onUpdateNeeded shows only the update prompt.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * Below Marshmallow, permissions are granted at install, so this returns true. From
     * Marshmallow on, a missing grant starts a request with code 1 and returns false at once; the
     * answer arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check comes first because grantResults can be empty when a permission request
        // is interrupted. Only the first permission's result is logged.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission was granted
            Util.log(SignUpActivity.this, "Permission: " + permissions[0] + " was " + grantResults[0]);
        }
    }

    /**
     * With fromSignUp true it routes a fresh login to the next screen. With false it replays the
     * stored login so a saved session signs in again. It does nothing when no login reply has been
     * stored.
     */
    private void navigateToSpecificActivity(boolean fromSignUp) {
        Util.log(this,"Util.getRegisterOrLoginResponseVo() : "+Util.getRegisterOrLoginResponseVo());
        // The token is only logged here; the navigation below runs without waiting for this task.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Util.log(SignUpActivity.this,"Fetching FCM registration token failed : " + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String fcmToken = task.getResult();
                        Util.log(this,"fcmToken : "+fcmToken);

                    }
                });
        if (Util.getRegisterOrLoginResponseVo() == null) {
            return;
        } else {
            // A fresh login goes to the terms screen for a new account and to the swipe screen
            // otherwise. finish() takes this screen off the back stack.
            if (fromSignUp) {
                Util.log(this,"Util.getRegisterOrLoginResponseVo().getNew() : "+Util.getRegisterOrLoginResponseVo().getNew());
                if (Util.getRegisterOrLoginResponseVo().getNew()) {
                    startActivity(new Intent(SignUpActivity.this, TermsOfServiceActivity.class));
                } else {
                    startActivity(new Intent(SignUpActivity.this, TelrelinSwipeActivity.class));
                }
                finish();
            }
            else {
                // Facebook wins when the stored data has both a Facebook id and token. A phone
                // login is replayed only when those are missing and a phone is stored.
                RolData rolData= Util.getRegisterOrLoginResponseVo().getRolData();
                if (!TextUtils.isEmpty(rolData.getFacebookId()) && !TextUtils.isEmpty(rolData.getFacebookToken())) {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                    // The short-circuit on isLoggedIn ensures accessToken is non-null before its
                    // getters run. The replay happens only if the SDK's cached id and token both
                    // equal the stored ones; for example, a refreshed token that no longer matches
                    // means no call, and the user stays on this screen.
                    if (isLoggedIn && accessToken.getUserId().equals(rolData.getFacebookId()) && accessToken.getToken().equals(rolData.getFacebookToken())) {
                        makeWsRegisterApiCallFb(accessToken.getUserId(), accessToken.getToken());
                    }
                } else if (!TextUtils.isEmpty(rolData.getPhone())) {
                    makeWsRegisterApiCallMobile(rolData.getPhone());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook needs every result passed through its CallbackManager. Code 800 is the one
        // given to startResolutionForResult, so RESULT_OK there means the user accepted the
        // location-settings change and the fetch resumes.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800 && resultCode == RESULT_OK) {
            getUserCurrentLocation();
        }
    }

    @OnClick(R.id.ll_login_via)
    void onLoginViaClick() {
        // "1" is saved by handleLoginResponse for Facebook accounts, and any other value falls to
        // the phone flow. This row is visible only when a stored method exists, so the stored
        // value is non-null when it is tapped.
        if(Util.getSignupMethodFromSP().equals("1"))
        {
            continueWithFacebook();
        }
        else
        {
            onNewUserMobileClick();
        }
    }

    @OnClick(R.id.tv_new_user)
    void onNewUserClick() {
        // Clearing the flag makes makeWsRegisterApiCall use the register-or-login endpoint.
        returningUser=false;
        showLoginOptionsDialog("What login method would you like to use? You may add or change the login method later in the app's settings.");
    }

    private void showLoginOptionsDialog(String message)
    {
        ArrayList<String> loginOptions=new ArrayList<>();
        loginOptions.add("Facebook");
        loginOptions.add("Mobile");
        Util.showIosOptionsDialog("Login Method",message, this, loginOptions, new DialogItemsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                // Positions follow the list order above: 0 is Facebook and 1 is Mobile.
                switch (position)
                {
                    case 0:
                        continueWithFacebook();
                        break;
                    case 1:
                        onNewUserMobileClick();
                        break;
                }
            }
        });
    }

    private void turnGPSOn() {
        displayLocationSettingsRequest(SignUpActivity.this);
    }

    private void displayLocationSettingsRequest(Context context) {
        // A new GoogleApiClient is built and connected on every call, and the settings check is
        // queued on it.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only SUCCESS continues straight to the location fetch. RESOLUTION_REQUIRED
                // continues only if the user accepts the system dialog, through onActivityResult.
                // The other codes are only logged.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i("TAG", "All location settings are satisfied.");
                        getUserCurrentLocation();

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("TAG", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("TAG", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(SignUpActivity.this, 800);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("TAG", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.CANCELED:
                        Log.i("TAG", "Clicked On No Thanks Button.");
                        break;
                }

            }
        });


    }

    private void getUserCurrentLocation() {
        // TedPermission asks for fine and coarse location together. The fetch starts only from
        // onPermissionGranted, and on denial the library shows the message set below.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // check for permissions
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        getLocationLatLng();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                }).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).check();

    }

    private void getLocationLatLng() {
        // Returns quietly unless at least one location permission is held, so
        // requestLocationUpdates is never reached without a grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The null check keeps repeated fetches from stacking several progress dialogs.
        if (locationFetchingProgressDialog == null) {
            locationFetchingProgressDialog = Util.showCustomProgressDialog(this);
        }
        // Results are delivered on the main looper, so the dialog dismissal and geocoding in
        // onLocationResult run on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback() {

                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        dismissLocationProgressDialog();
                        // getLastLocation returns the newest fix in the delivered batch.
                        Location currentLatLng = locationResult.getLastLocation();
                        getPinCode(currentLatLng);

                    }

                    @Override
                    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                        super.onLocationAvailability(locationAvailability);
                    }
                },
                Looper.getMainLooper());
    }

    private void getPinCode(Location currentLatLng) {
        geocoder = new Geocoder(SignUpActivity.this, Locale.getDefault());

        try {
            // Asks for at most one address near the fix. An IOException from the geocoding service
            // is caught and printed below.
            addresses = geocoder.getFromLocation(currentLatLng.getLatitude(), currentLatLng.getLongitude(), 1);
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String countryCode = addresses.get(0).getCountryCode();
            String postalCode = addresses.get(0).getPostalCode();
            String knowName = addresses.get(0).getFeatureName();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Exceptions are printed rather than thrown, so a failed dismiss, for example after the window
     * is gone, does not crash the location callback.
     */
    private void dismissLocationProgressDialog() {
        try {
            if (locationFetchingProgressDialog != null) {
                locationFetchingProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNewUserMobileClick() {
        // Builds a full-screen, untitled dialog with a transparent background that slides in from
        // the bottom using the app's animation style.
        Dialog dialog = new Dialog(this, R.style.DialogAnimFromBottomToTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_login_with_mobile);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so the Back key does not close it; tapping the empty_space area is the
        // way out.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.empty_space).setOnClickListener(view -> dialog.dismiss());
        TextView tvFlag = dialog.findViewById(R.id.tv_flag);
        TextView ctvCountryCode = dialog.findViewById(R.id.ctv_country_code);
        TextView cetPhoneNumber = dialog.findViewById(R.id.cet_phone_number);
        // Loads the full country list through the picker library's default file reader. The same
        // store feeds the automatic match here and the picker dialog below.
        CPDataStore cpDataStore = CPDataStoreGenerator.INSTANCE.generate(this,
                "", "", CPDataStoreGenerator.INSTANCE.getDefaultCountryFileReader(), false);
        // Preselects the country of the mobile network. For example, a network ISO of "us" matches
        // alpha-2 "US" case-insensitively and shows that flag with "+1". If nothing matches, the
        // layout's defaults stay.
        String countryIsoCode = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                .getNetworkCountryIso();
        if (countryIsoCode != null) {
            List<CPCountry> countryList = cpDataStore.getCountryList();
            for (CPCountry country : countryList) {
                if (country.getAlpha2().equalsIgnoreCase(countryIsoCode)) {
                    tvFlag.setText(country.getFlagEmoji());
                    ctvCountryCode.setText("+" + country.getPhoneCode());
                    break;
                }
            }
            // The hint is set even when no country matched; an unknown code gets an empty hint.
            setPhoneNumberHint(countryIsoCode, cetPhoneNumber);
        }
        // Choosing a country updates the flag, the dialling code and the hint together. Returning
        // null satisfies the Kotlin Function1 that expects Unit.
        dialog.findViewById(R.id.ll_country_code).setOnClickListener(view -> showCountryPickerDialog(country -> {
            tvFlag.setText(country.getFlagEmoji());
            ctvCountryCode.setText("+" + country.getPhoneCode());
            setPhoneNumberHint(country.getAlpha2(), cetPhoneNumber);
            return null;
        }, cpDataStore));
        dialog.findViewById(R.id.ll_send_login_code).setOnClickListener(view -> {
            // Reads both views at tap time and joins dialling code and number with no separator;
            // for example, "+1" and "2015550123" become "+12015550123".
            onSendLoginCodeClick(((TextView) dialog.findViewById(R.id.ctv_country_code))
                    .getText().toString().trim() +
                    ((EditText) dialog.findViewById(R.id.cet_phone_number))
                            .getText().toString().trim());
        });
        dialog.show();
    }

    /**
     * Only India, the US and Canada get a sample format. Every other code sets an empty hint,
     * which also clears a hint left from an earlier choice.
     */
    private void setPhoneNumberHint(String countryIsoCode, TextView tvPhoneNumber) {
        String hintTxt = "";
        if (countryIsoCode.equalsIgnoreCase("IN")) {
            hintTxt = "74104 10123";
        } else if (countryIsoCode.equalsIgnoreCase("US")) {
            hintTxt = "201-555-0123";
        } else if (countryIsoCode.equalsIgnoreCase("CA")) {
            hintTxt = "506-234-5678";
        }
        tvPhoneNumber.setHint(hintTxt);
    }

    private void showCountryPickerDialog(Function1<? super CPCountry, Unit> onCountrySelected,
                                         CPDataStore cpDataStore) {
        CPListConfig cpListConfig = new CPListConfig();
        CPRowConfig cpRowConfig = new CPRowConfig();
        CPDialogConfig cpDialogConfig = new CPDialogConfig();
        // The picker opens full screen with its title visible, using the library's default list
        // and row settings.
        cpDialogConfig.setShowTitle(true);
        cpDialogConfig.setShowFullScreen(true);
        CPDialogHelper cpDialogHelper = new CPDialogHelper(cpDataStore, cpDialogConfig,
                cpListConfig, cpRowConfig, onCountrySelected);
        Dialog dialog = cpDialogHelper.createDialog(this);
        // component1() is the dialog config's first Kotlin data-class component, which supplies
        // the id of the title view to recolour.
        TextView tvTitle = dialog.findViewById(cpDialogConfig.component1().getTitleTextViewId());
        tvTitle.setTextColor(getColor(R.color._011EAA));
        dialog.show();
    }

    private void onSendLoginCodeClick(String phoneNumber) {
        // Validation runs before any network work, so an invalid number only shows the alert.
        if (!Util.isValidPhoneNumber(phoneNumber)) {
            Util.showAlert(this, "Invalid Phone number", "Please enter a valid mobile phone number.", "OK");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        // The request carries the number and an MD5 Base64 code, which Util builds from the number
        // with a fixed suffix appended.
        params.put("encryptionCode", Util.generateMD5Base64EncodeString(phoneNumber + "SurayeSwipe#!#"));
        VolleyRequester volleyRequester = new VolleyRequester(SignUpActivity.this, true, false, true);
        volleyRequester.sendJsonObjectRequest("sendSMS",
                params, response -> handleSendSMSResponse(response, phoneNumber));
    }

    private void handleSendSMSResponse(String response, String enteredPhoneNumber) {
        Util.log(this, "SignUpActivity :: response : " + response);
        SendSmsResponseVo sendSmsResponseVo = Util.getSpecificVoObject(response, SendSmsResponseVo.class);
        if (sendSmsResponseVo != null) {
            // Boolean.parseBoolean is true only for "true" in any case, so a null status or a
            // value such as "1" counts as failure and shows the server message.
            if (Boolean.parseBoolean(sendSmsResponseVo.getStatus())) {
                Util.showPositiveDialog(this, "Login Code", sendSmsResponseVo.getMessage(), "OK",
                        new OnPositiveButtonClickListener() {
                            @Override
                            public void onPositiveButtonClicked(DialogInterface dialog) {
                                showEnterLoginCodeDialog(sendSmsResponseVo, enteredPhoneNumber);
                            }
                        });
            } else {
                Util.showAlert(this, "", sendSmsResponseVo.getMessage());
            }
        } else {
            // A null object means the reply could not be parsed into SendSmsResponseVo.
            Util.customToast(this, "Sorry! Something went wrong! Please Try Again Later.");
        }
    }

    private void showEnterLoginCodeDialog(SendSmsResponseVo sendSmsResponseVo,
                                          String enteredPhoneNumber) {
        Dialog dialog = new Dialog(this, R.style.DialogAnimFromBottomToTop);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_enter_login_code);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Four single-digit boxes; their order here sets the focus order and the order the code is
        // read.
        int edtTextIds[] = {
                R.id.cet_otp_1,
                R.id.cet_otp_2,
                R.id.cet_otp_3,
                R.id.cet_otp_4
        };
        for (int i = 0; i < edtTextIds.length; i++) {
            // A copy of i that never changes, so the anonymous watcher can capture it.
            int finalI = i;
            ((EditText) dialog.findViewById(edtTextIds[i])).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the box's own text rather than s. Exactly one character means a digit
                    // was just typed.
                    if (((EditText) dialog.findViewById(edtTextIds[finalI])).getText().toString().length() == 1) {
                        // For boxes 0 to 2, focus moves to the next box and the filled box is
                        // switched to a numeric password type, which masks its digit.
                        if (finalI + 1 < edtTextIds.length) {
                            ((EditText) dialog.findViewById(edtTextIds[finalI + 1])).requestFocus();
                            ((EditText) dialog.findViewById(edtTextIds[finalI])).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                        } else {
                            // Filling the last box loops focus through every box, ending on the
                            // last, then compares the joined entry with the code in the SMS reply.
                            requestFocusForAll();
                            if (sendSmsResponseVo.getOtp().equals(getEnteredOTPString())) {
                                Util.showPositiveDialog(SignUpActivity.this, "Success", "You are authenticated successfully!", "OK", new OnPositiveButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                                        // Registration starts only after the user taps OK on the
                                        // success dialog.
                                        makeWsRegisterApiCallMobile(enteredPhoneNumber);
                                    }
                                });
                            } else {
                                Util.showAlert(SignUpActivity.this, "Invalid", "You have entered an invalid code.");
                            }

                        }
                    }
                    // An emptied box sends focus back one box; for example, clearing box 2 focuses
                    // box 1. Box 0 keeps focus.
                    if (((EditText) dialog.findViewById(edtTextIds[finalI])).getText().toString().length() == 0) {
                        if (finalI > 0) {
                            ((EditText) dialog.findViewById(edtTextIds[finalI - 1])).requestFocus();
                        }
                    }
                }

                // Joins the four boxes in order; for example, "4", "7", "1", "9" gives "4719".
                // Empty boxes add nothing, so the result can be shorter than four characters.
                private String getEnteredOTPString() {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int j = 0; j < edtTextIds.length; j++) {
                        stringBuilder.append(((EditText) dialog.findViewById(edtTextIds[j])).getText().toString());
                    }
                    return stringBuilder.toString();
                }

                private void requestFocusForAll() {
                    for (int j = 0; j < edtTextIds.length; j++) {
                        ((EditText) dialog.findViewById(edtTextIds[j])).requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // A no-op handler, so tapping the empty area of this dialog does not dismiss it, unlike
        // the phone-number dialog.
        dialog.findViewById(R.id.empty_space).setOnClickListener(view -> {

        });
        dialog.show();
    }

    @OnClick(R.id.tv_returning_user)
    void onReturningUserClick() {
        // Setting the flag makes the next makeWsRegisterApiCall use "wslogin".
        returningUser=true;
        showLoginOptionsDialog("What login method did you use to create your account?");

    }

    @OnClick(R.id.tv_svf)
    void continueWithFacebook() {
        askFbLogin();

    }


    private void askFbLogin() {
        // The result returns through onActivityResult to callbackManager, then to the
        // FacebookCallback registered in updateNotRequired.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email","user_birthday","user_location","user_hometown","user_photos","user_gender"));
    }

    @OnClick(R.id.iv_legal)
    void legal() {
        startActivity(new Intent(SignUpActivity.this, LegalActivity.class));
    }

    @OnClick(R.id.iv_help)
    void help() {
        Util.log(SignUpActivity.this, "Help Dialog");

        showTosAlertDialog(SignUpActivity.this);


    }

    private void showTosAlertDialog(Context context) {
        AlertDialog.Builder builder;
        // Both branches build the same AlertDialog.Builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Must I use Facebook to log-on?")
                .setMessage("We require users to log-on via Facebook to improve security and reduce the number of fake accounts.\n\nDon't worry. We will never post to Facebook. And we only collect the following information from your Facebook account: name, birthday, email, current city, hometown, work, education, and your profile photos. We only display your age and not your birthday nor do we display your email. We do not collect your likes, any of your friends, your posts, or your non-profile photos.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Method code "1" marks Facebook; the Facebook user id and access token are sent.
     */
    private void makeWsRegisterApiCallFb(String id, String token) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("id", id);
        requestParams.put("facebook_token", token);
        makeWsRegisterApiCall(requestParams,"1");
    }

    /**
     * Method code "2" marks mobile; only the phone number is sent.
     */
    private void makeWsRegisterApiCallMobile(String phone) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        makeWsRegisterApiCall(requestParams,"2");
    }

    /**
     * The token fetch runs first and the request is built in its callback. If fetching the token
     * fails, the callback returns early and no login request is sent.
     */
    private void makeWsRegisterApiCall(HashMap<String, String> requestParams,String signupMethod) {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Util.log(SignUpActivity.this,"Fetching FCM registration token failed : " + task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Util.log(this,"wsregisterOrLogin :: fcmToken : "+token);
                        // HashMap.put replaces existing keys, so a retry with the same map sends a
                        // fresh token instead of a duplicate.
                        requestParams.put("deviceToken",token);
                        requestParams.put("signupMethod",signupMethod);
                        VolleyRequester volleyRequester = new VolleyRequester(SignUpActivity.this, true, false, true);
                        // The endpoint is chosen when the token arrives, so a returningUser change
                        // made before then still applies.
                        String endpoint = returningUser ? "wslogin" : "wsregisterOrLogin";
                        volleyRequester.sendJsonObjectRequest(endpoint,
                                requestParams,
                                response -> handleLoginResponse(response, true, requestParams, signupMethod));
                    }
                });
    }

    private void handleLoginResponse(String response, boolean fromSignup,HashMap<String, String> requestParams,String signupMethod) {
        Util.log(this, "response : " + response);
        // The raw reply is saved first and then read back through Util, so the static field always
        // holds the stored copy.
        Util.saveRegisterOrLoginResponseIntoSp(response);
        registerOrLoginResponseVo = Util.getRegisterOrLoginResponseVo();
        Util.log(this,"registerOrLoginResponseVo : "+registerOrLoginResponseVo);
        if (Boolean.parseBoolean(registerOrLoginResponseVo.getStatus())) {
            // A Facebook id takes precedence over a phone number. If neither is present, the
            // previously stored method stays as it was.
            if (!TextUtils.isEmpty(registerOrLoginResponseVo.getRolData().getFacebookId())) {
                Util.saveSignupMethodIntoSp("1");
            } else if (!TextUtils.isEmpty(registerOrLoginResponseVo.getRolData().getPhone())) {
                Util.saveSignupMethodIntoSp("2");
            }
            navigateToSpecificActivity(fromSignup);
        } else {
            List<String> dialogOptions = new ArrayList<>();
            dialogOptions.add("Create new account");
            dialogOptions.add("Cancel and try another log-in");
            Util.showIosOptionsDialog("No Profile", registerOrLoginResponseVo.getMessage(), SignUpActivity.this, dialogOptions, new DialogItemsRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String data, int position) {
                    switch (position)
                    {
                        case 0:
                            // "Create new account" switches to the register-or-login endpoint and
                            // resends the same parameters. The other option triggers nothing here.
                            returningUser =false;
                            makeWsRegisterApiCall(requestParams,signupMethod);
                            break;
                    }
                }
            });

        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        Util.showPositiveDialog(this, "New version available", "Please, update app to new version to continue.", "Update", new OnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                // The store link given by the update checker opens only when the user taps Update.
                redirectStore(updateUrl);
            }
        });
    }

    @Override
    public void updateNotRequired() {
        // The layout and ButterKnife bindings happen here rather than in onCreate, so the fields
        // bound with @BindView exist only once this has run.
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Util.log(SignUpActivity.this, "onSuccess()");
                Util.log(SignUpActivity.this, "loginResult.toString() : " + loginResult.toString());
                Util.log(SignUpActivity.this, "loginResult.getAccessToken().getUserId() : " + loginResult.getAccessToken().getUserId());
                // A successful Facebook login sends its user id and token straight to the register
                // call.
                makeWsRegisterApiCallFb(loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Util.log(SignUpActivity.this, "onCancel()");
            }

            @Override
            public void onError(FacebookException e) {
                Util.log(SignUpActivity.this, "onError()");
            }
        });
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", tvSsTitle);
        Util.setTypeface(this, "OpenSans-Regular.ttf", tvSsSubTitle);
        // Tries to sign a saved session in again before the user has tapped anything.
        navigateToSpecificActivity(false);

        // Shows the message when the screen was opened with the "fromPush" extra set to true.
        if (getIntent() != null && getIntent().getBooleanExtra("fromPush", false)) {
            Util.showAlert(SignUpActivity.this, "Message", getIntent().getStringExtra("message"));
        }

        // Both rows start invisible so only one is shown: the new-or-returning choice when no
        // method is stored, otherwise a single button with the Facebook or phone icon.
        llNewOrReturningUser.setVisibility(View.INVISIBLE);
        llLoginVia.setVisibility(View.INVISIBLE);
        String signupMethod=Util.getSignupMethodFromSP();
        if(signupMethod==null)
        {
            llNewOrReturningUser.setVisibility(View.VISIBLE);
        }
        else
        {
            llLoginVia.setVisibility(View.VISIBLE);
            if(signupMethod.equals("1"))
            {
                ivLoginVia.setImageResource(R.drawable.facebook_icon);
            }
            else
            {
                ivLoginVia.setImageResource(R.drawable.ic_smartphone);
            }


        }

    }

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, SignUpActivity.class));
    }

    private void redirectStore(String updateUrl) {
        // ACTION_VIEW opens the update URL in whatever app handles it. FLAG_ACTIVITY_NEW_TASK
        // starts that app in its own task.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
