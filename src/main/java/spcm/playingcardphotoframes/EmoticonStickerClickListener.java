/*
 * Sets up the shared sticker category handler with StickerData's emoticon sticker list.
 */
package spcm.playingcardphotoframes;

class EmoticonStickerClickListener extends StickerCategoryClickListener {
    EmoticonStickerClickListener(Act_Photo_in_Frame frame) {
        super(frame, StickerData.emoticonStickers);
    }
}
