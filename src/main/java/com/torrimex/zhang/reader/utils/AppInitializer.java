package com.torrimex.zhang.reader.utils;

import android.content.Context;

import com.torrimex.zhang.reader.page.turn.PageTurnManager;

public class AppInitializer {

    /**
     * Starts the page turner in the page mode saved by the settings screen (2, 滑动, if none).
     */
    public static void init(Context context) {
        int pageMode = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                .getInt("pageMode", PageTurnManager.MODE_SLIDE);
        PageTurnManager.getInstance().setPageMode(pageMode);
    }
}
