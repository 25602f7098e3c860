/*
 * Shows one help page whose title and body come from the title and body_text extras that navigate
 * puts into the intent; the back image closes it.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTextView;

public class MeetupInstructionsInnerActivity extends AppCompatActivity {

    /**
     * Callers pass strings that are already resolved, not resource ids, so the page text is fixed
     * at the moment navigate is called.
     */
    public static void navigate(Context context, String title, String bodyText) {
        context.startActivity
                (new Intent(context, MeetupInstructionsInnerActivity.class)
                        .putExtra("title", title)
                        .putExtra("body_text", bodyText));
    }

    @BindView(R.id.ctv_title)
    CustomTextView ctvTitle;

    @BindView(R.id.ctv_body_text)
    CustomTextView ctvBodyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetup_instructions_inner);
        ButterKnife.bind(this);

        // Both extras are read again from the intent on every onCreate, so a recreated activity
        // shows the same page.
        ctvTitle.setText(getIntent().getStringExtra("title"));
        ctvBodyText.setText(getIntent().getStringExtra("body_text"));
    }

    @OnClick(R.id.iv_back)
    void onBackButtonClick() {
        finish();
    }
}
