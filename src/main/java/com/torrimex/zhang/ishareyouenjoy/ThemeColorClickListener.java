package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/**
 * Opens the colour picker at the current theme colour. Its choice comes back to
 * MoreActivity.onColorSelected with dialog id 0.
 */
class ThemeColorClickListener implements View.OnClickListener {
    final MoreActivity activity;

    ThemeColorClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog.newBuilder().setDialogId(0).setColor(GlobalSettings.themeColor).show(activity);
    }
}
