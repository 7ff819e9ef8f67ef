/*
 * Opens the tapped essay in the reader and records its position as the current essay for the
 * current book.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ListItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setCheckedItem(position, true);
        // The reader opens before the index is recorded, so a failing set() leaves the reader
        // already started.
        activity.openReader(position, 0, 0.0F);
        GlobalSettings.essayIndexes.set(GlobalSettings.bookIndex, position);
    }
}
