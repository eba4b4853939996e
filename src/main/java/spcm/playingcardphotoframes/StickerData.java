/*
 * Holds the drawable ids of each sticker category as static arrays. The category buttons pass
 * these arrays to the sticker grid, and each category shown here has two stickers.
 */
package spcm.playingcardphotoframes;

/**
 * The stickers of each category of the sticker dialog; the grid opens on defaultStickers.
 */
public class StickerData {
    public static final int[] emojiStickers = {R.drawable.sticker_emoji_1, R.drawable.sticker_emoji_2};
    public static final int[] snapStickers = {R.drawable.sticker_snap_1, R.drawable.sticker_snap_2};
    public static final int[] loveStickers = {R.drawable.sticker_love_1, R.drawable.sticker_love_2};
    public static final int[] emoticonStickers = {R.drawable.sticker_emoticon_1, R.drawable.sticker_emoticon_2};
    public static final int[] foodStickers = {R.drawable.sticker_food_1, R.drawable.sticker_food_2};
    public static final int[] flowerStickers = {R.drawable.sticker_flower_1, R.drawable.sticker_flower_2};
    public static final int[] bodyStickers = {R.drawable.sticker_body_1, R.drawable.sticker_body_2};
    public static final int[] comicStickers = {R.drawable.sticker_comic_1, R.drawable.sticker_comic_2};
    public static final int[] vectorStickers = {R.drawable.sticker_vector_1, R.drawable.sticker_vector_2};
    public static final int[] extraStickers = {R.drawable.sticker_extra_1, R.drawable.sticker_extra_2};
    /**
     * This is the same array object as emojiStickers, not a copy, so the grid opens on the emoji
     * category and a write to either array shows in both.
     */
    public static final int[] defaultStickers = emojiStickers;
}
