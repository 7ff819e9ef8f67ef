/*
 * Applies a script chosen in MoreActivity's spinner. It restyles the shown label, stores the index
 * and its ConversionMode in GlobalSettings, saves the index to MyPrefsFile, then restarts
 * MoreActivity so its texts are converted again. The activity's firstConversionSelection flag lets
 * the first call through without a restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.chinese.converter.core.util.ConversionMode;

/**
 * Positions 0, 1 and 2 (大陆简体, 台湾繁体, 香港繁体) are the ConversionMode values in order.
 */
class ChineseConversionSelectedListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    ChineseConversionSelectedListener(MoreActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        TextView tv = (TextView) selectedItemView;
        // The label is converted with the mode in effect before this choice is stored; the restart
        // below redraws the screen in the new mode.
        tv.setText(ChineseConverter.convert(choices[position], GlobalSettings.conversionMode, activity.getApplicationContext()));
        tv.setTypeface(GlobalSettings.currentTypeface);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        GlobalSettings.chineseConversionTypeIndex = position;
        // The position indexes the enum in declaration order, so the spinner's choices must list
        // the modes in that same order.
        GlobalSettings.conversionMode = ConversionMode.values()[position];
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("chineseConversionTypeIndex", GlobalSettings.chineseConversionTypeIndex);
        editor.commit();
        // the first selection only clears the flag; later ones restart the activity in the new script
        if (activity.firstConversionSelection) {
            activity.firstConversionSelection = false;
        } else {
            activity.finish();
            // Zero transitions around the finish and the restart make the new script appear in
            // place.
            activity.overridePendingTransition(0, 0);
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
