/*
 * Shows status pictures and videos from one of four fixed folders in a grid, and opens a tapped
 * item in a full-screen slider, sometimes after an interstitial ad. The constructor values are
 * saved in the arguments bundle and read back in onCreate, which then decides the folder and the
 * file filter. onViewCreated builds the adapter and starts the first scan, and onResume and
 * pull-to-refresh start further scans. Each scan runs in the background and then publishes its
 * list on the UI thread. The shared view model sets the number of grid columns.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.fragment.tabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.snackbar.Snackbar
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.ViewIds
import com.pelvavex.statusdownloader.statussaverforwhatsapp.adapter2.StatusAdapter
import com.pelvavex.statusdownloader.statussaverforwhatsapp.listener.ItemClickListener
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.MediaItem
import com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities.ActivitySlider
import com.wang.avi.AVLoadingIndicatorView
import app.ui.main.viewmodel.StatusViewModel as ViewModelMainActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

/**
 * itemType picks the filter: "Pictures", "Videos", or "all", which also switches to the
 * saved-media folders. isBusiness picks the WhatsApp Business folders.
 */
class WhatsAppStatusFragment(
    private var itemType: String = "",
    private var isBusiness: Boolean = false
) : Fragment(), ItemClickListener {
    /**
     * Holds the last finished scan and stays null until one completes. openSlider sends it to the
     * slider as-is.
     */
    private var mediaList: ArrayList<MediaItem>? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    var adapter: StatusAdapter? = null
    var interstitialAd: InterstitialAd? = null
    val viewModelMainActivity: ViewModelMainActivity by sharedViewModel()

    /**
     * True only when itemType is "all". It picks the saved folders over the live status folders
     * and is passed to both the adapter and the slider.
     */
    private var isFromSavedScreen: Boolean = false

    init {
        if (itemType == "all") {
            isFromSavedScreen = true
        }
        // the arguments come back when Android recreates the fragment (with no arguments to its constructor)
        arguments = Bundle().apply { putString("itemType", itemType); putBoolean("isBusiness", isBusiness) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The init block always writes both keys, so this assertion holds for any instance made
        // through the constructor. On recreation these values replace the empty defaults.
        itemType = requireArguments().getString("itemType")!!
        isBusiness = requireArguments().getBoolean("isBusiness")
        isFromSavedScreen = itemType == "all"
    }

    private fun openSlider(mediaItem: MediaItem) {
        val mActivity = this.activity
        if (mActivity == null)
            return
        val intentMyGallery =
            Intent(mActivity, ActivitySlider::class.java)
        // The slider gets the whole list and a start index. This works because each item's
        // position was set to its index in this same list during the scan.
        intentMyGallery.putExtra("mediaList", mediaList)
        intentMyGallery.putExtra("isFromSavedScreen", isFromSavedScreen)
        intentMyGallery.putExtra("position", mediaItem.position)
        mActivity.startActivity(intentMyGallery)
    }

    /**
     * The loader is hidden in both cases. The "no status" text is shown only when the scan found
     * nothing or the folder is missing. Every view lookup is null-safe, so a call after the view
     * is gone does nothing.
     */
    private fun updateLoadingState(hasStatuses: Boolean) {
        val view = this.view
        val avLoadingIndicatorView: AVLoadingIndicatorView? =
            view?.findViewById(ViewIds.aviLoader)
        avLoadingIndicatorView?.visibility = View.GONE
        val tvNoResults: TextView? = view?.findViewById(ViewIds.tvNoDataFound)
        when {
            hasStatuses -> tvNoResults?.visibility = View.GONE
            else -> {
                tvNoResults?.visibility = View.VISIBLE
                tvNoResults?.setText(R.string.id_no_status_awailable_text)
            }
        }
    }

    private fun loadStatuses() {
        // the scan in the background fills a list of its own, which the UI thread hands to the field when it is done
        val mediaList = ArrayList<MediaItem>()
        // Four fixed absolute paths, one for each combination of the two flags. For example,
        // isFromSavedScreen false with isBusiness true gives the WhatsApp Business .Statuses
        // folder. Each path ends in "/" because file names are appended to it directly.
        val statusDirectory: String = when {
            isFromSavedScreen -> when {
                !isBusiness -> "/storage/emulated/0/StatusDownloader/Media/WhatsApp/"
                else -> "/storage/emulated/0/StatusDownloader/Media/WhatsAppBusiness/"
            }
            else -> when {
                !isBusiness -> "/storage/emulated/0/WhatsApp/Media/.Statuses/"
                else -> "/storage/emulated/0/WhatsApp Business/Media/.Statuses/"
            }
        }
        val file = File(statusDirectory)
        if (file.exists()) {
            // listFiles can return null, for example when the path is not a readable directory.
            // That case becomes an empty array, so the scan simply yields an empty list.
            val files = file.listFiles() ?: emptyArray()
            // scan the folder in the background, then update the list on the UI thread
            doAsync {
                for (i in files.indices) {
                    val fileName = files[i].name
                    if (itemType == "Pictures" || itemType == "all") {
                        // Matching is by substring, not by the file ending. So "a.jpg" and "b.gif"
                        // both count as pictures.
                        if (fileName.contains(".jpg") || fileName.contains("gif")) {
                            val mediaItem =
                                MediaItem(mediaList.size, statusDirectory+files[i].name, false, true)
                            mediaList.add(mediaItem)
                        }
                    }
                    if (itemType == "Videos" || itemType == "all") {
                        if (fileName.contains(".mp4")) {
                            val mediaItem =
                                MediaItem(mediaList.size, statusDirectory+files[i].name, true, false)
                            mediaList.add(mediaItem)
                        }
                    }
                }
                uiThread {
                    // The new list replaces the field and is passed to the adapter together, so
                    // clicks and the slider see the same items the grid shows.
                    this@WhatsAppStatusFragment.mediaList = mediaList
                    val hasStatuses = mediaList.isNotEmpty()
                    updateLoadingState(hasStatuses)
                    adapter?.updateItems(true, mediaList)
                }
            }
        } else {
            // A missing folder is reported as the app not being installed. The message is chosen
            // by isBusiness and shown on the activity's content view.
            updateLoadingState(false)
            val message: String
            if (isBusiness) {
                message =getString(R.string.id_whatsappbussines_not_installed)
            } else {
                message = getString(R.string.id_whatsapp_not_installed)
            }
            val parentLayout = requireActivity().findViewById<View>(android.R.id.content)
            val snackBar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
            snackBar.show()
        }
        stopRefreshing()
    }

    private fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rescans every time the fragment resumes, so files that were added or removed while it
        // was hidden show up.
        loadStatuses()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_whats_app_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first interstitial is loaded here, so onItemClick has an ad ready only after that
        // load finishes.
        interstitialAd = InterstitialAd(activity, getString(R.string.fb_interstitial_ad))
        interstitialAd?.loadAd()
        recyclerView = view.findViewById(R.id.rv_status)
        swipeRefreshLayout = view.findViewById(R.id.contentView)
        swipeRefreshLayout?.setOnRefreshListener { loadStatuses() }
        recyclerView?.setHasFixedSize(true)
        val adapterNativeBannerId = getString(R.string.fb_native_ad)
        // The fragment itself is the click listener, so item taps arrive in onItemClick.
        adapter = StatusAdapter(isFromSavedScreen, adapterNativeBannerId, this)
        recyclerView?.adapter = adapter
        // Starts with three columns until the shared view model sends a column count.
        recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        loadStatuses()
        val staticColumn: LiveData<Int> = viewModelMainActivity.getStaticColumn()
        // For each non-null count, the grid is rebuilt with that many columns and the fall-down
        // layout animation is replayed. The observer is tied to the view's lifecycle, so it stops
        // when the view is destroyed.
        staticColumn.observe(viewLifecycleOwner, Observer { integerVal ->
            if (integerVal != null) {
                recyclerView?.layoutManager = GridLayoutManager(context, integerVal)
                val controller =
                    AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
                recyclerView?.layoutAnimation = controller
                adapter?.notifyDataSetChanged()
                recyclerView?.scheduleLayoutAnimation()
            }
        })
    }

    override fun onItemClick(item: Any?, position: Int) {
        if (item is MediaItem) {
            // every second click shows the loaded interstitial before opening the slider
            if (position % 2 == 0 && interstitialAd != null && interstitialAd!!.isAdLoaded) {
                interstitialAd!!.show()
                // The listener is attached after show(). Dismissing the ad loads the next one and
                // then opens the slider. An error only starts a reload, and the slider is not
                // opened for that tap.
                interstitialAd!!.setAdListener(object : InterstitialAdListener {
                    override fun onInterstitialDisplayed(
                        ad: Ad
                    ) {

                    }

                    override fun onInterstitialDismissed(
                        ad: Ad
                    ) {
                        interstitialAd?.loadAd()
                        openSlider(item)
                    }

                    override fun onError(
                        ad: Ad,
                        adError: AdError
                    ) {
                        interstitialAd?.loadAd()
                    }

                    override fun onAdLoaded(ad: Ad) {

                    }

                    override fun onAdClicked(ad: Ad) {

                    }

                    override fun onLoggingImpression(ad: Ad) {

                    }
                })
            } else {
                openSlider(item)
            }
        }

    }
}
