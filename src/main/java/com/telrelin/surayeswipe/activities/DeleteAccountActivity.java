/*
 * Screen where the user types a reason and asks to delete their account. onCreate marks the window
 * secure, binds the reason field, and sets a custom action bar with a delete icon as the up
 * indicator. A tap on the delete area checks the reason and hands it to Util.callDeleteAccountAPI
 * only when every check passes.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

public class DeleteAccountActivity extends AppCompatActivity {

    @BindView(R.id.et_reason)
    EditText etReason;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ab_delete);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Setting the display options replaces the default title with the custom view, whose title
        // text is then set by hand.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title)).setText("Delete Account");
    }

    @OnClick(R.id.ll_delete_account)
    void deleteAccount() {

        String reason = etReason.getText().toString();

        if(reason.length() == 0)
        {
            Util.showAlert(this, "We want your feedback", "We really want to understand why you are leaving TelrelinSwipe.\n\nPlease take a moment to tell us.");
            etReason.requestFocus();
        }
        else if(reason.length() < 20)
        {
            Util.showAlert(this, "Can't you say more?", "We're sure you can say more.\nPlease tell us! We can handle it.");
        }
        else if(!reason.contains(" "))
        {
            Util.showAlert(this, "Huh?", "That sounds like gibberish. Write in full sentences, please.");
        }
        else
        {
            Util.callDeleteAccountAPI(this, etReason.getText().toString());
        }
    }

    public static void navigate(Context context) {

        Intent intent = new Intent(context, DeleteAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button closes the screen, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Util.log(this, "Back Clicked.");
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
