/*
 * Maps the chosen spinner row to a text size, keeps it in GlobalSettings.fontSize and saves it
 * under "fontSize" for screens that read that field.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class FontSizeSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    FontSizeSelectListener(MoreActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        TextView tv = (TextView) selectedItemView;
        tv.setText(ChineseConverter.convert(choices[position], GlobalSettings.conversionMode, activity.getApplicationContext()));
        tv.setTypeface(GlobalSettings.currentTypeface);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        // Rows step by 2 from 12: position 0 gives 12 and position 4 gives 20;
        // SectionedListAdapter caps list titles at 20.
        GlobalSettings.fontSize = position * 2 + 12;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("fontSize", GlobalSettings.fontSize);
        // commit() writes synchronously on this thread, and its boolean result is not checked.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
