/*
 * Edit text that picks its typeface from a fontFileName attribute in the CustomTextViewStyle
 * styleable when created from XML. Each handled integer maps to one font file name passed to
 * Util.setTypeface, and values with no case leave the default typeface.
 */
package com.telrelin.surayeswipe.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.utils.Util;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Instances created in code pass null attrs and keep the default font.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle);
            final int N = a.getIndexCount();
            // Only attributes actually set in XML are iterated, so an unset fontFileName never
            // reaches the switch.
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    // fontFileName attribute
                    case R.styleable.CustomTextViewStyle_fontFileName:
                        // A missing value reads as 0, which has no case. Only 1 to 6 are mapped
                        // here; 7 and 8, which CustomTextView maps, fall to default and keep the
                        // default font.
                        int fontType = a.getInteger(attr, 0);
                        Util.log(this, "fontFileName : " + fontType);
                        switch (fontType) {
                            case 4:
                                Util.setTypeface(context, "OpenSans-Regular.ttf", this);
                                break;
                            case 2:
                                Util.setTypeface(context, "OpenSans-Light.ttf", this);
                                break;
                            case 3:
                                Util.setTypeface(context, "OpenSans-Semibold.ttf", this);
                                break;
                            case 6:
                                Util.setTypeface(context, "OpenSans-Bold.ttf", this);
                                break;
                            case 5:
                                Util.setTypeface(context, "OpenSans-SemiboldItalic.ttf", this);
                                break;
                            case 1:
                                Util.setTypeface(context, "GillSans-SemiBoldItalic.ttf", this);
                                break;
                            default:
                        }
                        break;
                }
            }
            // Releases the TypedArray back to the system once all values are read.
            a.recycle();
        }
    }
}
