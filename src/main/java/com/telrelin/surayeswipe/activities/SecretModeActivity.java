/*
 * Lets the user turn secret mode on ("1") or off ("0") with two option rows, and saves the choice
 * to the server through a "Save" item in the title bar. The "secretMode" preference holds the last
 * value the server accepted, while currentMode holds the choice shown on screen. switchSecretMode
 * repaints the rows and decides whether Save appears by comparing those two values. After the
 * server replies, a dialog shows its title and message. When the screen was opened from
 * CompleteProfileActivity, closing that dialog moves on to PhotosActivity; otherwise the screen
 * finishes only on success.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.customviews.CustomTextView;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.ChangeSecretModeVo;
import com.telrelin.surayeswipe.pojos.EditProfileRequestVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class SecretModeActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.ll_secret_mode_blue_text)
    LinearLayout llSecretModeBlueText;
    @BindView(R.id.ll_turn_off)
    LinearLayout llTurnOff;
    @BindView(R.id.ctv_turn_off)
    CustomTextView ctvTurnOff;
    @BindView(R.id.ll_turn_on)
    LinearLayout llTurnOn;
    @BindView(R.id.ctv_turn_on)
    CustomTextView ctvTurnOn;
    /**
     * Holds "0" or "1". This is the value sent on Save, and it is written to the preference only
     * after the server reports success.
     */
    private String currentMode;

    /**
     * fromClass is the caller's canonical class name and is compared with
     * CompleteProfileActivity's. It must be non-null, because switchSecretMode calls equals on it.
     * The request object and gender are only passed on to PhotosActivity.
     */
    public static void navigate(Context context,
                                String title, String fromClass,
                                EditProfileRequestVo editProfileRequestVo,
                                String gender) {
        Intent intent = new Intent(context, SecretModeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fromClass", fromClass);
        intent.putExtra(EditProfileRequestVo.class.getCanonicalName(), editProfileRequestVo);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_mode);
        ButterKnife.bind(this);

        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        commonTitleBar.addOptionMenuText("Save", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", Util.getLoggedInUserId());
                // Reads currentMode when Save is tapped, so the latest on-screen choice is the one
                // sent.
                params.put("secretMode", currentMode);
                new VolleyRequester(SecretModeActivity.this,
                        true, false, true)
                        .sendJsonObjectRequest("changeSecretMode",
                        params, response -> handleChangeSecretModeResponse(response));
            }
        });
        // Save stays hidden until switchSecretMode below sets its visibility.
        commonTitleBar.getOptionMenuAt(0).setVisibility(View.GONE);
        currentMode = Util.loadPreferences("secretMode");
        // On the first visit there is no saved value, so off is assumed and stored, giving the
        // Save comparison a baseline.
        if (TextUtils.isEmpty(currentMode)) {
            currentMode = "0";
            Util.savePreferences("secretMode", "0");
        }
        switchSecretMode(currentMode);
    }

    @OnClick(R.id.ll_turn_off)
    void onTurnOffClick() {
        switchSecretMode("0");
    }

    @OnClick(R.id.ll_turn_on)
    void onTurnOnClick() {
        switchSecretMode("1");
    }

    /**
     * The parameter shadows the field, and the field is assigned only after the rows are
     * repainted. The active option gets _021eaa and a "Leave" label; the other gets _aaaaaa and a
     * "Turn" label. The blue text shows only when the mode is on, and any value other than "1" is
     * treated as off.
     */
    private void switchSecretMode(String currentMode) {
        if (currentMode.equals("1")) {
            llTurnOff.setBackgroundColor(getResources().getColor(R.color._aaaaaa));
            llTurnOn.setBackgroundColor(getResources().getColor(R.color._021eaa));
            ctvTurnOff.setText("Turn Off");
            ctvTurnOn.setText("Leave On");
            llSecretModeBlueText.setVisibility(View.VISIBLE);
        } else {
            llTurnOff.setBackgroundColor(getResources().getColor(R.color._021eaa));
            llTurnOn.setBackgroundColor(getResources().getColor(R.color._aaaaaa));
            ctvTurnOff.setText("Leave Off");
            ctvTurnOn.setText("Turn On");
            llSecretModeBlueText.setVisibility(View.GONE);
        }
        this.currentMode = currentMode;
        // "Save" is always shown during profile completion, otherwise only when the mode changed
        if (getIntent().getStringExtra("fromClass").equals(CompleteProfileActivity.class.getCanonicalName())) {
            commonTitleBar.getOptionMenuAt(0).setVisibility(View.VISIBLE);
        } else {
            // Example: the saved value is "0". Tapping Turn On makes currentMode "1", which
            // differs, so Save shows. Tapping Turn Off returns it to "0" and hides Save again.
            commonTitleBar.getOptionMenuAt(0)
                    .setVisibility(this.currentMode.equals(
                            Util.loadPreferences("secretMode")) ? View.GONE : View.VISIBLE);
        }
    }

    private void handleChangeSecretModeResponse(String response) {
        ChangeSecretModeVo changeSecretModeVo =
                Util.getSpecificVoObject(response, ChangeSecretModeVo.class);
        // Only a successful status updates the preference, so after a failure the stored value
        // stays at the old mode.
        if (changeSecretModeVo.getStatus()) {
            Util.savePreferences("secretMode", currentMode);
        }
        // The dialog appears for both success and failure, using the server's own title and
        // message.
        Util.showPositiveDialog(this, changeSecretModeVo.getTitle(),
                changeSecretModeVo.getMessage(), "OK", new OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClicked(DialogInterface dialog) {
                        dialog.dismiss();
                        if (getIntent().getStringExtra("fromClass")
                                .equals(CompleteProfileActivity.class.getCanonicalName())) {
                            // During profile completion the flow continues to PhotosActivity even
                            // when the server reported failure, passing on the request object and
                            // gender from the launch extras.
                            PhotosActivity.navigate(SecretModeActivity.this,
                                    (EditProfileRequestVo) getIntent()
                                            .getSerializableExtra(EditProfileRequestVo.class.getCanonicalName()),
                                    getIntent().getStringExtra("gender"), true);
                        } else {
                            // Outside profile completion, the screen closes only on success, so
                            // after a failure the user stays here and can save again.
                            if (changeSecretModeVo.getStatus()) {
                                finish();
                            }
                        }
                    }
                });
    }
}
