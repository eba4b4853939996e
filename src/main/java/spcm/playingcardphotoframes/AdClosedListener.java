/*
 * When an ad is closed, asks Act_Slash to load another through loadAd.
 */
package spcm.playingcardphotoframes;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener
{
	final Act_Slash activity;
	
	AdClosedListener(Act_Slash activity)
	{
		super();
		this.activity = activity;
	}
	public void onAdClosed()
	{
		activity.loadAd();
	}
}
