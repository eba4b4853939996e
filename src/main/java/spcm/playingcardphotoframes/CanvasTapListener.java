package spcm.playingcardphotoframes;

/**
 * Told by FrameCanvasView when a photo, sticker or text on the canvas is tapped.
 */
public interface CanvasTapListener {
    void onStickerTouched(Object entity, TouchPoint touchPoint, int index);
}
