/*
 * Turns the chosen line-spacing row into a spacing factor, keeps it in GlobalSettings.lineSpacing
 * and saves it as a float under "lineSpaceFloat".
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class LineSpaceSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    LineSpaceSelectListener(MoreActivity activity, String[] choices) {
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
        // There are six steps: 0.25, 0.4, 0.55, 0.75, 1.0, and 1.2 for position 5 or any higher
        // position. Position 2 gives 0.55, the default in GlobalSettings.
        if (position == 0) {
            GlobalSettings.lineSpacing = (float) 0.25;
        } else if (position == 1) {
            GlobalSettings.lineSpacing = (float) 0.4;
        } else if (position == 2) {
            GlobalSettings.lineSpacing = (float) 0.55;
        } else if (position == 3) {
            GlobalSettings.lineSpacing = (float) 0.75;
        } else if (position == 4) {
            GlobalSettings.lineSpacing = (float) 1.0;
        } else {
            GlobalSettings.lineSpacing = (float) 1.2;
        }
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("lineSpaceFloat", GlobalSettings.lineSpacing);
        // The value is stored as a float, so it must be read with getFloat and the same key.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
