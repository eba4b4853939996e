package spcm.playingcardphotoframes;

/**
 * Told by the editor's pickers what was chosen: a sticker, a frame, a font, a text colour or a
 * text background colour.
 */
public interface PickerListener {
    void onImageResourceChosen(int resId);

    void onFrameChanged(int frameId);

    void applyFont(Object fontPath);

    void onTextColorChosen(int color);

    void onBackgroundColorChosen(int color);
}
