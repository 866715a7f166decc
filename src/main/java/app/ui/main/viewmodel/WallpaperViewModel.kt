package app.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.PixabayHit
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The wallpapers screen's view model: its ad switches and the wallpapers fetched from Pixabay.
 */
class WallpaperViewModel(private val adViewModel: AdViewModel) : ViewModel() {

    /**
     * Every hit fetched so far, in fetch order; hits are only appended, so a page fetched twice
     * shows up twice.
     */
    private val hits = ArrayList<PixabayHit>()
    private val wallpapers = MutableLiveData<ArrayList<PixabayHit>>()

    fun nativeAdEnabled(): LiveData<Boolean> = adViewModel.wallpaperInsideListNative

    fun interstitialEnabled(): LiveData<Boolean> = adViewModel.wallpaperClickInterstitial

    fun downloadInterstitialEnabled(): LiveData<Boolean> = adViewModel.wallpaperDownloadClickInterstitial

    fun setWallpaperInterstitialEnabled(): LiveData<Boolean> = adViewModel.setAsWallpaperClickInterstitial

    // Fetches one page; the returned LiveData holds every wallpaper fetched so far, so the list grows page by page.
    fun fetchWallpapers(page: Int): LiveData<ArrayList<PixabayHit>> {
        adViewModel.fetchHits(page, object : Callback<HitsResponse> {
            override fun onResponse(call: Call<HitsResponse>, response: Response<HitsResponse>) {
                response.body()?.hits?.let { hits.addAll(it) }
                // A copy is posted, so observers never hold the list that later pages keep
                // appending to.
                wallpapers.postValue(ArrayList(hits))
            }

            override fun onFailure(call: Call<HitsResponse>, t: Throwable) {
                // A failed page posts the list so far, so every fetch ends in exactly one posted
                // value.
                wallpapers.postValue(ArrayList(hits))
            }
        })
        // The same LiveData for every page; postValue delivers later on the main thread, after the
        // response.
        return wallpapers
    }
}
