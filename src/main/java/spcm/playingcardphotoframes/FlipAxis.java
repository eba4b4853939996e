/*
 * Two flip directions for Act_Photo_in_Frame.flipBitmap: Ubhais turns the picture upside down,
 * Aaadis mirrors it left to right, and is the one FlipItemClickListener passes.
 */
package spcm.playingcardphotoframes;

public enum FlipAxis {
	Ubhais, Aaadis;
}
