/*
 * Receives the colour picker's answer for the text background. OK stores the colour on the editor
 * and paints the text field with it; cancel leaves both unchanged.
 */
package spcm.playingcardphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picked for the text dialog's background.
 */
class TextBackgroundPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Act_Photo_in_Frame frame;

    TextBackgroundPickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        frame.textBackgroundColor = color;
        frame.textInput.setBackgroundColor(color);
    }
}
