/*
 * Sets up the shared sticker category handler with StickerData's comic sticker list.
 */
package spcm.playingcardphotoframes;

class ComicStickerClickListener extends StickerCategoryClickListener {
    ComicStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.comicStickers);
    }
}
