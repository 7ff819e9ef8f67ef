package com.torrimex.zhang.reader.page.turn;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Turns the reader's pages in the chosen page mode. A page is one screen of the scroll view that
 * holds the text.
 */
public class PageTurnManager {
    public static final int MODE_SIMULATION = 0;
    public static final int MODE_COVER = 1;
    public static final int MODE_SLIDE = 2;
    public static final int MODE_SCROLL = 3;
    public static final int MODE_NONE = 4;
    static final int DURATION = 300;

    private static PageTurnManager instance;
    private int pageMode = MODE_SLIDE;

    public static PageTurnManager getInstance() {
        if (instance == null) {
            instance = new PageTurnManager();
        }
        return instance;
    }

    public int getPageMode() {
        return pageMode;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Moves the scroller one page forward or back. Along x, the text runs in columns from right to
     * left, so forward is leftward; otherwise forward is downward. The scroller keeps the position
     * within its text.
     */
    public void turnPage(final View scroller, boolean forward, final boolean alongX) {
        final int step = (forward ? 1 : -1) * (alongX ? -scroller.getWidth() : scroller.getHeight());
        int from = alongX ? scroller.getScrollX() : scroller.getScrollY();
        int width = scroller.getWidth();
        switch (pageMode) {
            case MODE_SCROLL:
                // the text rolls on to the next page
                ObjectAnimator.ofInt(scroller, alongX ? "scrollX" : "scrollY", from, from + step)
                        .setDuration(DURATION).start();
                break;
            case MODE_SLIDE:
                // the old page slides out to one side, then the new page slides in from the other
                scroller.animate().translationX(forward ? -width : width).setDuration(DURATION / 2)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                jump(scroller, step, alongX);
                                scroller.setTranslationX(-scroller.getTranslationX());
                                scroller.animate().translationX(0).setDuration(DURATION / 2);
                            }
                        });
                break;
            case MODE_COVER:
                // the new page slides in over the old one
                jump(scroller, step, alongX);
                scroller.setTranslationX(forward ? width : -width);
                scroller.animate().translationX(0).setDuration(DURATION);
                break;
            case MODE_SIMULATION:
                // the new page turns over like paper, hinged on its near edge
                jump(scroller, step, alongX);
                scroller.setPivotX(forward ? 0 : width);
                scroller.setRotationY(forward ? 90 : -90);
                scroller.animate().rotationY(0).setDuration(DURATION);
                break;
            default:
                jump(scroller, step, alongX);
                break;
        }
    }

    private void jump(View scroller, int step, boolean alongX) {
        scroller.scrollBy(alongX ? step : 0, alongX ? 0 : step);
    }
}
