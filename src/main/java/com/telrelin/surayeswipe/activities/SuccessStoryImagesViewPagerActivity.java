/*
 * Full-screen pager over a list of photo URLs passed in the intent, opened at the tapped index. A
 * title such as "3 of 5" and two arrow icons track the current page, and updateTitle() refreshes
 * them after every page change, whether it came from a swipe or an arrow tap. navigate() is the
 * matching starter that puts the list under "Key1" and the index under "Key2".
 */
package com.telrelin.surayeswipe.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.SuccessImagesViewPagerAdapter;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class SuccessStoryImagesViewPagerActivity extends AppCompatActivity {

    @BindView(R.id.vp_show_images)ViewPager vpShowImages;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_left_arrow) ImageView ivLeftArrow;
    @BindView(R.id.iv_right_arrow) ImageView ivRightArrow;

    private ArrayList<String> photoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Secure window: Android blocks screenshots and screen recording of the photos.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE
                , WindowManager.LayoutParams.FLAG_SECURE);


        setContentView(R.layout.activity_success_story_images_view_pager);
        ButterKnife.bind(this);
        photoArrayList = (ArrayList<String>) getIntent().getSerializableExtra("Key1");
        Util.log(this, "? - photoArrayList : "+photoArrayList);
        // Defaults to the first photo when no index is passed.
        int clickedImageIndex = getIntent().getIntExtra("Key2", 0);
        // The placeholder image is picked from the logged-in user's gender and handed to the pager
        // adapter.
        int placeHolderResId = Util.getPlaceHolderResId(Util.getRegisterOrLoginResponseVo()
                .getRolData().getGender());
        vpShowImages.setAdapter(new SuccessImagesViewPagerAdapter(getSupportFragmentManager(),
                photoArrayList, placeHolderResId));
        Util.log(this, "? - clickedImageIndex : "+clickedImageIndex);
        // Jumps to the tapped photo before the title is first drawn, so the title starts at the
        // right number.
        vpShowImages.setCurrentItem(clickedImageIndex);

        updateTitle();

        // Only onPageSelected is used, so swiping keeps the title and arrows in step.
        vpShowImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.iv_back) void goBack(){
        finish();
    }

    /**
     * At index 0 this asks for -1; ViewPager clamps it to the first page. next() likewise clamps
     * at the last page.
     */
    @OnClick(R.id.ll_left_arrow) void previous(){
        vpShowImages.setCurrentItem(vpShowImages.getCurrentItem()-1);
        updateTitle();
    }
    @OnClick(R.id.ll_right_arrow) void next(){
        vpShowImages.setCurrentItem(vpShowImages.getCurrentItem()+1);
        updateTitle();
    }
    /**
     * Title is the 1-based position: page index 2 of 5 shows "3 of 5". Both arrows are reset to
     * white first, then dimmed at the ends, so a dim from an earlier page never stays; with one
     * photo both arrows are dimmed.
     */
    void updateTitle(){
        tvTitle.setText((vpShowImages.getCurrentItem()+1)+" of "+
                vpShowImages.getAdapter().getCount());
        Util.SetImageTint(ivLeftArrow, R.color.white);
        Util.SetImageTint(ivRightArrow, R.color.white);
        if(vpShowImages.getCurrentItem()==0) {
            Util.SetImageTint(ivLeftArrow, R.color._80ffffff);
        }
        if(vpShowImages.getCurrentItem()==vpShowImages.getAdapter().getCount()-1) {
            Util.SetImageTint(ivRightArrow, R.color._80ffffff);
        }
    }
    /**
     * Puts the list and index under the keys onCreate reads.
     */
    public static void navigate(Context context, ArrayList<String> photoArrayList, int clickedImageIndex){
        context.startActivity(new Intent(context, SuccessStoryImagesViewPagerActivity.class)
        .putExtra("Key1", photoArrayList)
                .putExtra("Key2", clickedImageIndex));
    }
}
