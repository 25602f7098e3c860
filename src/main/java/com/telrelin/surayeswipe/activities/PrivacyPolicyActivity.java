/*
 * Fetches the privacy policy from the server and shows it in a WebView, under a custom action bar
 * title taken from the "title" extra. onCreate sends "getSettings" with type "privacyPolicy". The
 * response handler wraps the first data entry's content in an HTML page styled with an OpenSans
 * font from the app assets. FLAG_SECURE keeps the screen out of screenshots.
 */
package com.telrelin.surayeswipe.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.TermsOfServiceResposeVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.tv_tos)
    TextView tvTos;

    @BindView(R.id.wv_tos)
    WebView wvTos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        // getSupportActionBar() is used without a null check, so the theme must provide an action
        // bar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // setDisplayOptions replaces the earlier flags with exactly custom view plus home-as-up.
        // The default title is therefore hidden, and the custom layout's action_bar_title shows
        // the text instead.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tvActionBarTitle = getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        tvActionBarTitle.setText(getIntent().getStringExtra("title"));

        final HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("type", "privacyPolicy");
        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.sendJsonObjectRequest("getSettings", dataMap, response -> {
            handlePrivacyPolicyResponse(response);
        });
    }

    private void handlePrivacyPolicyResponse(String response) {
        TermsOfServiceResposeVo termsOfServiceResposeVo = Util.getSpecificVoObject(response, TermsOfServiceResposeVo.class);
        Util.log(this, termsOfServiceResposeVo.toString());
        // Only the first element of getData() is used, and an empty list throws
        // IndexOutOfBoundsException. Its content is inserted into the body as-is, so any HTML in
        // it is rendered.
        String strHtmlContent = "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {font-family: 'OpenSans'; src: url(\"file:///android_asset/fonts/OpenSans-Regular.ttf\")} " +
                "body {font-family: 'OpenSans';font-size: 14px;} " +
                "b {font-family: 'OpenSans';font-size: 14px;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                termsOfServiceResposeVo.getData().get(0).getContent() +
                "</body>" +
                "</html>";
        wvTos.loadDataWithBaseURL(null, strHtmlContent, "text/html", "UTF-8", null);
    }

    /**
     * The home (up arrow) item finishes the activity; the event is still passed to super, and
     * super's return value is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Util.log(this, "Back Clicked.");
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
