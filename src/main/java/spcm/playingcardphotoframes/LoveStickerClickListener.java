/*
 * A sticker category button that switches the dialog's grid to loveStickers.
 */
package spcm.playingcardphotoframes;

class LoveStickerClickListener extends StickerCategoryClickListener {
    LoveStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.loveStickers);
    }
}
