/*
 * Stores the chosen page-turn mode, saves it under "pageMode", and pushes it to the shared
 * PageTurnManager instance so page turning uses it at once.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.torrimex.zhang.reader.page.turn.PageTurnManager;

class PageModeSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    PageModeSelectListener(MoreActivity activity, String[] choices) {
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
        // The spinner position is the mode number itself, so reordering the choices changes which
        // mode each row selects.
        GlobalSettings.pageMode = position;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("pageMode", GlobalSettings.pageMode);
        editor.commit();
        // This call comes after the commit, so the saved mode and the live mode agree.
        PageTurnManager.getInstance().setPageMode(GlobalSettings.pageMode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
