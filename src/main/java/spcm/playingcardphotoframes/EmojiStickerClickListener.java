/*
 * Sets up the shared sticker category handler with StickerData's emoji sticker list.
 */
package spcm.playingcardphotoframes;

class EmojiStickerClickListener extends StickerCategoryClickListener {
    EmojiStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.emojiStickers);
    }
}
