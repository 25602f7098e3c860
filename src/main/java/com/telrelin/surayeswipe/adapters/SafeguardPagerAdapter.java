/*
 * Pages through a list of rules in a ViewPager, one page per rule, showing each rule's image, its
 * title and its text rendered as HTML. instantiateItem inflates the page, adds it to the
 * container, binds the adapter's own view fields to that page and fills them. destroyItem removes
 * the page again, and the page view itself serves as the key object the pager tracks.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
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
import com.telrelin.surayeswipe.pojos.Rule;
import com.telrelin.surayeswipe.utils.Util;

import java.util.List;

public class SafeguardPagerAdapter extends PagerAdapter {

    private final List<Rule> ruleList;
    private Context mContext;

    /**
     * These fields are bound again in each instantiateItem call, so they always point to the views
     * of the page made last.
     */
    @BindView(R.id.iv_title_image)
    ImageView ivTitleImage;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.wv_content)
    WebView wvContent;

    public SafeguardPagerAdapter(Context mContext, List<Rule> ruleList) {

        this.mContext = mContext;
        this.ruleList = ruleList;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Rule rule = ruleList.get(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.safeguards_item, container, false);
        // The page is added to the container here, and destroyItem removes that same view later.
        container.addView(layout);

        // Binding must happen after inflation, because the fields below are read from this page's
        // layout.
        ButterKnife.bind(this, layout);

        Util.setImageFromUrl(mContext, rule.getImage(), ivTitleImage, false, false, Util.getPlaceHolderResId(null));
        tvTitle.setText(rule.getTitle());

        String content = rule.getText();
        Util.log(this, "content : " + content);
        String headerHTML = "<html><head>" +
                "<style type=\"text/css\">@font-face {font-family: 'OpenSans'; src: url(\"file:///android_asset/fonts/OpenSans-Regular.ttf\")} body {font-family: 'OpenSans';font-size: 16px;} b {font-family: 'OpenSans';font-size: 17px;}</style>" +
                "</head><body>";
        String footerHTML = "</body></html>";

        // Line breaks become HTML breaks, because HTML would otherwise merge them into spaces. For
        // example, "a\nb" becomes "a<br>b" inside the body.
        content = headerHTML + content.replace("\n", "<br>") + footerHTML;
        wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ruleList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so a simple identity
        // check matches them.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }

}
