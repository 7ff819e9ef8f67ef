/*
 * Opens AboutActivity with a right-to-left slide; overridePendingTransition must follow
 * startActivity to apply to that switch.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

class OpenAboutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenAboutClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(activity, AboutActivity.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
    }
}
