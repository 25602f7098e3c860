/*
 * Loads a meetup handed over by navigate and prefills its three texts. On Save it checks them and
 * sends "editMeetup" with the meetup id and the trimmed texts. handleEditMeetupResponse then
 * either broadcasts the change and confirms it, or shows the server's message.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.interfaces.OnPositiveButtonClickListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.IMeetUpVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

/**
 * Edits the texts of one's own meetup (headline, interests, event link). A saved change is
 * announced with the "UPDATE_DELETE_MY_MEETUP" broadcast, which reloads the meetup lists.
 */
public class EditMeetupActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.et_headline)
    EditText etHeadline;
    @BindView(R.id.et_interested_in)
    EditText etInterestedIn;
    @BindView(R.id.et_event_link)
    EditText etEventLink;

    private IMeetUpVo meetUpVo;

    /**
     * The meetup travels as a Serializable extra under "Key1", which onCreate casts back to
     * IMeetUpVo; the screen needs this extra to start.
     */
    public static void navigate(Context context, IMeetUpVo meetUpVo) {
        Intent intent = new Intent(context, EditMeetupActivity.class);
        intent.putExtra("Key1", meetUpVo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meetup);
        ButterKnife.bind(this);

        meetUpVo = (IMeetUpVo) getIntent().getSerializableExtra("Key1");
        commonTitleBar.setTitle("Edit Meetup");
        commonTitleBar.addOptionMenuText("Save", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMeetup();
            }
        });

        // Because the fields are prefilled from meetUpVo, an untouched field is sent back with its
        // old value.
        etHeadline.setText(meetUpVo.getHeadline());
        etInterestedIn.setText(meetUpVo.getInterestedIn());
        etEventLink.setText(meetUpVo.getEventLink());
    }

    /**
     * The keyboard is hidden first; the checks then run in field order, so only the first missing
     * value is reported.
     */
    private void saveMeetup() {
        Util.hideKeyboard(this);
        if (TextUtils.isEmpty(etHeadline.getText().toString().trim())) {
            Util.showAlert(this, "Headline", "Please enter a headline");
            return;
        }
        if (TextUtils.isEmpty(etInterestedIn.getText().toString().trim())) {
            Util.showAlert(this, "Interested in", "What are you interested in?");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Util.getLoggedInUserId());
        params.put("meetup_id", meetUpVo.getId());
        params.put("headline", etHeadline.getText().toString().trim());
        params.put("interestedIn", etInterestedIn.getText().toString().trim());
        // The event link is optional and is sent even when empty.
        params.put("eventLink", etEventLink.getText().toString().trim());
        new VolleyRequester(this).sendJsonObjectRequest("editMeetup", params,
                response -> handleEditMeetupResponse(response));
    }

    private void handleEditMeetupResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo = Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo == null) {
            Util.showSomethingWentWrongToast(this);
        } else if (Boolean.parseBoolean(normalResponseVo.getStatus())) {
            // The broadcast goes out before the dialog, so listeners reload even if the dialog is
            // never confirmed.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE_DELETE_MY_MEETUP"));
            // The dialog title is the headline as typed, and the screen closes only when OK is
            // tapped.
            Util.showPositiveDialog(this, etHeadline.getText().toString(), normalResponseVo.getMessage(), "OK",
                    new OnPositiveButtonClickListener() {
                        @Override
                        public void onPositiveButtonClicked(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            // On a false status the screen stays open with the entered texts, so they can be
            // changed and saved again.
            Util.showAlert(this, "", normalResponseVo.getMessage());
        }
    }
}
