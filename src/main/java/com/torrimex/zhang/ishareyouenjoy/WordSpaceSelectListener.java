/*
 * Turns the chosen word-spacing row into a spacing factor in GlobalSettings.wordSpacing and saves
 * it as a float under "wordSpaceFloat".
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class WordSpaceSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    WordSpaceSelectListener(MoreActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // Restyles the spinner's closed label with the current font, white text and a 14 sp size.
        TextView tv = (TextView) selectedItemView;
        tv.setText(ChineseConverter.convert(choices[position], GlobalSettings.conversionMode, activity.getApplicationContext()));
        tv.setTypeface(GlobalSettings.currentTypeface);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        // The steps roughly double: 0.005, 0.05, 0.1, 0.2, 0.4, and 0.8 for position 5 or above.
        // Position 2 gives 0.1, the default in GlobalSettings.
        if (position == 0) {
            GlobalSettings.wordSpacing = (float) 0.005;
        } else if (position == 1) {
            GlobalSettings.wordSpacing = (float) 0.05;
        } else if (position == 2) {
            GlobalSettings.wordSpacing = (float) 0.1;
        } else if (position == 3) {
            GlobalSettings.wordSpacing = (float) 0.2;
        } else if (position == 4) {
            GlobalSettings.wordSpacing = (float) 0.4;
        } else {
            GlobalSettings.wordSpacing = (float) 0.8;
        }
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("wordSpaceFloat", GlobalSettings.wordSpacing);
        // commit() blocks until the value is written, and its boolean result is ignored.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
