/*
 * Shows a full-screen pager of Photo objects passed in the Intent, opened at the clicked index,
 * with an "n of m" title that follows the current page. The intent carries several extras: "Key1"
 * holds the photo list, "Key2" the starting index (default 0), "member" the owner's id and
 * "placeHolderResId" the placeholder image. The report icon is hidden when the photos belong to
 * the logged-in user. The arrows and swipes move the pager, and report acts on the photo currently
 * shown.
 */
package com.telrelin.surayeswipe.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.adapters.ShowImagesViewPagerAdapter;
import com.telrelin.surayeswipe.pojos.Photo;
import com.telrelin.surayeswipe.utils.Util;

import java.util.ArrayList;

public class PostImagesViewPagerActivity extends AppCompatActivity {

    @BindView(R.id.vp_show_images)
    ViewPager vpShowImages;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_report)
    ImageView ivReport;

    private ArrayList<Photo> photoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_post_images_view_pager);
        ButterKnife.bind(this);

        photoArrayList = (ArrayList<Photo>) getIntent().getSerializableExtra("Key1");

        // The "member" extra is required; a missing value makes equals run on null and throw.
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (getIntent().getStringExtra("member").equals(Util.getLoggedInUserId())) {
            ivReport.setVisibility(View.INVISIBLE);
        }
        Util.log(this, "? - photoArrayList : " + photoArrayList);
        int clickedImageIndex = getIntent().getIntExtra("Key2", 0);
        vpShowImages.setAdapter(new ShowImagesViewPagerAdapter(getSupportFragmentManager(), photoArrayList, getIntent().getIntExtra("placeHolderResId", 0)));
        Util.log(this, "? - clickedImageIndex : " + clickedImageIndex);
        // The page listener is added only after this call, so it does not fire for the first page;
        // updateTitle is therefore called directly.
        vpShowImages.setCurrentItem(clickedImageIndex);
        updateTitle();

        vpShowImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.iv_back)
    void goBack(){
        finish();
    }

    @OnClick(R.id.iv_report)
    void report(){
        // The boolean is true only when the first photo (index 0) is showing. The photo id comes
        // from the same index of photoArrayList that the pager displays.
        Util.showInappropriatePrimaryPhotoDialog(this, getIntent().getStringExtra("member"), vpShowImages.getCurrentItem() == 0, photoArrayList.get(vpShowImages.getCurrentItem()).getId());
    }

    @OnClick(R.id.ll_left_arrow)
    void previous(){
        // On the first page, index -1 is clamped by ViewPager to 0, so nothing moves. The explicit
        // updateTitle repeats what onPageSelected already does when the page does change.
        vpShowImages.setCurrentItem(vpShowImages.getCurrentItem() - 1);
        updateTitle();
    }

    @OnClick(R.id.ll_right_arrow)
    void next(){
        vpShowImages.setCurrentItem(vpShowImages.getCurrentItem() + 1);
        updateTitle();
    }

    void updateTitle() {
        // The index starts at 0 and the display starts at 1; for example, index 2 of a 5-item
        // adapter gives "3 of 5".
        tvTitle.setText((vpShowImages.getCurrentItem() + 1) + " of " + vpShowImages.getAdapter().getCount());
    }
}
