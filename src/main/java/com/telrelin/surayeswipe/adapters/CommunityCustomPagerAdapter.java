/*
 * Builds one ViewPager page per CommunityData item. Each page has a title image, a styled title on
 * some pages and the item's text rendered as HTML in a WebView. instantiateItem inflates a fresh
 * layout, adds it to the container and binds the three view fields to it. Those fields therefore
 * always refer to the page instantiated last, and they are used only within that call. A page is
 * tracked by its own root view: instantiateItem returns the layout, isViewFromObject compares by
 * identity, and destroyItem removes that same view.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.customviews.CustomTypefaceSpan;
import com.telrelin.surayeswipe.pojos.CommunityData;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class CommunityCustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private final List<CommunityData> communityDataList;
    /**
     * The three bound fields are shared by all pages and are rebound by each instantiateItem call
     * before use.
     */
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_image)
    ImageView ivTitleImage;

    public CommunityCustomPagerAdapter(Context context, List<CommunityData> communityDataList) {
        mContext = context;
        this.communityDataList = communityDataList;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        CommunityData communityData = communityDataList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated with attachToRoot false and then added explicitly. That way the
        // inflate call returns the page root itself, not the container, and that root is the
        // object that isViewFromObject later compares against.
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.community_item, collection, false);
        collection.addView(layout);
        // Binding right after inflation points the fields at this page's views. Without it, the
        // fields would still hold the views of the previous page.
        ButterKnife.bind(this, layout);

        // The title depends only on the position. Page 0 shows the community icon with an empty
        // title. Pages 1 and 2 show their own icon and a two-part styled title. Any later position
        // keeps whatever the freshly inflated layout provides.
        switch (position) {
            case 0:
                ivTitleImage.setImageResource(R.drawable.icon_community);
                tvTitle.setText("");

                break;
            case 1:
                ivTitleImage.setImageResource(R.drawable.life_icon);
                tvTitle.setText(getStyledTitle("TelrelinSwipe Life"));

                break;
            case 2:
                ivTitleImage.setImageResource(R.drawable.live_icon);
                tvTitle.setText(getStyledTitle("TelrelinSwipe Live"));

                break;
        }

        String content = communityData.getText();
        Util.log(this, "content : " + content);

        // Wraps the text in an HTML page that declares OpenSans from the app's asset fonts at 15px
        // for both body and bold text. Newlines become <br> because HTML collapses plain line
        // breaks, so "a\nb" shows as two lines.
        final String htmlString = "<html>" +
                "<head>" +

                "<style type=\"text/css\">" +

                "@font-face {" +
                "font-family: 'OpenSans'; " +
                "src: url(" +
                "\"file:///android_asset/fonts/OpenSans-Regular.ttf\"" +
                ")" +
                "}" +

                " body {" +
                "font-family: 'OpenSans';" +
                "font-size: " + 15 + "px;" +
                "}" +

                " b {" +
                "font-family: 'OpenSans';" +
                "font-size: " + 15 + "px;" +
                "}" +

                "</style>" +

                "</head>" +
                "<body>" +
                content.replace("\n", "<br>") +
                "</body>" +
                "</html>";

        // The markup is loaded as text/html in UTF-8, with no base URL and no history URL.
        wvContent.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);

        return layout;
    }

    /**
     * The spans assume a 16-character title with the split at index 11. For "TelrelinSwipe Life", 0
     * to 11 is "TelrelinSwipe" in italic and 12 to 16 is "Life" in bold italic. A shorter title
     * makes setSpan throw.
     */
    SpannableString getStyledTitle(String title) {
        SpannableString str = new SpannableString(title);

        // Both typefaces are loaded from assets on every call, which means each time page 1 or 2
        // is instantiated.
        Typeface normal = Typeface.createFromAsset(mContext.getAssets(), "fonts/GillSans-Italic.ttf");
        Typeface bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/GillSans-BoldItalic.ttf");
        str.setSpan(new CustomTypefaceSpan("", normal), 0, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new CustomTypefaceSpan("", bold), 12, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return str;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the page root view that instantiateItem returned for this position.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return communityDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because the object instantiateItem returns is the page view
        // itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }
}
