package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.constants.IntentKeys;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

/**
 * Legal texts: the Terms of Service read-only (no Agree, back arrow) and the Privacy Policy.
 * The rows (layout legal_rows) are also the Legal page of the main screen's drawer.
 */
public class LegalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        CommonTitleBar commonTitleBar = findViewById(R.id.ctb);
        commonTitleBar.setTitle(getString(R.string.legal_title));
        bindLegalRows(this, getWindow().getDecorView());
    }

    /**
     * Wires the two rows of legal_rows found under root.
     */
    static void bindLegalRows(Activity activity, View root) {
        root.findViewById(R.id.tv_terms_of_service).setOnClickListener(v ->
                activity.startActivity(new Intent(activity, TermsOfServiceActivity.class)
                        .putExtra(IntentKeys.FROM_LEGAL_FRAGMENT, true)));
        root.findViewById(R.id.tv_privacy_policy).setOnClickListener(v ->
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class)
                        .putExtra(IntentKeys.TITLE, activity.getString(R.string.legal_privacy_policy))));
    }
}
