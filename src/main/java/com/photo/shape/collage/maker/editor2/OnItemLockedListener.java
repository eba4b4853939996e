package com.photo.shape.collage.maker.editor2;

/**
 * Told which filter thumbnail was tapped.
 */
public interface OnItemLockedListener {
    void onItemLocked(int position);
}
