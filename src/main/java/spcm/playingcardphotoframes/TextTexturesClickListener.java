package spcm.playingcardphotoframes;

import android.view.View;

/**
 * The text dialog's background tool: shows the background colours and the opacity bar; the first
 * colour opens the colour picker, the second clears the background.
 */
class TextTexturesClickListener implements View.OnClickListener {
    static final String[] colors = {"#f2f1f0", "#123123", "#ffffff", "#000000", "#f44336", "#ffeb3b", "#4caf50", "#2196f3"};
    final Act_Photo_in_Frame frame;

    TextTexturesClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onClick(View view) {
        frame.textureAdapter = new TextureAdapter(frame, colors, frame);
        frame.textColorGrid2.setAdapter(frame.textureAdapter);
        TextKeyboardClickListener.showPanel(frame, frame.textColorRow);
    }
}
