/*
 * Passes the draw panel bar's position directly to the canvas as the brush stroke width.
 */
package spcm.playingcardphotoframes;

import android.widget.SeekBar;

/**
 * The draw panel's bar sets the brush width.
 */
class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Photo_in_Frame frame;

    BrushSizeSeekListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    /**
     * Finished strokes keep their own copy of the paint, so the new width applies only to the
     * stroke being drawn and to later ones.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        frame.canvasView.setBrushSize(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
