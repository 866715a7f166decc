package com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel;

import androidx.lifecycle.r;

import b.a.b.b.g.d_2;
import b.a.d.e_2;
import b.c.a.e.b_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills.RemoteAdValues;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.model.HitsResponse;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.network.ApiClient;
import com.pelvavex.statusdownloader.statussaverforwhatsapp.network.ApiService;

import g.z.d.i_2;

import java.util.HashMap;

public final class AdViewModel {

    private FirebaseRemoteConfig remoteConfig;
    private final r<Boolean> splashScreenNative;
    private final r<Boolean> splashCloseInterstitial;

    private final r<Boolean> insideDrawerNative;
    private final r<Boolean> homeScreenInsideListNative;

    private final r<Boolean> homeItemClickInterstitial;

    private final r<Boolean> wallpaperInsideListNative;
    private final r<Boolean> wallpaperClickInterstitial;
    private final r<Boolean> wallpaperDownloadClickInterstitial;

    private final r<Boolean> setAsWallpaperClickInterstitial;

    private final r<Integer> pageLiveData;
    private b_2 tinyDb;
    private ApiService apiService;

    public AdViewModel(FirebaseRemoteConfig firebaseRemoteConfig,
                       FirebaseAuth firebaseAuth,
                       FirebaseDatabase firebaseDatabase,
                       b_2 tinyDB) {
        i_2.b(firebaseRemoteConfig, "firebaseRemoteConfig");
        i_2.b(firebaseAuth, "firebaseAuth");
        i_2.b(firebaseDatabase, "firebaseDatabase");
        i_2.b(tinyDB, "tinyDB");

        this.pageLiveData = new r<Integer>();
        this.splashScreenNative = new r<Boolean>();
        this.splashCloseInterstitial = new r<Boolean>();
        this.insideDrawerNative = new r<Boolean>();
        this.homeScreenInsideListNative = new r<Boolean>();
        this.homeItemClickInterstitial = new r<Boolean>();
        this.wallpaperInsideListNative = new r<Boolean>();
        this.wallpaperClickInterstitial = new r<Boolean>();
        this.wallpaperDownloadClickInterstitial = new r<Boolean>();
        this.setAsWallpaperClickInterstitial = new r<Boolean>();
        this.remoteConfig = firebaseRemoteConfig;
        this.tinyDb = tinyDB;
        fetchAdSettings();
        this.apiService = ApiClient.INSTANCE.createService(ApiService.class);
    }

    private final void fetchAdSettings() {
        this.remoteConfig.c().a(new d_2<Boolean>() {
            @Override
            public final void a(b.a.b.b.g.i_2<Boolean> it) {
                i_2.b(it, "it");
                FirebaseRemoteConfigValue remoteConfigValue = AdViewModel.this.remoteConfig.a("status_saver_ad_settings");
                i_2.a(remoteConfigValue, "firebaseRemoteConfig.get…oteConfigUtil.AD_SETTING)");
                RemoteAdValues adValues = (new e_2()).a(remoteConfigValue.a(), RemoteAdValues.class);
                AdViewModel.this.getSplashScreenNative().a(adValues.getSplash_screen_native());
                AdViewModel.this.getSplashCloseInterstitial().a(adValues.getSplash_close_interstitial());
                AdViewModel.this.getInsideDrawerNative().a(adValues.getInside_drawer_menu_native());
                AdViewModel.this.getHomeScreenInsideListNative().a(adValues.getHome_screen_inside_list_native());
                AdViewModel.this.getHomeItemClickInterstitial().a(adValues.getHome_screen_item_click_interstitial());
                AdViewModel.this.getWallpaperInsideListNative().a(adValues.getWlpaper_screen_inside_list_native());
                AdViewModel.this.getWallpaperClickInterstitial().a(adValues.getWalpaper_click_interstitial());
                AdViewModel.this.getWallpaperDownloadClickInterstitial().a(adValues.getWalpaper_downld_click_interstitial());
                AdViewModel.this.getSetAsWallpaperClickInterstitial().a(adValues.getSet_asWalpaper_click_interstitial());
            }
        });
    }

    public final void setPageNumber(int page) {
        pageLiveData.b(page);
    }

    public final void fetchHits(int page, k.d_2<HitsResponse> callback) {
        i_2.b(callback, "callback");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "YOUR_PIXABAY_API_KEY");
        params.put("per_page", "10");
        params.put("page", String.valueOf(page));
        k.b_2<HitsResponse> call = null;
        ApiService service = apiService;
        if (service != null)
            call = service.fetchData(params);
        if (call != null)
            call.a(callback);
    }

    public final r<Boolean> getSplashScreenNative() {
        return this.splashScreenNative;
    }

    public final r<Boolean> getSplashCloseInterstitial() {
        return this.splashCloseInterstitial;
    }

    // On first call the page defaults to 3 and null is returned
    public final Integer getPageNumber() {

        if (pageLiveData.a() == null) {
            pageLiveData.b(3);
        } else {
            return pageLiveData.a();
        }
        return null;
    }

    public final r<Boolean> getInsideDrawerNative() {
        return this.insideDrawerNative;
    }

    public final r<Boolean> getHomeScreenInsideListNative() {
        return this.homeScreenInsideListNative;
    }

    public final r<Boolean> getHomeItemClickInterstitial() {
        return this.homeItemClickInterstitial;
    }

    public final r<Boolean> getWallpaperInsideListNative() {
        return this.wallpaperInsideListNative;
    }

    public final r<Boolean> getWallpaperClickInterstitial() {
        return this.wallpaperClickInterstitial;
    }

    public final r<Boolean> getWallpaperDownloadClickInterstitial() {
        return this.wallpaperDownloadClickInterstitial;
    }

    public final r<Boolean> getSetAsWallpaperClickInterstitial() {
        return this.setAsWallpaperClickInterstitial;
    }

    public final r<Integer> getPageLiveData() {
        return this.pageLiveData;
    }

    /**
     * Sets the state of the privacy policy accepted option.
     *
     * @param keyPrivacyPolicy A `String` value representing the key for the privacy policy option.
     * @param value            A `Boolean` value indicating whether the privacy policy option is accepted.
     */
    public final void setPrivacyPolicyAccepted(String keyPrivacyPolicy, boolean value) {
        i_2.b(keyPrivacyPolicy, "keyPrivacyPolicy");
        tinyDb.a(keyPrivacyPolicy, value);
    }

    /**
     * Gets the state of the privacy policy accepted option.
     *
     * @param keyPrivacyPolicy A `String` value representing the key for the privacy policy option.
     * @return A `Boolean` value indicating whether the privacy policy option is accepted.
     */
    public final boolean isPrivacyPolicyAccepted(String keyPrivacyPolicy) {
        i_2.b(keyPrivacyPolicy, "keyPrivacyPolicy");
        return tinyDb.c(keyPrivacyPolicy);
    }
}
