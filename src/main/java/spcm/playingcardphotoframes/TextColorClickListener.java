package spcm.playingcardphotoframes;

import android.view.View;

/**
 * The text dialog's colour tool: shows the text colours; the last one opens the colour picker.
 */
class TextColorClickListener implements View.OnClickListener {
    static final String[] colors = {"#ffffff", "#000000", "#f44336", "#ffeb3b", "#4caf50", "#2196f3", "#9c27b0", "#123123"};
    final Act_Photo_in_Frame frame;

    TextColorClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onClick(View view) {
        frame.toolAdapter = new ToolAdapter(frame, colors, frame);
        frame.textColorGrid.setAdapter(frame.toolAdapter);
        TextKeyboardClickListener.showPanel(frame, frame.textColorGrid);
    }
}
