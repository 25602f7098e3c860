/*
 * Shows one matched member's picture and name, loaded by the "getProfile" request for the memberId
 * extra, with FLAG_SECURE blocking screenshots. The response fills getProfileData, which the
 * profile and chat buttons need. Whether the real first name is shown depends on both users'
 * membership tiers.
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.chat.features.demo.styled.StyledMessagesActivity;
import com.telrelin.surayeswipe.interfaces.JsonObjectResponseListener;
import com.telrelin.surayeswipe.network.VolleyRequester;
import com.telrelin.surayeswipe.pojos.GetProfileData;
import com.telrelin.surayeswipe.pojos.GetProfileVo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.HashMap;

public class SeeYourMatchActivity extends AppCompatActivity {

    @BindView(R.id.iv_profile_pic)
    ImageView ivProfilePic;

    @BindView(R.id.otherUserName)
    TextView otherUserName;

    private GetProfileData getProfileData;
    private String memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the screen never appears in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_see_your_match);
        ButterKnife.bind(this);
        // Written by navigate(). If the activity is started some other way it is null, and the
        // request is sent with a null id.
        memberId = getIntent().getStringExtra("memberId");
        HashMap<String, String> data = new HashMap<>();
        data.put("id", memberId);
        VolleyRequester volleyRequester = new VolleyRequester(this, true, true, false, true);
        volleyRequester.sendJsonObjectRequest("getProfile", data, new JsonObjectResponseListener() {
            @Override
            public void onJsonObjectResponseSuccess(String response) {
                GetProfileVo getProfileVo = Util.getSpecificVoObject(response, GetProfileVo.class);
                // Only the first profile in the response's data list is used.
                getProfileData = getProfileVo.getData().get(0);
                // Both tiers are parsed as integers, so a membership value that is not numeric
                // throws NumberFormatException.
                int myMembershipTier = Integer.parseInt(Util.getRolData().getMembership());
                int otherMembershipTier = Integer.parseInt(getProfileData.getMembership());
                Util.setImageFromUrl(SeeYourMatchActivity.this, getProfileData.getProfilePicture(), ivProfilePic,
                        false, true, Util.getPlaceHolderResId(getProfileData.getGender()));
                otherUserName.setText(getProfileData.getFirstName());

                // Worked cases: my tier 1 and their tier 2 show "Suraya" for a male member and
                // "Sureta" otherwise. My tier 1 and their tier 3 keep the real first name. My tier
                // 2 always keeps it.
                if (myMembershipTier <= 1 && otherMembershipTier != 3) {
                    if (getProfileData.getGender().equalsIgnoreCase("male"))
                        otherUserName.setText("Suraya");
                    else otherUserName.setText("Sureta");
                }

            }
        });
    }


    public static void navigate(Context context, String memberId) {
        context.startActivity(new Intent(context, SeeYourMatchActivity.class).putExtra("memberId", memberId));
    }

    /**
     * getProfileData stays null until the profile response arrives, and both buttons do nothing
     * until then.
     * The member id is recorded before leaving.
     */
    public void gotoProfileScreen(View view) {
        if (getProfileData == null) {
            return;
        }
        Util.addMatchIdIntoSp(memberId);
        // Both buttons pass getProfileData converted with toMatchItem(). This path uses flag
        // values different from the fragment's left swipe.
        ViewProfileActivity.navigate(SeeYourMatchActivity.this, getProfileData.toMember(), false, getProfileData.toMatchItem(), true, null);
    }

    public void gotoChatScreen(View view) {
        if (getProfileData == null) {
            return;
        }
        Util.addMatchIdIntoSp(memberId);
        StyledMessagesActivity.open(this, getProfileData.toMatchItem(), true);
    }

    /**
     * Tied to a view click through the method signature, probably from the layout XML.
     */
    public void close(View view) {
        finish();
    }


}
