// Stand-in for Google AdMob (an ad service, not rebuilt here): no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up: there is no ad network to talk to. */
    public static void initialize(Context context, String applicationCode) {
    }
}
