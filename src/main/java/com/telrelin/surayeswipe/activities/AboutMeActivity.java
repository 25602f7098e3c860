/*
 * Lets another screen edit one piece of text in place. openForResult passes a title and the
 * current text, onCreate shows them in the title bar and the field, and the Done action sends the
 * edited text back to the caller's onActivityResult.
 */
package com.telrelin.surayeswipe.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CommonTitleBar;
import com.telrelin.surayeswipe.utils.Util;

/**
 * Free-text editor ("About me", "About group", profile text rows). "Done" returns result code 500
 * with the text in "Key1"; the back arrow closes without a result.
 */
public class AboutMeActivity extends AppCompatActivity {

    @BindView(R.id.ctb)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.et_about_me)
    EditText etAboutMe;

    /**
     * The requestCode comes back unchanged in the caller's onActivityResult, which is how
     * CompleteProfileActivity tells its Location, Hometown, Job Title, Education and About Me
     * edits apart while they all share this screen.
     */
    public static void openForResult(Activity activity, String title, String text, int requestCode) {
        Intent intent = new Intent(activity, AboutMeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("Key1", text);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);

        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        commonTitleBar.addOptionMenuText("Done", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideKeyboard(AboutMeActivity.this);
                Intent intent = new Intent();
                intent.putExtra("Key1", etAboutMe.getText().toString());
                // CompleteProfileActivity ignores any result other than 500 with data, so this
                // code must stay in step with it.
                setResult(500, intent);
                finish();
            }
        });

        String text = getIntent().getStringExtra("Key1");
        if (!TextUtils.isEmpty(text)) {
            etAboutMe.setText(text);
            // Puts the cursor after the prefilled text; an empty or null prefill leaves the field
            // blank.
            etAboutMe.setSelection(text.length());
        }
    }
}
