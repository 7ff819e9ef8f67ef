/*
 * Applies a speech speed chosen in MoreActivity's spinner. It restyles the label, maps the
 * position to a speed, saves the speed to MyPrefsFile under soundSpeed, and sets it on the shared
 * synthesizer at once.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

/**
 * Positions 0, 1 and 2 (慢速, 正常, 快速) give the speeds 3, 5 and 7.
 */
class SoundSpeedSelectedListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    SoundSpeedSelectedListener(MoreActivity activity, String[] choices) {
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
        // The speed rises by two for each position, starting at 3: position 2 gives 2 * 2 + 3 = 7.
        GlobalSettings.soundSpeed = position * 2 + 3;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("soundSpeed", GlobalSettings.soundSpeed);
        // commit writes before it returns, so the value is stored before the synthesizer changes.
        editor.commit();
        // The synthesizer's next speak call uses the new speed.
        GlobalSettings.synthesizer.setSpeed(GlobalSettings.soundSpeed);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
