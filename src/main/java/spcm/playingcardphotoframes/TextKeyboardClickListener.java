package spcm.playingcardphotoframes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The text dialog's keyboard tool: closes the dialog's panels and shows the keyboard.
 */
class TextKeyboardClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame frame;

    TextKeyboardClickListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    // Shows one of the text dialog's panels (none when panel is null) and hides the keyboard.
    static void showPanel(Act_Photo_in_Frame frame, View panel) {
        for (View each : new View[]{frame.textGridView, frame.textColorGrid, frame.textColorRow}) {
            each.setVisibility(each == panel ? View.VISIBLE : View.GONE);
        }
        Act_Photo_in_Frame.hideKeyboard(frame, frame.textInput);
    }

    public void onClick(View view) {
        showPanel(frame, null);
        frame.textInput.requestFocus();
        ((InputMethodManager) frame.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(frame.textInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
