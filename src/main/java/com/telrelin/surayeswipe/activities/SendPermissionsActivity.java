/*
 * Requests the logged-in user's permission code with "getUserPermissionCode" and shows it as text
 * and as a QR code. The user can copy the code, or share it by email or SMS. Each action reads the
 * code back from ctvCode, so before a successful response they use whatever text that view holds.
 */
package com.telrelin.surayeswipe.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetUserPermissionCodeVo;
import com.telrelin.surayeswipe.utils.Util;

import java.io.InputStream;
import java.util.HashMap;

import net.glxn.qrgen.android.QRCode;

public class SendPermissionsActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar ctb;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.ctv_code)
    CustomTextView ctvCode;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, SendPermissionsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_permissions);
        ButterKnife.bind(this);
        ctb.setTitle(getString(R.string.send_permissions));
        HashMap<String, String> data = new HashMap<>();
        data.put("user_id", Util.getLoggedInUserId());
        // The request is keyed by "user_id", not the "id" key other screens use.
        new VolleyRequester(this).sendJsonObjectRequest("getUserPermissionCode", data, response -> handleGetUserPermissionCodeResponse(response));
    }

    private void handleGetUserPermissionCodeResponse(String response) {
        GetUserPermissionCodeVo getUserPermissionCodeVo = Util.getSpecificVoObject(response, GetUserPermissionCodeVo.class);
        // The text and QR image are filled only when status is true; otherwise the screen stays
        // without a code.
        if (getUserPermissionCodeVo.getStatus()) {
            ctvCode.setText(getUserPermissionCodeVo.getCode());
            // Renders a 2000 by 2000 pixel bitmap, with the _007aff colour for the code's modules
            // and white for the background.
            ivQrCode.setImageBitmap(QRCode.from(getUserPermissionCodeVo.getCode())
                    .withColor(getResources().getColor(R.color._007aff), getResources().getColor(R.color.white))
                    .withSize(2000, 2000).bitmap());
        }
    }

    @OnClick(R.id.ctv_code)
    void onCodeClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Code Label", ctvCode.getText());
        clipboard.setPrimaryClip(clip);
        Util.showAlert(this, "Copied!", "The code has been copied to your clipboard.");
    }

    @OnClick(R.id.ctv_share_by_email)
    void onShareByEmailClick() {
        try {
            InputStream inputStream = getAssets().open("share_permission.html");
            // The whole asset is read into a single buffer whose size comes from available().
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            Util.log(this, "new String(buffer) : " + new String(buffer));
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setType("message/rfc822");
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_SUBJECT, "Let\u2019s Post a Meetup Together on TelrelinSwipe!");
            // Replaces the [CODE_HERE] placeholder in the HTML template with the current code,
            // then turns the markup into styled text for the body.
            email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(new String(buffer).replace("[CODE_HERE]", ctvCode.getText())));
            startActivity(Intent.createChooser(email, "Email:"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ctv_share_by_text)
    void onShareByTextClick() {
        // An "smsto:" URI with no number lets the user choose the recipient in the messaging app.
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The share_by_text string resource is formatted with the current code as its argument.
        sendIntent.putExtra("sms_body", getString(R.string.share_by_text, ctvCode.getText().toString()));
        startActivity(sendIntent);
    }
}
