package spcm.playingcardphotoframes;

/**
 * Told by FrameCanvasView when the plus of an empty slot is tapped; canvasIndex is the slot, 1-based.
 */
public interface CanvasButtonListener {
    void onSlotTapped(int sampleIndex, int canvasIndex);
}
