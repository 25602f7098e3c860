/*
 * Shows a server-supplied list of religion names and returns the one the user taps to the calling
 * screen. onCreate secures the window, sets up a custom action bar, then requests the list.
 * populateData builds the adapter once the reply arrives. A tap sets result code 500 with the name
 * under "Key1" and closes the screen, while the up button closes without a result.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ReligionRvAdapter;
import com.telrelin.surayeswipe.customviews.SimpleDividerItemDecoration;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetReligionData;
import com.telrelin.surayeswipe.pojos.GetReligionResponseVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class  ReligionActivity extends AppCompatActivity {

    @BindView(R.id.rv_religion)
    RecyclerView rvReligion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_religion);
        ButterKnife.bind(this);
        // The up indicator uses a custom icon, and the custom action_bar layout replaces the
        // standard title. Its text view receives the screen name and a font loaded by file name.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.edit_user_small);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tvActionBarTitle = getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        tvActionBarTitle.setText("Religion");
        Util.setTypeface(this,"GillSans-SemiBoldItalic.ttf",tvActionBarTitle);

        VolleyRequester volleyRequester = new VolleyRequester(this);
        // No parameters are sent, and the list is built only from the success callback.
        volleyRequester.sendJsonObjectRequest("getReligion", new HashMap<String, String>(), new JsonObjectResponseListener() {
            @Override
            public void onJsonObjectResponseSuccess(String response) {
                populateData(response);
            }
        });
    }

    /**
     * The adapter, layout manager and divider are attached only here, so the RecyclerView has no
     * adapter until the reply arrives. Names keep the order of the reply's data list.
     */
    private void populateData(String response) {
        GetReligionResponseVo getReligionResponseVo = Util.getSpecificVoObject(response, GetReligionResponseVo.class);
        ArrayList<String> names = new ArrayList<>();
        for (GetReligionData getReligionData : getReligionResponseVo.getData()) {
            names.add(getReligionData.getName());
        }
        rvReligion.setAdapter(new ReligionRvAdapter(this,names));
        rvReligion.setLayoutManager(new LinearLayoutManager(this));
        rvReligion.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider));
        ((ReligionRvAdapter) rvReligion.getAdapter()).setOnItemClickListener(new ReligionRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String name, int position) {
                Util.log(this,"profileDetails : "+name);

                Intent intent = new Intent();
                intent.putExtra("Key1",name);
                // The result code is 500 rather than RESULT_OK, so the caller must check for 500
                // and read the chosen name from "Key1".
                setResult(500,intent);

                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result, so the caller receives RESULT_CANCELED.
        // The call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            Util.log(this,"Back Clicked.");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
