package spcm.playingcardphotoframes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the editor's inline text field. Its text is read only when its Done is tapped
 * (addTextSticker), so a change needs nothing done here.
 */
class TextInputWatcher implements TextWatcher {
    final Act_Photo_in_Frame frame;

    TextInputWatcher(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
