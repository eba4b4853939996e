/*
 * Receives the colour picker's answer for the text colour. OK sets it on the editor's text field
 * and stores nothing else; cancel changes nothing.
 */
package spcm.playingcardphotoframes;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picked for the text dialog's text.
 */
class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Act_Photo_in_Frame frame;

    TextColorPickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        frame.textInput.setTextColor(color);
    }
}
