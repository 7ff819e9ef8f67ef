/*
 * Holds the two modules in final package-private fields; the constructor is package-private, so
 * only code in this package, such as ComponentBuilder, can create one.
 */
package com.torrimex.zhang.reader.component;

import com.torrimex.zhang.reader.module.AppModule;
import com.torrimex.zhang.reader.module.DataModule;

/**
 * The reader's modules, built once by ReaderApplication.
 */
public class ReaderComponent {
    final AppModule appModule;
    final DataModule dataModule;

    ReaderComponent(AppModule appModule, DataModule dataModule) {
        this.appModule = appModule;
        this.dataModule = dataModule;
    }
}
