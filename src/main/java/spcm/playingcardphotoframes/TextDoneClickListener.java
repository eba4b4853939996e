package spcm.playingcardphotoframes;

import android.view.View;

/**
 * The text dialog's done tool: the styled field, as it shows, goes onto the canvas as a sticker,
 * and the dialog closes.
 */
class TextDoneClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame frame;

    TextDoneClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    public void onClick(View view) {
        if (frame.textInput.getText().length() > 0) {
            frame.textInput.setCursorVisible(false);
            ImageEntity text = new ImageEntity(Act_Photo_in_Frame.captureView(frame.textInput), frame.getResources());
            text.setSticker(true);
            text.setClipEnabled(false);
            frame.canvasView.addEntity(text);
            frame.canvasView.placeSticker(frame, false, null);
            frame.canvasView.invalidate();
        }
        Act_Photo_in_Frame.hideKeyboard(frame, frame.textInput);
        frame.textDialog.dismiss();
    }
}
