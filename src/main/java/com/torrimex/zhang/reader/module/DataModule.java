package com.torrimex.zhang.reader.module;

/**
 * The reader's data: every book is read from the app's assets, so there is nothing to configure.
 */
public class DataModule {
}
