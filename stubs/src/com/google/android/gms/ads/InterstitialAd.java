// Stand-in for Google AdMob (an ad service, not rebuilt here): no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that is never loaded, so there is never anything to show or close. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Always false in this stub; in AdMob it turns true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** The listener is never called: an ad that is never shown is never closed. */
    public void setAdListener(AdListener adListener) {
    }
}
