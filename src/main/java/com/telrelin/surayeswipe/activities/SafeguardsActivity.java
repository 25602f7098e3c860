/*
 * Shows the safeguard rules from ReviewProfileActivity's getRules reply as swipeable pages with
 * dot indicators, and reveals a "Got it" button only on the last page. Tapping it shows a
 * no-screenshots notice. Confirming the notice sends markRulesRead for the logged-in user. A
 * "true" status replaces the whole task with TelrelinSwipeActivity, flagged with
 * fromSafeguardScreen. Any other status shows an error toast and keeps the user on this screen.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.SafeguardPagerAdapter;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetRulesResponseVo;
import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class SafeguardsActivity extends AppCompatActivity {

    @BindView(R.id.tv_got_it)
    TextView tvGotIt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots of this window, which is what the dialog in gotIt tells
        // the user.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_safeguards);
        ButterKnife.bind(this);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tvTitle = getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        tvTitle.setText("Safeguards");
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", tvTitle);
        Util.setTypeface(this, "GillSans-SemiBoldItalic.ttf", tvGotIt);

        // Expects the GetRulesResponseVo placed under "Key1" by ReviewProfileActivity; without it,
        // the toString call on the next line throws a NullPointerException.
        GetRulesResponseVo getRulesResponseVo =
                (GetRulesResponseVo) getIntent().getSerializableExtra("Key1");
        Util.log(this, "getRulesResponseVo.toString() : " + getRulesResponseVo.toString());

        final ViewPager rulesPager = findViewById(R.id.pager);
        final TabLayout tabDots = findViewById(R.id.tabDots);
        // Passing true makes the dots rebuild when the adapter's data changes, giving one dot per
        // page.
        tabDots.setupWithViewPager(rulesPager, true);

        // Creates one page for each rule in the response's data.
        SafeguardPagerAdapter safeguardPagerAdapter = new SafeguardPagerAdapter(this, getRulesResponseVo.getData());
        rulesPager.setAdapter(safeguardPagerAdapter);
        // Page 0 gets no onPageSelected call, so "Got it" starts hidden unless it is the last page.
        tvGotIt.setVisibility(safeguardPagerAdapter.getCount() > 1 ? View.INVISIBLE : View.VISIBLE);
        rulesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Util.log(this, "position : " + i);
                Util.log(this, "mImageViewPager.getAdapter().getCount() : " + rulesPager.getAdapter().getCount());
                // The "got it" button only shows on the last page
                if (i == rulesPager.getAdapter().getCount() - 1) {
                    tvGotIt.setVisibility(View.VISIBLE);
                } else {
                    tvGotIt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow closes this screen and returns to the previous one.
            case android.R.id.home:
                Util.log(this, "Back Clicked.");
                finish();
                break;
        }
        // super is still called, so items not handled here get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_got_it)
    void gotIt() {
        // The server is only told the rules were read after the user presses OK on this notice.
        Util.showPositiveDialog(this, "No Screenshots of Users!",
                "In case you missed it in our Safeguards, we thought it is worth repeating here. For user privacy, we do not allow screenshots. The screenshots feature has been disabled for use while using the app in Android. Disabling this feature is the only way to ensure the privacy of our users within Android devices without requesting additional security permissions to the device that were not necessary. So disabling screenshots provides both privacy for everyone and security for you.",
                "OK", di -> markAsLoggedIn());
    }

    void markAsLoggedIn() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the logged-in user's id taken from Util.
        params.put("user_id", Util.getLoggedInUserId());
        new VolleyRequester(this).sendJsonObjectRequest("markRulesRead",
                params, response -> handleGotItResponse(response));
    }

    private void handleGotItResponse(String response) {
        Util.log(this, "response : " + response);
        NormalResponseVo normalResponseVo =
                Util.getSpecificVoObject(response, NormalResponseVo.class);
        if (normalResponseVo.getStatus().equals("true")) {
            Intent intent = new Intent(this, TelrelinSwipeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK with CLEAR_TASK makes TelrelinSwipeActivity the root of a fresh task, so back
            // cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Marks the launch with fromSafeguardScreen set to true.
            intent.putExtra("fromSafeguardScreen", true);
            startActivity(intent);
            // Closes this screen as well as clearing the task.
            finish();
        } else {
            Util.customToast(this, "Sorry! Something went wrong! Please Try Again Later.");
        }
    }
}
