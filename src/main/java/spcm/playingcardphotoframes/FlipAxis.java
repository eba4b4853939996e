/*
 * Two flip directions; FlipItemClickListener passes Aaadis to Act_Photo_in_Frame.flipBitmap.
 */
package spcm.playingcardphotoframes;

public enum FlipAxis {
	Ubhais, Aaadis;
}
