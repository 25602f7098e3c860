/*
 * STAND-IN for com.hbb20.countrypicker.dialog.CPDialogHelper (hbb20 Kotlin country picker, not
 * served by the registry). Builds a dialog (views made in code) with an optional title and a
 * list of the store's countries as "flag  name  +code"; tapping one hands it to the callback and
 * closes the dialog.
 */
package com.hbb20.countrypicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hbb20.countrypicker.config.CPDialogConfig;
import com.hbb20.countrypicker.config.CPListConfig;
import com.hbb20.countrypicker.config.CPRowConfig;
import com.hbb20.countrypicker.models.CPCountry;
import com.hbb20.countrypicker.models.CPDataStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the picker dialog entirely in code: a bold, fixed "Select Country" title (shown or hidden
 * by cpDialogConfig) sits above a ListView of every country in the store, each row reading flag,
 * name and "+code", and a tap passes that country to the callback and then dismisses the dialog.
 * In this stub cpListConfig and cpRowConfig are kept but never read, and the dialog has no search
 * box, unlike the library's dialog, which filters the list as the user types.
 */
public class CPDialogHelper {

    private final CPDataStore cpDataStore;
    private final CPDialogConfig cpDialogConfig;
    private final CPListConfig cpListConfig;
    private final CPRowConfig cpRowConfig;
    private final Function1<? super CPCountry, Unit> onCountryClickListener;

    public CPDialogHelper(CPDataStore cpDataStore, CPDialogConfig cpDialogConfig, CPListConfig cpListConfig,
                          CPRowConfig cpRowConfig, Function1<? super CPCountry, Unit> onCountryClickListener) {
        this.cpDataStore = cpDataStore;
        this.cpDialogConfig = cpDialogConfig;
        this.cpListConfig = cpListConfig;
        this.cpRowConfig = cpRowConfig;
        this.onCountryClickListener = onCountryClickListener;
    }

    public Dialog createDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(context);
        title.setId(cpDialogConfig.component1().getTitleTextViewId());
        title.setText("Select Country");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(pad, pad, pad, pad / 2);
        title.setVisibility(cpDialogConfig.getShowTitle() ? View.VISIBLE : View.GONE);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        final ArrayAdapter<CPCountry> adapter = new ArrayAdapter<CPCountry>(context, 0, cpDataStore.getCountryList()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                CPCountry country = getItem(position);
                row.setText(country.getFlagEmoji() + "  " + country.getName() + "  +" + country.getPhoneCode());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onCountryClickListener.invoke(adapter.getItem(position));
            dialog.dismiss();
        });
        if (cpDialogConfig.getShowFullScreen()) {
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(root);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 25));
            dialog.setContentView(root);
        }
        return dialog;
    }
}
