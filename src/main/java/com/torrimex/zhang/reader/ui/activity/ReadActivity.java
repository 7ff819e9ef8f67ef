/*
 * Opens one essay for reading. The title comes from the BookBean extra and the text from the
 * current book's essay list, both converted to the chosen script, and the colours follow the
 * background setting or night mode. With textDirection 1, ColumnTextView draws the text in columns
 * inside the horizontal scroll view; otherwise the layout's TextView shows it inside the vertical
 * one. Taps on the visible scroll view turn it through the shared PageTurnManager.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chinese.converter.core.util.ChineseConverter;
import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.torrimex.zhang.ishareyouenjoy.GlobalSettings;
import com.torrimex.zhang.ishareyouenjoy.R;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.page.turn.PageTurnManager;

/**
 * Shows the essay at GlobalSettings.selectedEssayIndex of the current book in the reading
 * settings. A tap in the left third of the screen turns back a page, in the right third forward.
 */
public class ReadActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * The converted essay; it is both shown and spoken by read aloud.
     */
    String text;
    View page;
    float downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        setRequestedOrientation(GlobalSettings.screenOrientation);
        // The extra is required: without it bookBean is null and reading its title throws.
        BookBean bookBean = (BookBean) getIntent().getSerializableExtra("recommendBooksBean");

        TitleToolbar toolbar = (TitleToolbar) findViewById(R.id.readToolbar);
        toolbar.setTitle(ChineseConverter.convert(bookBean.title, GlobalSettings.conversionMode, getApplicationContext()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);

        text = ChineseConverter.convert(GlobalSettings.currentEssayFiles.get(GlobalSettings.selectedEssayIndex),
                GlobalSettings.conversionMode, getApplicationContext());
        // Dark backgrounds (above index 8) take light text, as in the main screen's drawer.
        int background = GlobalSettings.backgroundColors[GlobalSettings.textBackgroundIndex];
        // Index 9 and above take light grey text; indexes 0 to 8 take black.
        int color = GlobalSettings.textBackgroundIndex > 8 ? Color.LTGRAY : Color.BLACK;
        int barColor = GlobalSettings.themeColor;
        // Night mode overrides the background, text and bar colours together.
        if (GlobalSettings.nightMode == 1) {
            background = 0xFF222222;
            color = 0xFF999999;
            barColor = 0xFF222222;
        }
        toolbar.setBackgroundColor(barColor);
        // The colour is set on the decor view so the whole window behind the scroll views takes
        // it.
        getWindow().getDecorView().setBackgroundColor(background);

        ScrollView scrollView = (ScrollView) findViewById(R.id.readScrollView);
        HorizontalScrollView columnScrollView = (HorizontalScrollView) findViewById(R.id.readColumnScrollView);
        if (GlobalSettings.textDirection == 1) {
            ColumnTextView columnTextView = new ColumnTextView(this, text, color);
            columnScrollView.addView(columnTextView);
            scrollView.setVisibility(View.GONE);
            page = columnScrollView;
        } else {
            TextView contentTextView = (TextView) findViewById(R.id.readContentTextView);
            contentTextView.setText(text);
            contentTextView.setTypeface(GlobalSettings.currentTypeface);
            // The size is in dp, matching ColumnTextView, which scales the same value by density.
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, GlobalSettings.fontSize);
            contentTextView.setTextColor(color);
            contentTextView.setLineSpacing(0, 1 + GlobalSettings.lineSpacing);
            // setLetterSpacing exists from API 21 on, so older devices show no extra word spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                contentTextView.setLetterSpacing(GlobalSettings.wordSpacing);
            }
            columnScrollView.setVisibility(View.GONE);
            page = scrollView;
        }
        page.setOnTouchListener(this);
    }

    /**
     * A tap is a touch that ends where it began. Only the scrolling page mode lets a drag move the
     * text; in the others the page moves by taps alone.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(this).getScaledTouchSlop();
            // Both axes must stay within the touch slop, so a drag never counts as a tap; raw
            // screen coordinates stay fixed while the page scrolls or slides.
            if (Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
                if (event.getRawX() < GlobalSettings.oneThirdScreenWidth) {
                    // alongX is true only for the column view.
                    PageTurnManager.getInstance().turnPage(page, false, page instanceof HorizontalScrollView);
                } else if (event.getRawX() > GlobalSettings.twoThirdsScreenWidth) {
                    PageTurnManager.getInstance().turnPage(page, true, page instanceof HorizontalScrollView);
                }
            }
        }
        // Returning true consumes the touch so the scroll view cannot be dragged; only MODE_SCROLL
        // passes the touch on.
        return PageTurnManager.getInstance().getPageMode() != PageTurnManager.MODE_SCROLL;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_read, menu);
        MenuItem item = menu.findItem(R.id.action_read_aloud);
        item.setTitle(ChineseConverter.convert(item.getTitle().toString(), GlobalSettings.conversionMode,
                getApplicationContext()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_read_aloud) {
            // Speaks the whole converted essay, not just the visible page.
            GlobalSettings.synthesizer.speak(text);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
    }

    /**
     * The text in vertical columns, each read top to bottom, the first at the right. It is as wide
     * as its columns, so its scroll view starts at its right end.
     */
    static class ColumnTextView extends View {
        final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final String text;
        final float columnWidth, charHeight, padding;
        /**
         * The number of characters per column; onMeasure sets it and onDraw reads it.
         */
        int rows = 1;

        ColumnTextView(Context context, String text, int color) {
            super(context);
            this.text = text;
            // Converts dp to pixels: fontSize 18 on a screen of density 2 gives 36.
            float size = GlobalSettings.fontSize * getResources().getDisplayMetrics().density;
            paint.setTypeface(GlobalSettings.currentTypeface);
            paint.setTextSize(size);
            paint.setColor(color);
            // In vertical text, lines become columns, so lineSpacing widens the columns and
            // wordSpacing makes each character cell taller.
            columnWidth = size * (1 + GlobalSettings.lineSpacing);
            charHeight = size * (1 + GlobalSettings.wordSpacing);
            padding = size;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // The number of rows that fit between the paddings, at least 1: height 1000, padding
            // 36 and charHeight 36 give (1000 - 72) / 36, which truncates to 25.
            rows = Math.max(1, (int) ((height - 2 * padding) / charHeight));
            // Ceiling division: 60 characters in 25 rows need 3 columns.
            int columns = (text.length() + rows - 1) / rows;
            int width = (int) (columns * columnWidth + 2 * padding);
            setMeasuredDimension(Math.max(width, MeasureSpec.getSize(widthMeasureSpec)), height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // This runs only on a size change, so ordinary layouts do not undo the reader's
            // scrolling; scrolling the parent past its end lands on its right end, where the first
            // column is.
            if (changed) {
                ((View) getParent()).scrollTo(getWidth(), 0);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < text.length(); i++) {
                String c = text.substring(i, i + 1);
                // Columns are counted from the right edge as i / rows, and each glyph is centred
                // in its column: i = 30 with 25 rows falls in column 1, the second from the right.
                float x = getWidth() - padding - (i / rows + 1) * columnWidth
                        + (columnWidth - paint.measureText(c)) / 2;
                // ascent is negative, so subtracting it puts the glyph's top at the top of its
                // row.
                float y = padding + (i % rows) * charHeight - paint.ascent();
                canvas.drawText(c, x, y, paint);
            }
        }
    }
}
