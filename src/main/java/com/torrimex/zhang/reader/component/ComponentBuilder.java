/*
 * Builds a ReaderComponent fluently: each setter stores its module and returns this so calls can
 * chain, and build passes on whatever was set, null for any module never given.
 */
package com.torrimex.zhang.reader.component;

import com.torrimex.zhang.reader.module.AppModule;
import com.torrimex.zhang.reader.module.DataModule;

public class ComponentBuilder {
    private AppModule appModule;
    private DataModule dataModule;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public ComponentBuilder appModule(AppModule appModule) {
        this.appModule = appModule;
        return this;
    }

    public ComponentBuilder dataModule(DataModule dataModule) {
        this.dataModule = dataModule;
        return this;
    }

    public ReaderComponent build() {
        return new ReaderComponent(appModule, dataModule);
    }
}
