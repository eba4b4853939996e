package spcm.playingcardphotoframes;

import android.view.View;

/**
 * A category of the sticker dialog: shows its stickers in the grid.
 */
class StickerCategoryClickListener implements View.OnClickListener {
    final Act_Photo_in_Frame frame;
    private final int[] stickers;

    StickerCategoryClickListener(Act_Photo_in_Frame frame, int[] stickers) {
        this.frame = frame;
        this.stickers = stickers;
    }

    public void onClick(View view) {
        frame.stickerAdapter.setStickers(stickers);
    }
}
