/*
 * Shares a fixed recommendation through the system share sheet: a plain-text ACTION_SEND intent
 * with a subject and a body holding a store link, wrapped in a chooser.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.chinese.converter.core.util.ChineseConverter;

class ShareClickListener implements View.OnClickListener {
    final MoreActivity activity;

    ShareClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The subject, body and chooser title all go through ChineseConverter with the current
        // conversionMode, so all the shared text uses the same conversion.
        String text = ChineseConverter.convert("推荐“幸福家庭宝典”安卓手机版本电子书", GlobalSettings.conversionMode, activity.getApplicationContext());
        String textContent = ChineseConverter.convert("“幸福家庭宝典”APP小米应用市场链接：http://app.mi.com/details?id=com.sample.dev.ishareyouenjoy",
                GlobalSettings.conversionMode, activity.getApplicationContext());
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TEXT, textContent);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, ChineseConverter.convert("好APP要分享", GlobalSettings.conversionMode, activity.getApplicationContext())));
    }
}
