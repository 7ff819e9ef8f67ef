/*
 * Switches the app typeface when a font row is chosen. The row position becomes
 * GlobalSettings.fontType, which selects currentTypeface. The choice is saved and applied to this
 * screen's buttons and labels. On every selection after the first, the activity is restarted so
 * views built earlier pick up the new face.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class FontTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    FontTypeSelectListener(MoreActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // The closed spinner label is first styled with the old typeface; it is styled again below
        // once currentTypeface has changed.
        TextView tv = (TextView) selectedItemView;
        tv.setText(ChineseConverter.convert(choices[position], GlobalSettings.conversionMode, activity.getApplicationContext()));
        tv.setTypeface(GlobalSettings.currentTypeface);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        // Positions 0 to 4 map to themselves; any higher position, such as 7, becomes 5.
        if (position == 0) {
            GlobalSettings.fontType = 0;
        } else if (position == 1) {
            GlobalSettings.fontType = 1;
        } else if (position == 2) {
            GlobalSettings.fontType = 2;
        } else if (position == 3) {
            GlobalSettings.fontType = 3;
        } else if (position == 4) {
            GlobalSettings.fontType = 4;
        } else {
            GlobalSettings.fontType = 5;
        }
        // Types 0 and 5 and any unexpected value all give Typeface.DEFAULT. The other four use
        // faces held in GlobalSettings, which stay null until they are assigned.
        switch (GlobalSettings.fontType) {
            case 0:
                GlobalSettings.currentTypeface = Typeface.DEFAULT;
                break;
            case 1:
                GlobalSettings.currentTypeface = GlobalSettings.lantingTypeface;
                break;
            case 2:
                GlobalSettings.currentTypeface = GlobalSettings.songtiTypeface;
                break;
            case 3:
                GlobalSettings.currentTypeface = GlobalSettings.kaitiTypeface;
                break;
            case 4:
                GlobalSettings.currentTypeface = GlobalSettings.libianTypeface;
                break;
            case 5:
                GlobalSettings.currentTypeface = Typeface.DEFAULT;
                break;
            default:
                GlobalSettings.currentTypeface = Typeface.DEFAULT;
        }
        // The preference is committed before any restart, so the stored fontType already matches
        // currentTypeface when the new instance is created.
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("fontType", GlobalSettings.fontType);
        editor.commit();
        tv.setTypeface(GlobalSettings.currentTypeface);
        // These MoreActivity view fields are used directly, so they must already be bound when the
        // first selection callback arrives.
        activity.aboutButton.setTypeface(GlobalSettings.currentTypeface);
        activity.recommendAppButton.setTypeface(GlobalSettings.currentTypeface);
        activity.themeColorButton.setTypeface(GlobalSettings.currentTypeface);
        activity.fontTypeTextView.setTypeface(GlobalSettings.currentTypeface);
        activity.fontSizeTextView.setTypeface(GlobalSettings.currentTypeface);
        activity.backgroundTextView.setTypeface(GlobalSettings.currentTypeface);
        // the first selection only clears the flag; later ones restart the activity with the new font
        if (activity.firstFontTypeSelection) {
            activity.firstFontTypeSelection = false;
        } else {
            // firstFontTypeSelection must start true. Otherwise the spinner's first callback on
            // layout restarts the activity, and each new instance does the same. Zero animations
            // on both steps make the restart look like an in-place refresh.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
