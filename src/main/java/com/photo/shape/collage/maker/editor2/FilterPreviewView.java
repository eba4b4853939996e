/*
 * An ImageView that remembers the last bitmap given to setImageBitmap, so getResultBitmap can
 * return it; that value is null until a bitmap has been set.
 */
package com.photo.shape.collage.maker.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture with the chosen filter.
 */
public class FilterPreviewView extends ImageView {
    private Bitmap result;

    public FilterPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Recorded before the super call shows the picture.
        result = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getResultBitmap() {
        return result;
    }
}
