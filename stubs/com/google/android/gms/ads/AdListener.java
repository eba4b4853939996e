/*
 * Stand-in for Google Mobile Ads' AdListener, which is not served here. No ad ever loads, so
 * nothing calls these.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
