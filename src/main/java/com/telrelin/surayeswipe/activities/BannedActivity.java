/*
 * Turns suspension details into a notice. navigate copies the end date, reason and permanent flag
 * from SuspensionData into intent extras, and onCreate reads them back to pick the message, show
 * or hide the reason, and wire up or hide the membership button.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.pojos.SuspensionData;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Suspension notice shown when getCardsUpdated answers "Suspended". A temporary suspension shows
 * its end date and offers the Membership screen; a permanent one ("isPermaBan" "1") does not.
 */
public class BannedActivity extends AppCompatActivity {

    /**
     * With null suspensionData no extras are set, so the notice falls back to the generic
     * temporary message, hides the reason and still offers membership.
     */
    public static void navigate(Context context, SuspensionData suspensionData) {
        Intent intent = new Intent(context, BannedActivity.class);
        if (suspensionData != null) {
            intent.putExtra(IntentKeys.END_DATE, suspensionData.getEndDate());
            intent.putExtra(IntentKeys.REASON, suspensionData.getReason());
            intent.putExtra(IntentKeys.IS_PERMA_BAN, suspensionData.getIsPermaBan());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned);

        String endDate = getIntent().getStringExtra(IntentKeys.END_DATE);
        String reason = getIntent().getStringExtra(IntentKeys.REASON);
        // Only the exact string "1" marks a permanent ban; null, "0" or anything else counts as
        // temporary.
        boolean isPermaBan = "1".equals(getIntent().getStringExtra(IntentKeys.IS_PERMA_BAN));
        Util.log(this, "endDate : " + endDate + ", reason : " + reason + ", isPermaBan : " + isPermaBan);

        TextView tvBannedMessage = findViewById(R.id.tv_banned_message);
        TextView tvBannedReason = findViewById(R.id.tv_banned_reason);
        View tvBecomeAMember = findViewById(R.id.tv_become_a_member);

        // The permanent check comes first, so a permanent ban ignores any end date it also
        // carries.
        if (isPermaBan) {
            tvBannedMessage.setText(R.string.banned_permanent);
        } else if (TextUtils.isEmpty(endDate)) {
            tvBannedMessage.setText(R.string.banned_temporary);
        } else {
            // The stored "yyyy-MM-dd" end date is reshown as "MMM dd, yyyy" inside the
            // banned_until string.
            tvBannedMessage.setText(getString(R.string.banned_until, Util.changeDateFormat(endDate, "yyyy-MM-dd", "MMM dd, yyyy")));
        }

        if (TextUtils.isEmpty(reason)) {
            tvBannedReason.setVisibility(View.GONE);
        } else {
            tvBannedReason.setText(getString(R.string.banned_reason, reason));
        }

        if (isPermaBan) {
            tvBecomeAMember.setVisibility(View.GONE);
        } else {
            // Opening TelrelinSwipeActivity with the membership flag and then finishing keeps this
            // notice off the back stack.
            tvBecomeAMember.setOnClickListener(v -> {
                startActivity(new Intent(this, TelrelinSwipeActivity.class)
                        .putExtra(IntentKeys.NAVIGATE_TO_MEMBERSHIP_SCREEN, true));
                finish();
            });
        }
    }
}
