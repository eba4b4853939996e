/*
 * Sets up the shared sticker category handler with StickerData's extra sticker list.
 */
package spcm.playingcardphotoframes;

class ExtraStickerClickListener extends StickerCategoryClickListener {
    ExtraStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.extraStickers);
    }
}
