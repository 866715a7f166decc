/*
 * Loads a Facebook Audience Network native ad into a shared static field, and later fills an
 * inflated layout with that ad's text, icon, media and ad-choices control. loadNativeAd only
 * starts the request and attaches a listener that logs each event, so readiness shows only in the
 * log or on the ad object itself. populateAdView works on whatever NativeAd it is handed. It
 * clears that ad's previous view registration, builds the view tree inside the given
 * NativeAdLayout, then registers the views so the SDK can track impressions and clicks.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {

    /**
     * Holds the most recent ad from loadNativeAd. Each call replaces it with a new, not yet loaded
     * ad, so a reference read earlier may point to a different ad than the current one.
     */
    public static NativeAd nativeAd;

    static {
        new NativeAdManager();
    }

    public static void  loadNativeAd(Context context){
        nativeAd= new NativeAd(context, "FACEBOOK_NATIVE_PLACEMENT_ID");
        // Every callback only writes to the log and none stores state or notifies the caller, so
        // after onError nativeAd still points at an ad that never loaded.
        NativeAdListener nativeAdListener= new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i("***", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.i("***", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("***", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.i("***", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.i("***", "Native ad impression logged!");
            }
        };
        // The listener is attached before loadAd so the load's callbacks reach it; loadAd returns
        // without waiting for the result.
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }


    public static void populateAdView(Context context,NativeAd nativeAd, NativeAdLayout nativeAdLayout) {

        // Unregister last ad
        nativeAd.unregisterView();
        // Setup the Native Ad View
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the layout params come from nativeAdLayout, then
        // added by hand on the next line; each call adds one more child to nativeAdLayout.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_back_dialog, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // The container is cleared first so the options view ends up as its only child, placed at
        // index 0.
        adChoicesContainer.removeAllViews();

        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // card does not shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()?View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button go in this list. Media and icon views are
        // passed to registerViewForInteraction separately, and the body, social context and
        // sponsored label are not passed at all.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIconView,
                clickableViews);
    }

}
