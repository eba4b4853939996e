/*
 * Sets up the shared sticker category handler with StickerData's body sticker list.
 */
package spcm.playingcardphotoframes;

class BodyStickerClickListener extends StickerCategoryClickListener {
    BodyStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.bodyStickers);
    }
}
