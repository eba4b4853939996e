/*
 * Fills the layout with one ImageView per FilterItem, each rendered through the given FilterImage
 * on the calling thread and sized as a square. A click on a view passes that filter's index in the
 * filters array to the listener.
 */
package com.photo.shape.collage.maker.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.photo.shape.collage.maker.filter.FilterItem;

import java.util.ArrayList;

/**
 * A row with a thumbnail of each filter; a tap tells the listener which one.
 */
public class FilterThumbView extends LinearLayout {
    /**
     * Read at tap time, so it may be set before or after the thumbnails are built; with none set,
     * a tap does nothing.
     */
    private OnItemLockedListener listener;

    public FilterThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemLockedListener(OnItemLockedListener listener) {
        this.listener = listener;
    }

    // Each thumbnail is made with thumbFilter; the filter screen hands no ready-made thumbs.
    public void setFilterItems(Context context, FilterImage thumbFilter, Bitmap thumb, Object unused,
                               ArrayList<Bitmap> thumbs, Point screenSize, FilterItem[] filters) {
        // Clears the earlier thumbnails so that repeated calls do not stack them.
        removeAllViews();
        // Each cell is a square a fifth of the screen width, for example 216 px on a 1080 px wide
        // screen.
        int size = screenSize.x / 5;
        for (int i = 0; i < filters.length; i++) {
            ImageView view = new ImageView(context);
            view.setImageBitmap(thumbFilter.apply(filters[i]));
            view.setPadding(4, 4, 4, 4);
            // The index is copied on each pass so that every click reports its own filter's
            // position.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemLocked(position);
                    }
                }
            });
            addView(view, new LayoutParams(size, size));
        }
    }
}
