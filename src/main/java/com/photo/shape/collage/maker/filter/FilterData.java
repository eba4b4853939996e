/*
 * Five 4x5 colour matrices in ColorMatrix row order, one row each for red, green, blue and alpha
 * output. The last column of each row is an offset that is added after the weighted sum of the
 * input channels.
 */
package com.photo.shape.collage.maker.filter;

/**
 * The filters the filter screen offers, in order: original, grey, sepia, invert and bright.
 */
public class FilterData {
    /**
     * For a pixel of 100,100,100 the invert rows give -100 + 255 = 155 on each channel and the
     * bright rows give 100 + 60 = 160; results outside 0 to 255 are clamped.
     */
    public static final FilterItem[] filters = {
            new FilterItem(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0}),
            new FilterItem(new float[]{0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0,
                    0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}),
            new FilterItem(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}),
            new FilterItem(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}),
            new FilterItem(new float[]{1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0}),
    };
}
