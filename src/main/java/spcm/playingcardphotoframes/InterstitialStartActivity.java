/*
 * Start screen that requests an interstitial on creation and shows it as soon as it loads, as long
 * as the screen is still open. Closing that ad opens Act_Slash without finishing this screen. The
 * start button opens Act_Slash and finishes this screen.
 */
package spcm.playingcardphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialStartActivity extends Activity {
    private InterstitialAd interstitialAd;
    ImageView startButton;

    /**
     * Shows a ready ad; otherwise it requests another.
     */
    final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    final void loadInterstitial() {
        // interstitialAd is created in onCreate before the first call, so it is not null here.
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        try {
            com.google.a.a.a.a.a(true, false, InterstitialStartActivity.this);
        } catch (Exception e) {
        }
        // Interstitial Ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.int_ads));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(InterstitialStartActivity.this, Act_Slash.class);
                startActivity(intent);
            }

            @Override
            public void onAdLoaded() {
                // Once start has finished this screen, a late ad is not shown, so closing it
                // cannot open a second Act_Slash.
                if (!isFinishing()) showInterstitial();
            }
        });
        loadInterstitial();
        startButton = (ImageView) findViewById(R.id.imageview_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishing here makes isFinishing true, so onAdLoaded does not show an ad
                // afterwards.
                Intent i=new Intent(InterstitialStartActivity.this,Act_Slash.class);
                startActivity(i);
                finish();
            }
        });
    }
}
