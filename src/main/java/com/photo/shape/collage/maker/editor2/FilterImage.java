/*
 * Holds a source bitmap with an output size fitted inside the given bounds, and renders filtered
 * copies at that size. The constructor fixes the size once, and each apply call draws the whole
 * source through the filter's colour matrix into a new bitmap, leaving the source as it was.
 */
package com.photo.shape.collage.maker.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import com.photo.shape.collage.maker.filter.FilterItem;

/**
 * Applies a filter to its source picture, fitted into its width and height.
 */
public class FilterImage {
    private final int width;
    private final int height;
    private final Bitmap source;

    public FilterImage(Context context, int type, int width, int height, Bitmap source) {
        // The ratio is capped at 1, so a small picture is never enlarged: a 2000x1000 source in
        // 500x500 gets min(1, 0.25, 0.5) = 0.25, an output of 500x250.
        float scale = Math.min(1f, Math.min(width / (float) source.getWidth(), height / (float) source.getHeight()));
        // Rounding a very thin source could reach 0, and a bitmap needs at least one pixel each
        // way.
        this.width = Math.max(1, Math.round(source.getWidth() * scale));
        this.height = Math.max(1, Math.round(source.getHeight() * scale));
        this.source = source;
    }

    public Bitmap apply(FilterItem filter) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.matrix));
        new Canvas(result).drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        return result;
    }
}
