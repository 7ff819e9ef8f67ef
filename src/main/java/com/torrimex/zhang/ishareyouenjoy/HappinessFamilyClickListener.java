/*
 * Each click sends an ACTION_VIEW intent for one fixed app-details web page, started from the
 * MoreActivity passed in.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HappinessFamilyClickListener implements View.OnClickListener {
    final MoreActivity activity;

    HappinessFamilyClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("http://app.mi.com/details?id=com.sample.dev.happinessfamily"));
        intent.setAction(Intent.ACTION_VIEW);
        // Launched from the activity, so no new-task flag; with no viewer for the link this throws
        // ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
