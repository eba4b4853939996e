package spcm.playingcardphotoframes;

import android.content.Context;

/**
 * A grid of text background colours: "#f2f1f0" is the picker's cell, "#123123" clears the
 * background. A tap tells the listener the colour.
 */
public class TextureAdapter extends ToolAdapter {

    public TextureAdapter(Context context, String[] colors, PickerListener listener) {
        super(context, colors, listener);
    }

    @Override
    void choose(int color) {
        listener.onBackgroundColorChosen(color);
    }

    @Override
    String label(String color) {
        return color.equals("#f2f1f0") ? "+" : color.equals("#123123") ? "None" : "";
    }
}
