package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric starts ReaderApplication before each test but keeps static fields between tests,
 * and the app appends every book to GlobalSettings' lists at start: they are emptied after each
 * test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void clearBooks() {
        GlobalSettings.essayFiles.clear();
        GlobalSettings.essayTitles.clear();
        GlobalSettings.chapters.clear();
        GlobalSettings.chapterCounts.clear();
        GlobalSettings.chapterIndexes.clear();
        GlobalSettings.essayIndexes.clear();
    }

    /** Starts the app anew, as a new process would, from the saved preferences. */
    void restartApp() {
        clearBooks();
        RuntimeEnvironment.getApplication().onCreate();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted, animations included. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
