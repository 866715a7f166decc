package com.pelvavex.statusdownloader.statussaverforwhatsapp.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.NativeAdManager

/**
 * An ad slot in a list: binds the ad the adapter cached for its position, else loads one. A loaded ad is handed
 * to onLoaded to be cached; when none comes, onFailed drops it and the slot collapses.
 */
class NativeAdViewHolder(
    view: View,
    private val adId: String,
    private val onLoaded: (NativeAd, Int) -> Unit,
    private val onFailed: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    // the slot shown now: an ad that comes late for a slot this holder showed before leaves it alone
    private var boundPosition = -1

    fun bindAd(nativeAd: NativeAd?, position: Int) {
        // Set first, so a load started for an earlier position sees that this holder has moved on.
        boundPosition = position
        if (nativeAd != null) {
            show(nativeAd)
            return
        }
        val ad = NativeAd(itemView.context, adId)
        ad.setAdListener(object : NativeAdListener {
            override fun onAdLoaded(loaded: Ad?) {
                // Cached even when this holder has moved on, so the position shows the ad when it
                // comes back into view.
                onLoaded(ad, position)
                if (boundPosition == position) show(ad)
            }

            override fun onError(failed: Ad?, adError: AdError?) {
                onFailed(position)
                // Only the slot shown now collapses; show makes it visible again on a later bind.
                if (boundPosition == position) itemView.visibility = View.GONE
            }

            override fun onMediaDownloaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        })
        ad.loadAd()
    }

    private fun show(ad: NativeAd) {
        val layout = itemView as NativeAdLayout
        // Cleared first: a recycled holder still holds the views of the ad it showed before.
        layout.removeAllViews()
        layout.visibility = View.VISIBLE
        NativeAdManager.populateAdView(itemView.context, ad, layout)
    }
}
