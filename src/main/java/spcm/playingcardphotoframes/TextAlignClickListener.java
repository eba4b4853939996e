package spcm.playingcardphotoframes;

import android.view.Gravity;
import android.view.View;

/**
 * The text dialog's align tool: steps the text from centred to left to right and back.
 */
class TextAlignClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame frame;

    TextAlignClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onClick(View view) {
        int horizontal = frame.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            frame.textInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (horizontal == Gravity.LEFT) {
            frame.textInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            frame.textInput.setGravity(Gravity.CENTER);
        }
    }
}
