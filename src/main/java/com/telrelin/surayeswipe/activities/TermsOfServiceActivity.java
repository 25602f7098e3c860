/*
 * Shows the terms of service fetched from the server in a WebView and, depending on how the screen
 * was opened, either lets the user simply go back or makes them choose between agreeing and
 * deleting their account. The boolean intent extra "fromLegalFragment" is read in onCreate,
 * onCreateOptionsMenu and onOptionsItemSelected to pick the home icon, whether the agree item is
 * visible, and what the home button does. onCreate sends a "getSettings" request, and its callback
 * parses the reply and loads the HTML, wrapped with a font style, into the WebView. Agreeing moves
 * on to CompleteProfileActivity; choosing deletion sends a "deleteAccount" request and, on a
 * "true" status, hands off to Util.deleteAccountFunctionality.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.DeleteAccountResponseVo;
import com.telrelin.surayeswipe.pojos.TermsOfServiceResposeVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class TermsOfServiceActivity extends AppCompatActivity {
    @BindView(R.id.tv_tos)
    TextView tvTos;
    @BindView(R.id.wv_tos)
    WebView wvTos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure flag is set before the content view so the window's contents are kept out of
        // screenshots and non-secure displays from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_terms_of_service);
        ButterKnife.bind(this);
        // The delete icon is the default for the sign-up path, where home leads to the delete
        // dialog; when the extra is true the back arrow is used instead, because home then just
        // finishes.
        int homeIcon = R.drawable.ab_delete;
        if (getIntent().getBooleanExtra("fromLegalFragment", false)) {
            homeIcon = R.drawable.arrow_back;
        }
        getSupportActionBar().setHomeAsUpIndicator(homeIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces the whole flag set, so only home-as-up and the custom view
        // stay on and the normal title is hidden; that is why the title text is written into the
        // custom layout's own TextView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView actionBarTitle = getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        actionBarTitle.setText("Terms of Service");
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", actionBarTitle);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "termsOfService");
        // The request is asynchronous, so the WebView stays empty until the callback passes the
        // raw response string to handleTermsOfServiceResponse.
        new VolleyRequester(TermsOfServiceActivity.this).sendJsonObjectRequest("getSettings", params, response -> handleTermsOfServiceResponse(response));
    }

    private void handleTermsOfServiceResponse(String response) {
        TermsOfServiceResposeVo termsOfServiceResposeVo = Util.getSpecificVoObject(response, TermsOfServiceResposeVo.class);
        Util.log(TermsOfServiceActivity.this, termsOfServiceResposeVo.toString());
        String mimeType = "text/html";
        String encoding = "UTF-8";
        String data = "<html><head><style type=\"text/css\">@font-face {font-family: 'OpenSans'; src: url(\"file:///android_asset/fonts/OpenSans-Regular.ttf\")} body {font-family: 'OpenSans';font-size: 14px;} b {font-family: 'OpenSans';font-size: 14px;}</style></head><body>" + termsOfServiceResposeVo.getData().get(0).getContent() + "</body></html>";
        // The page is handed over as a string with UTF-8 declared, and null is passed for both the
        // base URL and the history URL.
        wvTos.loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tos, menu);
        // The agree action is shown only on the sign-up path, when the extra is absent or false.
        menu.findItem(R.id.action_agree).setVisible(!getIntent().getBooleanExtra("fromLegalFragment", false));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // On the sign-up path the user cannot simply leave, so home opens the delete
            // confirmation; when opened from the legal screen it just closes this activity.
            case android.R.id.home:
                Util.log(this, "Back Clicked.");
                if (!getIntent().getBooleanExtra("fromLegalFragment", false)) {
                    showDeleteAlertDialog(this);
                } else {
                    finish();
                }
                break;
            case R.id.action_agree:
                Util.log(this, "Agree Clicked.");
                showAgreeAlertDialog(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the leave-or-delete dialog; the positive button posts "deleteAccount" with the stored
     * login response's user id and a fixed reason, and the negative button only dismisses,
     * returning the user to the terms.
     */
    private void showDeleteAlertDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(context);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }
        alertDialogBuilder.setTitle("Terms of Service");
        alertDialogBuilder.setMessage("You must agree to the Terms of Service to use TelrelinSwipe. If you do not want to agree to our terms, your account and Facebook log-in information will be deleted.");
        alertDialogBuilder.setPositiveButton("Delete Account", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", Util.getRegisterOrLoginResponseVo().getRolData().getId());
                params.put("reason", "Deleted at Terms of Service");
                new VolleyRequester(TermsOfServiceActivity.this).sendJsonObjectRequest("deleteAccount", params, response -> handleDeleteAccountResponse(response));
            }
        });
        alertDialogBuilder.setNegativeButton("Return to Terms of Service", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * The status is compared with the string "true"; any other value keeps the user on this screen
     * and shows the server's data text in a toast.
     */
    private void handleDeleteAccountResponse(String response) {
        Util.log(this, "response" + response);
        DeleteAccountResponseVo deleteAccountResponseVo = Util.getSpecificVoObject(response, DeleteAccountResponseVo.class);
        if (deleteAccountResponseVo.getStatus().equals("true")) {
            Util.deleteAccountFunctionality(this);
        } else {
            Util.customToast(this, deleteAccountResponseVo.getData());
        }
    }

    /**
     * Builds the agreement dialog; "Review Terms" only dismisses it, leaving the terms visible.
     */
    private void showAgreeAlertDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(context);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(context);
        }
        alertDialogBuilder.setTitle("Terms of Service");
        alertDialogBuilder.setMessage("I agree to the terms of service and understand that objectionable or abusive behavior will not be tolerated.");
        alertDialogBuilder.setPositiveButton("Agree to Terms of Service", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(TermsOfServiceActivity.this, CompleteProfileActivity.class);
                startActivity(intent);
                // Finishing after starting CompleteProfileActivity removes this screen from the
                // back stack, so pressing back there does not return to the terms.
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("Review Terms", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.show();
    }
}
