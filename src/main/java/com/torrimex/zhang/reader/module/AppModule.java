package com.torrimex.zhang.reader.module;

import android.content.Context;

/**
 * The application context that the reader's component provides.
 */
public class AppModule {
    final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
