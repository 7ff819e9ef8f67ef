// Stand-in for the text span library: a span that draws its text in the given typeface, size
// (in dip) and colour.
package com.text.style.span;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int size;
    private final int color;

    public CustomTypefaceSpan(String family, Typeface typeface, int size, int color) {
        super(family);
        this.typeface = typeface;
        this.size = size;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(size * Resources.getSystem().getDisplayMetrics().density);
    }
}
