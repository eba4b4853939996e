package spcm.playingcardphotoframes;

import android.view.View;

/**
 * Hides the keyboard when the editor's inline text field loses focus.
 */
class TextInputFocusListener implements View.OnFocusChangeListener {
    final Act_Photo_in_Frame frame;

    TextInputFocusListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            frame.hideTextKeyboard();
        }
    }
}
