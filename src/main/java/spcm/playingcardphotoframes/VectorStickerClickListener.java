/*
 * A sticker category button that switches the dialog's grid to vectorStickers.
 */
package spcm.playingcardphotoframes;

class VectorStickerClickListener extends StickerCategoryClickListener {
    VectorStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.vectorStickers);
    }
}
