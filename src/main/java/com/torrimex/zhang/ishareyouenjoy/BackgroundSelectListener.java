/*
 * Saves the chosen text background when a spinner row is picked, then recolours the settings
 * screen to match. The steps run in order: restyle the row, update GlobalSettings, save to the
 * "MyPrefsFile" preferences, repaint.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;

class BackgroundSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] choices;

    BackgroundSelectListener(MoreActivity activity, String[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // The selected row view is the spinner's closed label, so it is restyled here;
        // setTextSize(14) is in scaled pixels.
        TextView tv = (TextView) selectedItemView;
        tv.setText(ChineseConverter.convert(choices[position], GlobalSettings.conversionMode, activity.getApplicationContext()));
        tv.setTypeface(GlobalSettings.currentTypeface);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        // The index is stored even in night mode, so it takes effect once nightMode is 0 again;
        // position must stay below 12, the length of backgroundColors.
        GlobalSettings.textBackgroundIndex = position;
        SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("textBackgroundIndex", GlobalSettings.textBackgroundIndex);
        editor.commit();
        // When nightMode is 0 the chosen table colour is used; any other value paints a fixed
        // colour and ignores the choice.
        if (GlobalSettings.nightMode == 0) {
            RelativeLayout settingRelativeLayout = (RelativeLayout) activity.findViewById(R.id.settingRelativeLayout);
            settingRelativeLayout.setBackgroundColor(GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex]);
        } else {
            RelativeLayout settingRelativeLayout = (RelativeLayout) activity.findViewById(R.id.settingRelativeLayout);
            settingRelativeLayout.setBackgroundColor(0xff000000);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
