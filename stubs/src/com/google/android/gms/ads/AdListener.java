// Stand-in for Google AdMob (an ad service, not rebuilt here): no ad is ever loaded.
package com.google.android.gms.ads;

/** Hears about an ad's life; override what you need. */
public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }
}
