/*
 * Pins a header view over the top of a list of sectioned rows. The header is measured and laid out
 * after the list's own pass, and it is drawn after the rows in dispatchDraw, so it covers the
 * first visible row. On every draw the adapter rebinds the header to the first visible position.
 * topSection is shared by setHeaderView and dispatchDraw, and it makes onSectionChanged fire once
 * for each change of the top section.
 */
package com.sks.demo.custom_list.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView of a PinnedSectionAdapter whose header view stays pinned at its top while the
 * adapter has more than one section. The adapter binds the header to the top row and hears when
 * the top row's section changes.
 */
public class SKSCustomListView extends ListView {
    private View headerView;
    /**
     * -1 means no section has been seen yet; setHeaderView resets it so the next draw reports the
     * top section to the new header.
     */
    private int topSection = -1;

    public SKSCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        topSection = -1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // The header stays at the top-left at its measured size and does not move with the
            // rows.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView == null || !(getAdapter() instanceof PinnedSectionAdapter)) {
            return;
        }
        PinnedSectionAdapter adapter = (PinnedSectionAdapter) getAdapter();
        // Nothing is pinned when the adapter is empty or has only one section.
        if (adapter.getCount() == 0 || !adapter.hasMultipleSections()) {
            return;
        }
        int position = getFirstVisiblePosition();
        int section = adapter.getSectionForPosition(position);
        // Scrolling within one section redraws many times but notifies only once.
        if (section != topSection) {
            topSection = section;
            adapter.onSectionChanged(section);
        }
        adapter.bindPlaceholder(headerView, position, Color.TRANSPARENT);
        drawChild(canvas, headerView, getDrawingTime());
    }
}
