/*
 * On click, builds a fresh FilterAdapter over the editor's font paths and stores it on the editor.
 * It then shows the font grid as the only panel and hides the keyboard.
 */
package spcm.playingcardphotoframes;

import android.view.View;

/**
 * The text dialog's font tool: shows the fonts.
 */
class TextTypefaceClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame frame;

    TextTypefaceClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onClick(View view) {
        frame.filterAdapter = new FilterAdapter(frame, frame.fontPaths, frame);
        frame.textGridView.setAdapter(frame.filterAdapter);
        TextKeyboardClickListener.showPanel(frame, frame.textGridView);
    }
}
