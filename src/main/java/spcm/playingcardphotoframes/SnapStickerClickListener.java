/*
 * A sticker category button that switches the dialog's grid to snapStickers.
 */
package spcm.playingcardphotoframes;

class SnapStickerClickListener extends StickerCategoryClickListener {
    SnapStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.snapStickers);
    }
}
