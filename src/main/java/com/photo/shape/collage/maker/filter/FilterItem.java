package com.photo.shape.collage.maker.filter;

import android.graphics.ColorMatrix;

/**
 * One filter: the colour matrix it applies to each pixel.
 */
public class FilterItem {
    public final ColorMatrix matrix;

    public FilterItem(float[] matrix) {
        this.matrix = new ColorMatrix(matrix);
    }
}
