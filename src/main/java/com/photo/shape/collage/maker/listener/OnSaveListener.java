package com.photo.shape.collage.maker.listener;

/**
 * Told where SaveBitmapTask wrote its picture.
 */
public interface OnSaveListener {
    void onSaved(String path);
}
