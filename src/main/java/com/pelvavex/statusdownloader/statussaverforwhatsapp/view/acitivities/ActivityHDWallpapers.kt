/*
 * Shows a list of wallpaper images that an injected WallpaperViewModel fetches page by page. It
 * also binds a native ad into the screen's own views and may play an interstitial ad before the
 * user views, downloads or sets a wallpaper. onCreate sets up the ad observers, the RecyclerView
 * and the scroll listener, then calls loadWallpapers. The scroll listener's onLoadMore raises the
 * shared page counter and fetches again. Tapping an item, downloading and setting a wallpaper all
 * use the one interstitialAd field: if an ad is loaded it is shown and the action runs when the ad
 * is dismissed, otherwise the action runs at once.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.ViewIds
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.EndlessScrollListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.NetworkUtils
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemMarker
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.WallpaperAdapter
import app.ui.main.viewmodel.WallpaperViewModel
import com.wang.avi.AVLoadingIndicatorView

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.android.ext.android.inject

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

class ActivityHDWallpapers : AppCompatActivity(), ItemMarker, ItemClickListener {

    /**
     * Koin resolves this lazily on first access, which happens at the first observe call in
     * onCreate.
     */
    val wallpaperViewModel: WallpaperViewModel by inject()
    var adapter: WallpaperAdapter? = null
    /**
     * Shared by the three ad observers below and by onItemClick, showAdThenDownload and
     * showAdThenSetWallpaper; it stays null until one of the enabling flags emits true.
     */
    var interstitialAd: InterstitialAd? = null
    // Picasso holds the targets it loads into only weakly: these keep them until their images come
    private var imageLoadCallback: ImageLoadCallback? = null
    private var wallpaperTarget: Target? = null
    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallpaper_list)

        // A null emission is skipped, so the adapter keeps its current native-ad setting until a
        // real Boolean arrives.
        wallpaperViewModel.nativeAdEnabled().observe(this, Observer { nativeAdsEnabled ->
            nativeAdsEnabled?.let { adapter?.setNativeAdsEnabled(it) }
        })
        // This observer and the next two each build a fresh interstitial into the same field when
        // their flag emits true, so whichever flag fires last decides the ad that is held; an
        // earlier loaded ad is dropped.
        wallpaperViewModel.interstitialEnabled().observe(this, Observer { interstitialEnabled ->
            if (interstitialEnabled) {
                interstitialAd = InterstitialAd(this, getString(R.string.fb_interstitial_ad))
                interstitialAd?.loadAd()
            }
        })
        wallpaperViewModel.downloadInterstitialEnabled().observe(this, Observer { interstitialEnabled ->
            if (interstitialEnabled) {
                interstitialAd = InterstitialAd(this, getString(R.string.fb_interstitial_ad))
                interstitialAd?.loadAd()
            }
        })
        wallpaperViewModel.setWallpaperInterstitialEnabled().observe(this, Observer { interstitialEnabled ->
            if (interstitialEnabled) {
                interstitialAd = InterstitialAd(this, getString(R.string.fb_interstitial_ad))
                interstitialAd?.loadAd()
            }
        })

        val adsUnitId = getString(R.string.fb_native_ad)
        // This native ad is separate from the adapter's, though both use the same ad unit string.
        // It is drawn into the activity's own header views by bindNativeAd once it loads.
        val nativeAd = NativeAd(this, adsUnitId)

        nativeAd.setAdListener(object : NativeAdListener {

            override fun onAdLoaded(ad: Ad?) {
                // Binding waits for a successful load; on an error nothing is bound and the ad
                // view keeps its layout visibility.
                bindNativeAd(nativeAd)
            }

            override fun onMediaDownloaded(p0: Ad?) {
                // Native ad finished downloading all assets
            }

            override fun onError(ad: Ad?, adError: AdError?) {

            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onLoggingImpression(ad: Ad?) {
                // Native ad impression
            }

        })

        // Load a new ad
        nativeAd.loadAd()

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        if (supportActionBar != null) {
            val actionBar = supportActionBar
            actionBar?.setTitle(getString(R.string.wallpapers))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }

        // Each lookup is null-safe, so a layout without rvWallpapers skips the setup quietly
        // rather than crashing.
        findViewById<RecyclerView>(ViewIds.rvWallpapers)?.let {
            it.layoutManager = LinearLayoutManager(this)
        }

        findViewById<RecyclerView>(ViewIds.rvWallpapers)?.let {
            it.itemAnimator = DefaultItemAnimator()
        }

        val adUnitId = getString(R.string.fb_native_ad)
        adapter = WallpaperAdapter(adUnitId, this)

        findViewById<RecyclerView>(ViewIds.rvWallpapers)?.let {
            it.adapter = adapter
        }

        findViewById<RecyclerView>(ViewIds.rvWallpapers)?.let {
            // endOfListCallback is declared below onCreate, but Kotlin runs property initializers
            // when the activity is constructed, so it is already set before the framework calls
            // onCreate.
            it.addOnScrollListener(endOfListCallback)
        }
        loadWallpapers()
        // Refresh reuses the current page value rather than resetting it, and each press adds one
        // more observer on what fetchWallpapers returns.
        findViewById<Button>(ViewIds.btnRefresh).setOnClickListener {
            loadWallpapers()
        }
    }

    /**
     * Page number shared by loadWallpapers and onLoadMore. It starts at 1 and onLoadMore raises it
     * before fetching, so the first scroll-triggered fetch asks for page 2, the next for page 3.
     */
    var page = 1

    private var endOfListCallback: EndlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // When offline the counter is left unchanged, so the same page is requested on the
            // next successful attempt.
            if (NetworkUtils.isNetworkAvailable(this@ActivityHDWallpapers)) {
                findViewById<AVLoadingIndicatorView>(ViewIds.progressbarBottom).visibility =
                    View.VISIBLE
                page++
                wallpaperViewModel.fetchWallpapers(page)
            } else {
                NetworkUtils.showNoInternetDialog(this@ActivityHDWallpapers)
            }
        }
    }

    // LOad wallpapers in RecyclerView using ViewModel

    private fun loadWallpapers() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById<ProgressBar>(ViewIds.progressbarCenter).visibility = View.VISIBLE
            showConnectionState(true)
            // The observer hides both spinners, shows the list and hands each emitted list to the
            // adapter, so it also runs for any later emissions from the same source.
            wallpaperViewModel.fetchWallpapers(page).observe(
                this,
                Observer<ArrayList<PixabayHit>> { imageList ->
                    findViewById<ProgressBar>(ViewIds.progressbarCenter).visibility = View.GONE
                    findViewById<AVLoadingIndicatorView>(ViewIds.progressbarBottom).visibility =
                        View.GONE
                    findViewById<RecyclerView>(ViewIds.rvWallpapers).visibility = View.VISIBLE
                    adapter?.updateItems(imageList)
                }
            )
        } else {
            showConnectionState(false)
        }
    }


    // Hide or show the no connection view on screen

    private fun showConnectionState(isConnected: Boolean) {
        // The offline branch also hides the center spinner, because an earlier online call may
        // have left it showing.
        if (isConnected) {
            findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.GONE
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            findViewById<LinearLayout>(ViewIds.noInternetContainer).visibility = View.VISIBLE
            findViewById<ProgressBar>(ViewIds.progressbarCenter).visibility = View.GONE
        }
    }


    // On Single Wallpaper Item Click

    override fun onItemClick(obj: Any?, position: Int) {
        // obj must be a PixabayHit: any other value throws ClassCastException at the cast. With an
        // ad loaded, the image opens only after the ad is dismissed; on an ad error only a reload
        // is requested.
        if (interstitialAd?.isAdLoaded == true) {
            interstitialAd?.show()
            interstitialAd?.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {

                }

                override fun onInterstitialDismissed(ad: Ad) {
                    // Reloading right after dismissal readies the shared ad for the next action.
                    interstitialAd?.loadAd()
                    showFullScreenImage(this@ActivityHDWallpapers, (obj as PixabayHit).previewUrl)
                }

                override fun onAdLoaded(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }

                override fun onAdClicked(ad: Ad) {
                }

                override fun onError(ad: Ad, adError: AdError) {
                    interstitialAd?.loadAd()
                }
            })
        } else {
            showFullScreenImage(this, (obj as PixabayHit).previewUrl)
        }
    }

    private fun showFullScreenImage(activity: Activity, url: String) {
        // The layout is inflated without a parent, then the window is stretched to match the
        // parent so the dialog covers the screen.
        val view = LayoutInflater.from(activity).inflate(R.layout.full_screen_image_dialog, null)
        val dialog = Dialog(activity, R.style.full_screen_dialog)
        dialog.setContentView(view)
        val dialogWindow = dialog.getWindow()

        dialogWindow?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val btnDownload = view.findViewById<ImageView>(ViewIds.btnDownload)
        val btnSetAsWallpaper = view.findViewById<ImageView>(ViewIds.btnSetWallpaper)
        btnDownload.isSelected = true
        val progressBar = view.findViewById<ProgressBar>(ViewIds.progressBar)
        // The spinner stays visible until ImageLoadCallback reports success or failure.
        progressBar.visibility = View.VISIBLE
        val imageView = view.findViewById<ZoomageView>(ViewIds.myZoomageView)

        btnDownload.setOnClickListener(
            WallpaperClickListener(
                this,
                activity,
                url,
                dialog
            )
        )
        // The dialog is dismissed straight away, while setWallpaper may only start later, after
        // any interstitial closes.
        btnSetAsWallpaper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showAdThenSetWallpaper(url)
                dialog.dismiss()
            }

        })

        val imageLoadingRequest = Picasso.get()
            .load(url)
            .placeholder(R.drawable.ic_wallpaper_placeholder)
            .error(R.drawable.ic_wallpaper_placeholder)
        // Each opened dialog replaces the stored callback, so only the most recent load stays
        // strongly referenced.
        imageLoadCallback = ImageLoadCallback(progressBar, imageView)
        imageLoadingRequest.into(imageLoadCallback!!)
        dialog.show()
    }

    /**
     * Picasso target for the full-screen dialog. Both outcomes hide the spinner; a failure shows
     * the error drawable, which is the placeholder set on the request.
     */
    private class ImageLoadCallback(
        private val bar: ProgressBar, private val image: ZoomageView
    ) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            bar.visibility = View.GONE
            image.setImageBitmap(bitmap)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            bar.visibility = View.GONE
            image.setImageDrawable(errorDrawable)
        }

        /**
         * Left empty, so the placeholder drawable passed here is never put on the image view.
         */
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }

    }

    /**
     * Sends download clicks back to the activity's showAdThenDownload with the URL it was built
     * with.
     */
    class WallpaperClickListener(
        private val wallpapers: ActivityHDWallpapers,
        private val activity: Activity,
        private val url: String,
        private val dialog: Dialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            wallpapers.showAdThenDownload(url)
        }
    }

    /**
     * Loads the full bitmap with Picasso and hands it to WallpaperManager. The progress dialog is
     * dismissed on success, on an IOException (after a toast) and on a load failure; being
     * cancelable, the user can close it early while loading goes on.
     */
    private fun setWallpaper(url: String) {
        val dialog = ProgressDialog(this@ActivityHDWallpapers)
        dialog.setMessage("Wallpaper is setting please wait...")
        dialog.setCancelable(true)
        dialog.show()
        val imageLoadingRequest = Picasso.get()
            .load(url)
            .placeholder(R.drawable.ic_wallpaper_placeholder)
            .error(R.drawable.ic_wallpaper_placeholder)
        // Kept in a field so the anonymous target stays strongly referenced until Picasso calls it
        // back.
        wallpaperTarget = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable) {

            }

            @SuppressLint("MissingPermission")
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                val manager = WallpaperManager.getInstance(this@ActivityHDWallpapers)
                try {
                    manager.setBitmap(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Toast.makeText(this@ActivityHDWallpapers, "Wallpaper could not be set", Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {
                dialog.dismiss()
            }

        }
        imageLoadingRequest.into(wallpaperTarget!!)
    }

    /**
     * Creates a Download folder under external storage if it is missing, then enqueues the URL
     * with the system DownloadManager. The file lands in the public Downloads directory.
     */
    fun downloadWallpaper(uRl: String) {
        val root = Environment.getExternalStorageDirectory().toString()
        val myDir = File("$root/Download")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(uRl)
        val request = DownloadManager.Request(downloadUri)
        // The two network flags are ORed into one mask, so either Wi-Fi or mobile data may be
        // used, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false).setTitle("Wallpaper")
            .setDescription("Wallpaper is downloading please wait..")
        val calendar = Calendar.getInstance()
        // The file name is the current time's Date string form followed by ".jpg", so two
        // downloads made within the same second get the same name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, calendar.time.toString() + ".jpg")
        downloadManager.enqueue(request)
    }

    /**
     * Same ad gate as onItemClick: with an ad loaded, the download starts only after dismissal,
     * and an ad error triggers a reload without a download.
     */
    override fun showAdThenDownload(url: String) {
        if (interstitialAd?.isAdLoaded == true) {
            interstitialAd?.show()
            interstitialAd?.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {

                }

                override fun onInterstitialDismissed(ad: Ad) {
                    interstitialAd?.loadAd()
                    downloadWallpaper(url)
                }

                override fun onAdLoaded(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }

                override fun onAdClicked(ad: Ad) {
                }

                override fun onError(ad: Ad, adError: AdError) {
                    interstitialAd?.loadAd()
                }
            })
        } else {
            // No interstitial ad is ready to show.
            downloadWallpaper(url)
        }
    }

    /**
     * Same pattern as showAdThenDownload, ending in setWallpaper instead of a download.
     */
    override fun showAdThenSetWallpaper(url: String) {
        if (interstitialAd?.isAdLoaded == true) {
            interstitialAd?.show()
            interstitialAd?.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad) {

                }

                override fun onInterstitialDismissed(ad: Ad) {
                    interstitialAd?.loadAd()
                    setWallpaper(url)
                }

                override fun onAdLoaded(ad: Ad) {

                }

                override fun onLoggingImpression(ad: Ad) {

                }

                override fun onAdClicked(ad: Ad) {
                }

                override fun onError(ad: Ad, adError: AdError) {
                    interstitialAd?.loadAd()
                }
            })
        } else {
            // No interstitial ad is ready to show.
            setWallpaper(url)
        }
    }

    private fun bindNativeAd(nativeAd: NativeAd?) {
        if (nativeAd == null) return

        // Unregister previously registered views of the ad
        nativeAd?.unregisterView()

        // Options View must be added
        val adOptionsView = AdOptionsView(this, nativeAd, findViewById(ViewIds.nativeAdview))
        // The container is cleared before adding, so a repeated load leaves one options view
        // rather than stacking them.
        findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).removeAllViews()
        findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).addView(adOptionsView, 0)
        // setting tittle of ad
        val tvTitle = findViewById<TextView>(ViewIds.tvAdTitle)
        // The title view shows the advertiser name, not a separate headline.
        tvTitle.text = nativeAd?.advertiserName
        // setting body of ad
        val tvAdBody = findViewById<TextView>(ViewIds.tvAdBody)
        tvAdBody.text = nativeAd?.adBodyText
        // setting call to action
        if (nativeAd?.hasCallToAction() == true) {
            findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.GONE
        }
        val tvCallToAction = findViewById<Button>(ViewIds.btnAdCallToAction)
        tvCallToAction.text = nativeAd?.adCallToAction

        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed separately below.
        val clickableViews = ArrayList<View>()

        clickableViews.add(findViewById(ViewIds.tvAdTitle))
        clickableViews.add(findViewById(ViewIds.btnAdCallToAction))

        nativeAd?.registerViewForInteraction(
            findViewById<NativeAdLayout>(ViewIds.nativeAdview),
            findViewById<MediaView>(ViewIds.ad_media),
            findViewById<CircleImageView>(ViewIds.ivAdIcon),
            clickableViews
        )

        // Show the ad
        findViewById<NativeAdLayout>(ViewIds.nativeAdview).visibility = View.VISIBLE
    }

    /**
     * Up/home closes the activity. Returning true for every item marks all menu selections as
     * handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

}
