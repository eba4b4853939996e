/*
 * Sets up the shared sticker category handler with StickerData's flower sticker list.
 */
package spcm.playingcardphotoframes;

class FlowerStickerClickListener extends StickerCategoryClickListener {
    FlowerStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.flowerStickers);
    }
}
