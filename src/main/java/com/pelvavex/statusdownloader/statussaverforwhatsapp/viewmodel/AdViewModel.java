/*
 * On construction, fetches and activates Firebase Remote Config, parses one JSON value with Gson
 * and posts each ad-placement flag into its own LiveData. The ad LiveData start empty and receive
 * values only when that fetch completes, so observers must cope with an initial absent value. It
 * also keeps a grid column count in LiveData and requests pages of hits through a Retrofit
 * ApiService. A privacy-policy flag is stored under a caller-given key in the injected
 * ContextService.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import app.core.base.service.ContextService;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.RemoteAdValues;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.network.ApiClient;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.network.ApiService;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

public final class AdViewModel {

    /**
     * Read again inside the completion listener, so the value it returns is the one
     * fetchAndActivate just activated.
     */
    private FirebaseRemoteConfig remoteConfig;
    private final MutableLiveData<Boolean> splashScreenNative;
    private final MutableLiveData<Boolean> splashCloseInterstitial;

    private final MutableLiveData<Boolean> insideDrawerNative;
    private final MutableLiveData<Boolean> homeScreenInsideListNative;

    private final MutableLiveData<Boolean> homeItemClickInterstitial;

    private final MutableLiveData<Boolean> wallpaperInsideListNative;
    private final MutableLiveData<Boolean> wallpaperClickInterstitial;
    private final MutableLiveData<Boolean> wallpaperDownloadClickInterstitial;

    private final MutableLiveData<Boolean> setAsWallpaperClickInterstitial;

    /**
     * Grid column count; it stays unset until setColumnCount or the first getColumnCount call
     * stores a value.
     */
    private final MutableLiveData<Integer> columnCountLiveData;
    private ContextService tinyDb;
    private ApiService apiService;

    public AdViewModel(FirebaseRemoteConfig firebaseRemoteConfig,
                       FirebaseAuth firebaseAuth,
                       FirebaseDatabase firebaseDatabase,
                       ContextService tinyDB) {
        Intrinsics.checkParameterIsNotNull(firebaseRemoteConfig, "firebaseRemoteConfig");
        Intrinsics.checkParameterIsNotNull(firebaseAuth, "firebaseAuth");
        Intrinsics.checkParameterIsNotNull(firebaseDatabase, "firebaseDatabase");
        Intrinsics.checkParameterIsNotNull(tinyDB, "tinyDB");

        // Every LiveData is created before fetchAdSettings starts, since its listener posts into
        // them.
        this.columnCountLiveData = new MutableLiveData<Integer>();
        this.splashScreenNative = new MutableLiveData<Boolean>();
        this.splashCloseInterstitial = new MutableLiveData<Boolean>();
        this.insideDrawerNative = new MutableLiveData<Boolean>();
        this.homeScreenInsideListNative = new MutableLiveData<Boolean>();
        this.homeItemClickInterstitial = new MutableLiveData<Boolean>();
        this.wallpaperInsideListNative = new MutableLiveData<Boolean>();
        this.wallpaperClickInterstitial = new MutableLiveData<Boolean>();
        this.wallpaperDownloadClickInterstitial = new MutableLiveData<Boolean>();
        this.setAsWallpaperClickInterstitial = new MutableLiveData<Boolean>();
        this.remoteConfig = firebaseRemoteConfig;
        this.tinyDb = tinyDB;
        fetchAdSettings();
        // Built through the shared ApiClient.instance; fetchHits checks it for null before use.
        this.apiService = ApiClient.instance.createService(ApiService.class);
    }

    /**
     * The listener runs whether the fetch succeeded or failed, because the task result is never
     * checked; after a failure it reads whatever value Remote Config already holds.
     */
    private final void fetchAdSettings() {
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                FirebaseRemoteConfigValue remoteConfigValue = AdViewModel.this.remoteConfig.getValue("status_saver_ad_settings");
                Intrinsics.checkExpressionValueIsNotNull(remoteConfigValue, "firebaseRemoteConfig.get…oteConfigUtil.AD_SETTING)");
                // Gson.fromJson returns null for empty input instead of throwing, so a null result
                // is handled just below.
                RemoteAdValues adValues = (new Gson()).fromJson(remoteConfigValue.asString(), RemoteAdValues.class);
                if (adValues == null) {
                    adValues = new RemoteAdValues(); // an empty value, as when nothing was ever fetched: the defaults
                }
                // postValue is used because the listener may run off the main thread; values are
                // delivered on the main thread, and if several posts to one LiveData land before
                // delivery, only the last is seen.
                AdViewModel.this.getSplashScreenNative().postValue(adValues.getSplash_screen_native());
                AdViewModel.this.getSplashCloseInterstitial().postValue(adValues.getSplash_close_interstitial());
                AdViewModel.this.getInsideDrawerNative().postValue(adValues.getInside_drawer_menu_native());
                AdViewModel.this.getHomeScreenInsideListNative().postValue(adValues.getHome_screen_inside_list_native());
                AdViewModel.this.getHomeItemClickInterstitial().postValue(adValues.getHome_screen_item_click_interstitial());
                AdViewModel.this.getWallpaperInsideListNative().postValue(adValues.getWlpaper_screen_inside_list_native());
                AdViewModel.this.getWallpaperClickInterstitial().postValue(adValues.getWalpaper_click_interstitial());
                AdViewModel.this.getWallpaperDownloadClickInterstitial().postValue(adValues.getWalpaper_downld_click_interstitial());
                AdViewModel.this.getSetAsWallpaperClickInterstitial().postValue(adValues.getSet_asWalpaper_click_interstitial());
            }
        });
    }

    /**
     * setValue must be called on the main thread; active observers of getColumnCountLiveData are
     * notified at once.
     */
    public final void setColumnCount(int columnCount) {
        columnCountLiveData.setValue(columnCount);
    }

    /**
     * Builds the query map with the key, a fixed page size of 10 and the page as its decimal
     * string; when apiService or the built call is null, nothing is sent and the callback is never
     * invoked.
     */
    public final void fetchHits(int page, Callback<HitsResponse> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "YOUR_PIXABAY_API_KEY");
        params.put("per_page", "10");
        params.put("page", String.valueOf(page));
        Call<HitsResponse> call = null;
        ApiService service = apiService;
        if (service != null)
            call = service.fetchData(params);
        // enqueue runs the request asynchronously, and the callback receives either the response
        // or the failure.
        if (call != null)
            call.enqueue(callback);
    }

    /**
     * These getters hand out the mutable LiveData themselves, so callers observe and can post to
     * the same instances that fetchAdSettings fills.
     */
    public final MutableLiveData<Boolean> getSplashScreenNative() {
        return this.splashScreenNative;
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.splashCloseInterstitial;
    }

    // On first call the column count defaults to 3 and null is returned
    public final Integer getColumnCount() {

        // If setColumnCount already stored a value, say 2, that value is returned and the default
        // 3 is not applied; like setColumnCount, this must run on the main thread.
        if (columnCountLiveData.getValue() == null) {
            columnCountLiveData.setValue(3);
        } else {
            return columnCountLiveData.getValue();
        }
        return null;
    }

    public final MutableLiveData<Boolean> getInsideDrawerNative() {
        return this.insideDrawerNative;
    }

    public final MutableLiveData<Boolean> getHomeScreenInsideListNative() {
        return this.homeScreenInsideListNative;
    }

    public final MutableLiveData<Boolean> getHomeItemClickInterstitial() {
        return this.homeItemClickInterstitial;
    }

    public final MutableLiveData<Boolean> getWallpaperInsideListNative() {
        return this.wallpaperInsideListNative;
    }

    public final MutableLiveData<Boolean> getWallpaperClickInterstitial() {
        return this.wallpaperClickInterstitial;
    }

    public final MutableLiveData<Boolean> getWallpaperDownloadClickInterstitial() {
        return this.wallpaperDownloadClickInterstitial;
    }

    public final MutableLiveData<Boolean> getSetAsWallpaperClickInterstitial() {
        return this.setAsWallpaperClickInterstitial;
    }

    public final MutableLiveData<Integer> getColumnCountLiveData() {
        return this.columnCountLiveData;
    }

    /**
     * Sets the state of the privacy policy accepted option.
     *
     * @param keyPrivacyPolicy A `String` value representing the key for the privacy policy option.
     * @param value            A `Boolean` value indicating whether the privacy policy option is accepted.
     */
    public final void setPrivacyPolicyAccepted(String keyPrivacyPolicy, boolean value) {
        Intrinsics.checkParameterIsNotNull(keyPrivacyPolicy, "keyPrivacyPolicy");
        // The key is stored as given, so isPrivacyPolicyAccepted must be called with the same key
        // to read this value back.
        tinyDb.putBoolean(keyPrivacyPolicy, value);
    }

    /**
     * Gets the state of the privacy policy accepted option.
     *
     * @param keyPrivacyPolicy A `String` value representing the key for the privacy policy option.
     * @return A `Boolean` value indicating whether the privacy policy option is accepted.
     */
    public final boolean isPrivacyPolicyAccepted(String keyPrivacyPolicy) {
        Intrinsics.checkParameterIsNotNull(keyPrivacyPolicy, "keyPrivacyPolicy");
        return tinyDb.getBoolean(keyPrivacyPolicy);
    }
}
