/*
 * Title bar view that inflates its own layout into itself, binds its child views, and offers a
 * back control, a centered title and a row of option menu items. The back control runs a
 * caller-supplied listener or, when none is set, finishes the hosting Activity. The text form of
 * the back button forwards its tap to that same control. Each menu text or image added goes into
 * the option row and then triggers a re-centering of the title against the row's measured width.
 */
package com.telrelin.surayeswipe.customviews;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

public class CommonTitleBar extends LinearLayout {

    @BindView(R.id.ctv_title)
    CustomTextView ctvTitle;

    @BindView(R.id.ll_option_menu)
    LinearLayout llOptionMenu;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ctv_button_text)
    CustomTextView ctvButtonText;

    /**
     * Optional; when null, the back control falls back to finishing the Activity.
     */
    private OnBackClickListener onBackClickListener;
    /**
     * Kept from initialize so option menu items can be inflated later.
     */
    private Context context;

    public CommonTitleBar(Context context) {
        super(context);
        initialize(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context);
    }

    /**
     * Called by every constructor; inflate attaches the layout to this view before binding, so the
     * bound fields are found inside it.
     */
    void initialize(Context context) {
        View view = inflate(context, R.layout.common_title_bar, this);
        this.context = context;
        ButterKnife.bind(view);
        ivBack.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBackClickListener != null) {
                            onBackClickListener.onBackButtonClick();
                        } else {
                            // Only an Activity context can be finished; any other context makes
                            // the tap do nothing.
                            if (context instanceof Activity) {
                                ((Activity)context).finish();
                            }
                        }
                    }
                }
        );
    }

    public String getTitle() {
        return ctvTitle.getText().toString();
    }

    /**
     * Null or empty titles are ignored, so the previous text stays.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        ctvTitle.setText(title);
    }

    public OnBackClickListener getOnBackClickListener() {
        return onBackClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Hides the arrow and shows a text button instead; its tap calls performClick on the hidden
     * arrow, so the same listener-or-finish logic runs.
     */
    public void changeBackButtonAsText(String buttonText) {

        ivBack.setVisibility(GONE);
        ctvButtonText.setText(buttonText);
        ctvButtonText.setVisibility(VISIBLE);
        ctvButtonText.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivBack.performClick();
                    }
                }
        );
    }

    public interface OnBackClickListener {
        void onBackButtonClick();
    }

    public void addOptionMenuText(String menuText, OnClickListener onClickListener) {

        CustomTextView customTextView = (CustomTextView) LayoutInflater.from(context).inflate(R.layout.option_menu_text, null, false);
        customTextView.setText(menuText);
        customTextView.setOnClickListener(onClickListener);
        // The right padding spaces items apart in the row.
        customTextView.setPadding(0, 0, (int)getResources().getDimension(R.dimen._12sdp), 0);

        llOptionMenu.addView(customTextView);

        updateTitleMargins();
    }

    /**
     * Posted so it runs after the next layout pass, when the option row's new width is known. Both
     * side margins are set to that width plus 50 px so the title stays centered and clear of the
     * menu; for example, a 120 px row gives 170 px margins on both sides.
     */
    private void updateTitleMargins() {
        ctvTitle.post(
                new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) ctvTitle.getLayoutParams();
                        Util.log(this, "llOptionMenu.getWidth() : " + llOptionMenu.getWidth());
                        titleLayoutParams.setMargins(llOptionMenu.getWidth() + 50, 0, llOptionMenu.getWidth() + 50, 0);
                        ctvTitle.setLayoutParams(titleLayoutParams);
                    }
                }
        );
    }

    /**
     * The default size is a square with both sides set to the 25sdp dimension.
     */
    public void addOptionMenuImage(int drawable, OnClickListener onClickListener) {
        addOptionMenuImage(
                drawable,
                (int) getResources().getDimension(R.dimen._25sdp),
                (int) getResources().getDimension(R.dimen._25sdp),
                onClickListener
        );
    }

    public void addOptionMenuImage(int drawable, int width, int height, OnClickListener onClickListener) {

        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.option_menu_image, null, false);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.setMargins(0, 0, (int)getResources().getDimension(R.dimen._12sdp), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(drawable);
        imageView.setOnClickListener(onClickListener);

        llOptionMenu.addView(imageView);

        updateTitleMargins();
    }

    /**
     * The index follows the order in which menu items were added.
     */
    public View getOptionMenuAt(int pos) {
        return llOptionMenu.getChildAt(pos);
    }

}
