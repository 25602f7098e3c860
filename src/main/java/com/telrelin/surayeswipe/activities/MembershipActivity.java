/*
 * Shows the membership screen, titled from a string resource, whose title-bar back button simply
 * closes it.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;

public class MembershipActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;

    public static void navigate(Context context) {
        context.startActivity(new Intent(context, MembershipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        // Must run after setContentView, because binding looks up the title bar in the content
        // just set.
        ButterKnife.bind(this);

        commonTitleBar.setTitle(getString(R.string.membership));
        commonTitleBar.setOnBackClickListener(new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackButtonClick() {
                finish();
            }
        });
    }
}
