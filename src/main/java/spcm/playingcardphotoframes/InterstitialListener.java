package spcm.playingcardphotoframes;

import com.google.android.gms.ads.AdListener;

/**
 * When the editor's full-screen ad is closed, asks for the next one.
 */
class InterstitialListener extends AdListener {
    final Act_Photo_in_Frame frame;

    InterstitialListener(Act_Photo_in_Frame frame) {
        this.frame = frame;
    }

    @Override
    public void onAdClosed() {
        frame.loadInterstitialAd();
    }
}
