/*
 * Locks or frees screen rotation when an orientation row is chosen, applies it to the current
 * activity at once, and saves it under "screenOrientationType".
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class OrientationSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    OrientationSelectListener(MoreActivity activity, String[] choices) {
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
        // Position 0 is portrait, 1 is landscape and 2 follows the sensor; any other position
        // falls back to portrait.
        if (position == 0) {
            GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (position == 1) {
            GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (position == 2) {
            GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        } else {
            GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // The orientation is applied before it is saved, so the screen may rotate right away. The
        // stored value is the ActivityInfo constant, not the position, so code that reads it must
        // not treat it as a spinner index.
        activity.setRequestedOrientation(GlobalSettings.screenOrientation);
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("screenOrientationType", GlobalSettings.screenOrientation);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
