/*
 * Drives the main screen under Robolectric, starting MainActivity from the book state the app
 * loads at start and reading its sectioned essay list, the navigation drawer's menu and the
 * toolbar title. Other tests check the intents the screen starts and the preferences it writes
 * when it stops. The header and title helpers read rows by child index, so they depend on
 * startMain having idled the looper until the list is laid out. Some tests set GlobalSettings
 * statics just before startMain, because the screen reads them when it is built.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.text.style.span.CustomTypefaceSpan;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    /**
     * Returns null when the row's section header is not VISIBLE, which marks a row that continues
     * the chapter above it, as row 1 does in the first book.
     */
    static String header(ListView list, int row) {
        TextView header = (TextView) list.getChildAt(row).findViewById(R.id.list_section_header);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.list_section_title1)).getText().toString();
    }

    /** Robolectric draws no frames: the drawer's slide is driven here, frame by frame. */
    static boolean drawerOpenAfterSlide(DrawerLayout drawer) {
        // 100 frames of 16 ms advance the looper by 1.6 s; computeScroll after each one lets the
        // drawer move a step of its slide, without which its position would not change in the
        // test.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static Menu drawerMenu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Book 0 opens by default: two chapters, the first with two essays, so row 2 starts the second
     * chapter and row 0 is the current essay.
     */
    @Test
    public void startShowsSavedBookByChapter() {
        MainActivity activity = startMain();
        assertEquals("亲子教育", activity.toolbar.getTitle().toString());
        ListView list = activity.essayNameListView;
        assertEquals("第一章 陪伴", header(list, 0));
        assertEquals("睡前的故事", title(list, 0));
        assertNull(header(list, 1));
        assertEquals("第二章 沟通", header(list, 2));
        assertEquals("先听完再说", title(list, 2));
        assertTrue(list.getChildAt(0).findViewById(R.id.list_section_title1).isActivated());
        Menu menu = drawerMenu(activity);
        // The drawer's 22 items include the book entries and the settings entry, whose titles
        // begin with two full-width spaces that the comparisons include; nav_item_0 is checked
        // because book 0 is current.
        assertEquals(22, menu.size());
        assertEquals("　　沉默的大多数", menu.getItem(20).getTitle().toString());
        assertEquals("　　设置", menu.findItem(R.id.nav_setting).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_item_0).isChecked());
    }

    @Test
    public void savedScriptShowsAfterRestart() {
        // Conversion index 1 gives the traditional-script title; restartApp reruns onCreate, so
        // the index is read back from preferences rather than kept in memory.
        prefs().edit().putInt("chineseConversionTypeIndex", 1).commit();
        restartApp();
        MainActivity activity = startMain();
        assertEquals("親子教育", activity.toolbar.getTitle().toString());
    }

    @Test
    public void startClosesEveryBookFile() {
        Object assets = RuntimeEnvironment.getApplication().getAssets();
        // The asset manager's reference count is read before onCreate runs again; an equal count
        // afterwards shows that loading every book leaves no asset open.
        int open = ReflectionHelpers.getField(assets, "mNumRefs");
        restartApp();
        assertEquals(open, (int) ReflectionHelpers.getField(assets, "mNumRefs"));
    }

    @Test
    public void pickingBookShowsItAtItsSavedEssay() {
        MainActivity activity = startMain();
        // Book 3's saved essay is set to 1 before the book is picked, so the list must select
        // essay 1 rather than the first row; the drawer is opened without animation so that the
        // pick has an open drawer to close.
        GlobalSettings.essayIndexes.set(3, 1);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        drawerMenu(activity).performIdentifierAction(R.id.nav_item_3, 0);
        idle();
        assertEquals("职场事业", activity.toolbar.getTitle().toString());
        assertEquals("第一份工作", title(activity.essayNameListView, 0));
        assertEquals(1, GlobalSettings.selectedEssayIndex);
        assertTrue(activity.essayNameListView.getChildAt(1).isActivated());
        assertFalse(drawerOpenAfterSlide(drawer));
    }

    @Test
    public void tappingEssayOpensReaderAndSavesIt() {
        MainActivity activity = startMain();
        ListView list = activity.essayNameListView;
        // Position 2 is the first essay of the second chapter; the click both starts the reader,
        // with a BookBean extra carrying the title, and stores 2 as book 0's saved essay.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("先听完再说", ((BookBean) intent.getSerializableExtra("recommendBooksBean")).title);
        assertEquals(2, (int) GlobalSettings.essayIndexes.get(0));
        assertEquals(2, GlobalSettings.selectedEssayIndex);
    }

    @Test
    public void settingsOpenFromToolbarMenuAndDrawer() {
        MainActivity activity = startMain();
        // Both the toolbar menu and the drawer's settings entry start MoreActivity, and neither
        // changes the toolbar title.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawerMenu(activity).performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("亲子教育", activity.toolbar.getTitle().toString());
    }

    @Test
    public void backClosesDrawerThenLeaves() {
        MainActivity activity = startMain();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the open drawer and leaves the activity running; the
        // second one finishes it.
        activity.onBackPressed();
        idle();
        assertFalse(drawerOpenAfterSlide(drawer));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingSavesBookAndEssaysForNextStart() {
        // A controller is kept so the activity can be paused and stopped: the stop writes
        // bookIndex 4 and a key made of the book's title followed by EssayIndex, holding 2, which
        // a restart reads back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        drawerMenu(activity).performIdentifierAction(R.id.nav_item_4, 0);
        idle();
        activity.essayNameListView.performItemClick(activity.essayNameListView.getChildAt(2), 2, 2);
        controller.pause().stop();
        assertEquals(4, prefs().getInt("bookIndex", -1));
        assertEquals(2, prefs().getInt("人生感悟EssayIndex", -1));
        restartApp();
        activity = startMain();
        assertEquals("人生感悟", activity.toolbar.getTitle().toString());
        assertEquals(2, GlobalSettings.selectedEssayIndex);
        assertTrue(activity.essayNameListView.getChildAt(2).isActivated());
    }

    @Test
    public void adapterWalksPositionsThroughSections() {
        // Book 0 has three positions in two sections; positions past the end give section -1 and a
        // null item, while getPositionForSection sends section 7 to the last section's first
        // position, 2, and -1 to 0.
        SectionedListAdapter twoChapters = startMain().adapter;
        assertEquals(3, twoChapters.getCount());
        assertEquals(0, twoChapters.getSectionForPosition(1));
        assertEquals(1, twoChapters.getSectionForPosition(2));
        assertEquals(-1, twoChapters.getSectionForPosition(3));
        assertEquals("先听完再说", twoChapters.getItemAt(2).title);
        assertNull(twoChapters.getItemAt(3));
        assertEquals(2, twoChapters.getPositionForSection(1));
        assertEquals(2, twoChapters.getPositionForSection(7));
        assertEquals(0, twoChapters.getPositionForSection(-1));
        assertTrue(twoChapters.hasMultipleSections());
        // Book 4 has a single section, so its adapter reports no multiple sections.
        GlobalSettings.bookIndex = 4;
        assertFalse(new SectionedListAdapter(startMain()).hasMultipleSections());
    }

    /**
     * Sets the three statics before the menu is built, then applies the first title's
     * CustomTypefaceSpan to a fresh TextPaint to read the size and colour the drawer entry uses.
     */
    static TextPaint drawerPaint(int fontSize, int background, int nightMode) {
        GlobalSettings.fontSize = fontSize;
        GlobalSettings.textBackgroundIndex = background;
        GlobalSettings.nightMode = nightMode;
        Spanned title = (Spanned) drawerMenu(startMain()).getItem(0).getTitle();
        TextPaint paint = new TextPaint();
        title.getSpans(0, title.length(), CustomTypefaceSpan.class)[0].updateDrawState(paint);
        return paint;
    }

    @Test
    public void drawerEntriesCapSizeAndReadOnBackground() {
        // Font size 16 draws at 16 dp but 24 is capped at 20 dp; background 0 gives black text, 9
        // light gray, and night mode 1 gives 0xff777777 on background 9.
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        TextPaint paint = drawerPaint(16, 0, 0);
        assertEquals(16 * density, paint.getTextSize(), 0.01);
        assertEquals(Color.BLACK, paint.getColor());
        paint = drawerPaint(24, 9, 0);
        assertEquals(20 * density, paint.getTextSize(), 0.01);
        assertEquals(Color.LTGRAY, paint.getColor());
        assertEquals(0xff777777, drawerPaint(16, 9, 1).getColor());
    }
}
