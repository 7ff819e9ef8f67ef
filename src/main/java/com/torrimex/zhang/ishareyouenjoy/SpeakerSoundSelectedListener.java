/*
 * Applies a voice chosen in MoreActivity's spinner. It restyles the label, stores and saves the
 * position under speakerSoundIndex, then loads that voice's offline resource into the shared
 * synthesizer.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

/**
 * Loads the chosen voice into the synthesizer. VOICES holds the offline voice of each choice.
 */
class SpeakerSoundSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * The array is indexed by spinner position, so the choices must come in this order; position 4
     * gives child, and any position past 4 throws ArrayIndexOutOfBoundsException.
     */
    static final String[] VOICES = new String[] { "female", "male1", "male2", "male3", "child" };
    final MoreActivity activity;
    final String[] choices;

    SpeakerSoundSelectedListener(MoreActivity activity, String[] choices) {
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
        // The position is stored, not the voice name, so the saved value has meaning only together
        // with VOICES.
        GlobalSettings.speakerSoundIndex = position;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("speakerSoundIndex", GlobalSettings.speakerSoundIndex);
        editor.commit();
        // loadOfflineResource on MoreActivity turns the voice name into what loadModel takes.
        GlobalSettings.synthesizer.loadModel(activity.loadOfflineResource(VOICES[position]));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
