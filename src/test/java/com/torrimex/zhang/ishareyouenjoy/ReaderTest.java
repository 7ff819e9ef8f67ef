/*
 * Opens ReadActivity the way the app does, by tapping a main-screen row and building the reader
 * from the intent that tap starts. Tests set GlobalSettings statics and the page mode first, then
 * check the text's script, type, spacing and colours, the window background and the orientation.
 * Touch events go straight to whichever scroll view shows the text, and the checks compare its
 * scroll, translation and rotation before and after the looper idles. Taps are placed against
 * GlobalSettings.oneThirdScreenWidth and twoThirdsScreenWidth, and read-aloud is checked through
 * Robolectric's TextToSpeech shadow and the synthesizer stub.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chinese.converter.core.util.ConversionMode;
import com.torrimex.zhang.reader.page.turn.PageTurnManager;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: text is measured as on a device, so a long essay takes several pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTestCase {

    /** The reader, opened by tapping row of the main screen's list. */
    static ReadActivity openReader(MainActivity main, int row) {
        // Row is a child index of the list, so the rows must already be laid out; the intent comes
        // from the click, not built here.
        ListView list = main.essayNameListView;
        list.performItemClick(list.getChildAt(row), row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        idle();
        return reader;
    }

    /** An essay in large, widely spaced type, so that it takes more than one page. */
    static ReadActivity openLongEssay(int pageMode) {
        GlobalSettings.fontSize = 48;
        GlobalSettings.lineSpacing = 1.2f;
        GlobalSettings.wordSpacing = 0.8f;
        // Setting the page mode before the reader is built lets the reader pick it up; the large
        // type makes essay 0 span more than one page.
        PageTurnManager.getInstance().setPageMode(pageMode);
        return openReader(startMain(), 0);
    }

    /** A tap: the finger goes down and up at x. */
    static void tap(ReadActivity reader, float x) {
        // Both events share the point (x, 100) and come 10 ms apart, with down time 0.
        touch(reader, 0, MotionEvent.ACTION_DOWN, x, 100);
        touch(reader, 10, MotionEvent.ACTION_UP, x, 100);
    }

    /** The finger drags the text up by half the screen. */
    static void drag(ReadActivity reader) {
        // Eleven events: down at y 300, then ten moves 20 ms apart, each 20 px higher, ending at y
        // 100, followed by the up at 220 ms.
        for (int step = 0; step <= 10; step++) {
            touch(reader, step * 20, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 160, 300 - step * 20);
        }
        touch(reader, 220, MotionEvent.ACTION_UP, 160, 100);
    }

    static void touch(ReadActivity reader, long time, int action, float x, float y) {
        page(reader).dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    /** The scroll view that shows the text: readScrollView, or readColumnScrollView for vertical text. */
    static View page(ReadActivity reader) {
        // Vertical text sets readScrollView to GONE, so the column view is returned in that case.
        View lines = reader.findViewById(R.id.readScrollView);
        return lines.getVisibility() == View.VISIBLE ? lines : reader.findViewById(R.id.readColumnScrollView);
    }

    static TextView content(ReadActivity reader) {
        return (TextView) reader.findViewById(R.id.readContentTextView);
    }

    static int background(ReadActivity reader) {
        return ((ColorDrawable) reader.getWindow().getDecorView().getBackground()).getColor();
    }

    @Test
    public void essayOpensInReadingSettings() {
        // Traditional script shows in the title and text; line spacing 0.75 appears as multiplier
        // 1.75, word spacing 0.2 as letter spacing 0.2, and background 3 gives black text.
        GlobalSettings.conversionMode = ConversionMode.TWC;
        GlobalSettings.fontSize = 20;
        GlobalSettings.currentTypeface = GlobalSettings.kaitiTypeface;
        GlobalSettings.lineSpacing = 0.75f;
        GlobalSettings.wordSpacing = 0.2f;
        GlobalSettings.textBackgroundIndex = 3;
        GlobalSettings.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        ReadActivity reader = openReader(startMain(), 1);
        assertEquals("一起做飯", reader.getSupportActionBar().getTitle().toString());
        TextView text = content(reader);
        assertTrue(text.getText().toString().startsWith("週末和孩子"));
        assertTrue(text.getText().toString().contains("廚房會亂"));
        assertEquals(GlobalSettings.kaitiTypeface, text.getTypeface());
        assertEquals(20 * reader.getResources().getDisplayMetrics().density, text.getTextSize(), 0.01);
        assertEquals(1.75f, text.getLineSpacingMultiplier(), 0.001);
        assertEquals(0.2f, text.getLetterSpacing(), 0.001);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        assertEquals(GlobalSettings.backgroundColors[3], background(reader));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
    }

    @Test
    public void textStaysReadableOnDarkAndNightBackgrounds() {
        // Background 10 gives light gray text; night mode 1 overrides both, with text 0xff999999
        // on a 0xff222222 background.
        GlobalSettings.textBackgroundIndex = 10;
        assertEquals(Color.LTGRAY, content(openReader(startMain(), 0)).getCurrentTextColor());
        GlobalSettings.nightMode = 1;
        ReadActivity reader = openReader(startMain(), 0);
        assertEquals(0xff999999, content(reader).getCurrentTextColor());
        assertEquals(0xff222222, background(reader));
    }

    @Test
    public void verticalTextRunsInColumnsFromTheRight() {
        // The column content is wider than its view and opens scrolled to its right end, end =
        // content width − view width; a tap at x 300 moves one view width to the left.
        GlobalSettings.textDirection = 1;
        ReadActivity reader = openLongEssay(PageTurnManager.MODE_NONE);
        ViewGroup columns = (ViewGroup) reader.findViewById(R.id.readColumnScrollView);
        assertEquals(View.GONE, reader.findViewById(R.id.readScrollView).getVisibility());
        int end = columns.getChildAt(0).getWidth() - columns.getWidth();
        assertTrue(end > 0);
        assertEquals(end, columns.getScrollX());
        tap(reader, 300);
        assertEquals(end - columns.getWidth(), columns.getScrollX());
    }

    @Test
    public void tapsInOuterThirdsTurnPages() {
        // A tap right of two thirds scrolls one page height down, a tap left of one third scrolls
        // back to 0, and with no page mode a drag leaves the scroll unchanged.
        ReadActivity reader = openLongEssay(PageTurnManager.MODE_NONE);
        int height = page(reader).getHeight();
        tap(reader, GlobalSettings.twoThirdsScreenWidth + 1);
        assertEquals(height, page(reader).getScrollY());
        tap(reader, GlobalSettings.oneThirdScreenWidth - 1);
        assertEquals(0, page(reader).getScrollY());
        drag(reader);
        assertEquals(0, page(reader).getScrollY());
    }

    @Test
    public void middleThirdTurnsNoPage() {
        ReadActivity reader = openLongEssay(PageTurnManager.MODE_NONE);
        // The exact one-third and two-thirds widths both belong to the middle, so neither tap
        // turns a page.
        tap(reader, GlobalSettings.oneThirdScreenWidth);
        tap(reader, GlobalSettings.twoThirdsScreenWidth);
        assertEquals(0, page(reader).getScrollY());
    }

    @Test
    public void eachPageModeMovesItsOwnWay() {
        // height is read from the first reader and reused, since each reader is built with the
        // same settings; scroll mode animates, staying at 0 until idle and then reaching height,
        // and a drag scrolls it.
        ReadActivity reader = openLongEssay(PageTurnManager.MODE_SCROLL);
        int height = page(reader).getHeight();
        tap(reader, 300);
        assertEquals(0, page(reader).getScrollY());
        idle();
        assertEquals(height, page(reader).getScrollY());
        reader = openLongEssay(PageTurnManager.MODE_SCROLL);
        drag(reader);
        assertTrue(page(reader).getScrollY() > 0);

        // Cover mode scrolls at once and places the page one view width to the right, then slides
        // it back to 0 while idling.
        reader = openLongEssay(PageTurnManager.MODE_COVER);
        tap(reader, 300);
        assertEquals(height, page(reader).getScrollY());
        assertEquals(page(reader).getWidth(), page(reader).getTranslationX(), 0);
        idle();
        assertEquals(0, page(reader).getTranslationX(), 0);

        // Simulation mode turns the page to 90 degrees about Y and back to 0 while idling.
        reader = openLongEssay(PageTurnManager.MODE_SIMULATION);
        tap(reader, 300);
        assertEquals(90, page(reader).getRotationY(), 0);
        idle();
        assertEquals(0, page(reader).getRotationY(), 0);

        // Slide mode scrolls only after idling and ends with no translation left.
        reader = openLongEssay(PageTurnManager.MODE_SLIDE);
        tap(reader, 300);
        assertEquals(0, page(reader).getScrollY());
        idle();
        assertEquals(height, page(reader).getScrollY());
        assertEquals(0, page(reader).getTranslationX(), 0);
    }

    @Test
    public void readAloudSpeaksEssayInChosenVoiceAndSpeed() {
        // Voice 0 and speed 3 are saved and read back by restartApp; speed 3 gives rate 3/5 = 0.6
        // and voice 0 pitch 1.2, read back as 60 and 120.
        prefs().edit().putInt("speakerSoundIndex", 0).putInt("soundSpeed", 3).commit();
        restartApp();
        ReadActivity reader = openReader(startMain(), 0);
        shadowOf(reader).clickMenuItem(R.id.action_read_aloud);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never reports ready by itself; calling its listener with SUCCESS makes
        // the synthesizer speak the text it held as pending.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text is checked before spokenAt, whose own speak call replaces the last
        // spoken text.
        assertEquals(GlobalSettings.essayFiles.get(0).get(0), shadowOf(engine).getLastSpokenText());
        assertEquals(60, SettingsTest.spokenAt("rate"));
        assertEquals(120, SettingsTest.spokenAt("pitch"));
    }

    @Test
    public void backReturnsToListWithEssayCurrent() {
        // The main screen is paused and stopped as when the reader covers it, then restarted after
        // back finishes the reader; essay row 2, opened last, must be the activated row.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ReadActivity reader = openReader(main.get(), 2);
        main.pause().stop();
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        main.restart().resume();
        idle();
        assertTrue(main.get().essayNameListView.getChildAt(2).isActivated());
        assertFalse(main.get().essayNameListView.getChildAt(0).isActivated());
    }
}
