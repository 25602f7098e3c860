/*
 * Takes a permission code, typed or scanned as a QR code, and sends it with the logged-in user's
 * id to the server's addPermittedFriendByCode action. A scan result comes back through
 * onActivityResult, fills the field and takes the same submit path as a typed code. The server's
 * answer is parsed as a NormalResponseVo. On success a dialog appears and its OK closes the
 * screen; a false status shows the server's message, and an unparseable answer shows a generic
 * error toast.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

/**
 * Enter the permission code a friend sent (SendPermissionsActivity shows it), so that the two may
 * form a group. GroupPermissionsActivity reloads its friend list when it resumes.
 */
public class EnterPermissionsActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.et_permission_code)
    EditText etPermissionCode;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, EnterPermissionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_permissions);
        ButterKnife.bind(this);
        commonTitleBar.setTitle("Enter Code");
    }

    @OnClick(R.id.ctv_submit_code)
    void onSubmitCodeClick() {
        Util.hideKeyboard(this);
        // Trimming makes a code of only spaces count as empty, so it is rejected below; a code
        // such as "  ab12 " is sent as "ab12".
        String code = etPermissionCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Util.showAlert(this, "Permission Code", "Please enter your friend's permission code.");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("code", code);
        // The reply is handled asynchronously in handleAddPermittedFriendResponse.
        new VolleyRequester(this).sendJsonObjectRequest("addPermittedFriendByCode", params,
                response -> handleAddPermittedFriendResponse(response));
    }

    @OnClick(R.id.ctv_scan_code)
    void onScanCodeClick() {
        // Limits the scanner to QR codes; its result returns through onActivityResult below.
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is submitted as if typed; a cancelled scan has no contents.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            etPermissionCode.setText(result.getContents());
            // A scanned code goes through the same trim and empty check as a typed one.
            onSubmitCodeClick();
        }
    }

    private void handleAddPermittedFriendResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
        } else if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            Util.showPositiveDialog(this, "Permissions", normalResponseVo.getMessage(), "OK",
                    new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            Util.showAlert(this, "Permission Code", normalResponseVo.getMessage());
        }
    }
}
