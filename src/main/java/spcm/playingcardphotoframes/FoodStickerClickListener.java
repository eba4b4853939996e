/*
 * Sets up the shared sticker category handler with StickerData's food sticker list.
 */
package spcm.playingcardphotoframes;

class FoodStickerClickListener extends StickerCategoryClickListener {
    FoodStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.foodStickers);
    }
}
