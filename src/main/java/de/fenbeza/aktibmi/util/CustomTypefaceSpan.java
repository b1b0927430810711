/*
 * Both the measure pass and the draw pass go through applyCustomTypeFace, so text is laid out with
 * the same typeface and size it is drawn with. The colour is set only when drawing, because it
 * does not change the text's size.
 */
package de.fenbeza.aktibmi.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Sets typeface (when not null), text size in pixels and colour on a part of a text.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;
    private final float newSize;
    private final int newColor;

    public CustomTypefaceSpan(String family, Typeface type, float size, int color) {
        super(family);
        newType = type;
        newSize = size;
        newColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds);
        ds.setColor(newColor);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint);
    }

    /**
     * A null typeface keeps the paint's current one. The size is always applied as given, without
     * scaling.
     */
    private void applyCustomTypeFace(Paint paint) {
        if (newType != null) {
            paint.setTypeface(newType);
        }
        paint.setTextSize(newSize);
    }
}
