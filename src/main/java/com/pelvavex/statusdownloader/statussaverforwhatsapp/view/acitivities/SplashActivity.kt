/*
 * Runs the splash screen. On first launch it shows the terms text and an accept button. Once
 * acceptance is stored, it shows a spinner and waits a fixed delay before opening MainActivity.
 * The delay lives in a coroutine job started by waitAWhile: onPause cancels it and onResume starts
 * it again, so the timer runs only while the activity is in the foreground. A native ad is
 * requested when the view model's flag emits true, filled into the layout by populateNativeAd, and
 * restarts the wait when it loads. An interstitial, when loaded, is shown in place of the direct
 * navigation.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.view.acitivities

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import app.ui.main.viewmodel.MainViewModel as SplashActivityViewModel

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.pelvavex.statusdownloader.statussaverforwhatsapp.NativeAdManager
import com.pelvavex.statusdownloader.statussaverforwhatsapp.R
import com.pelvavex.statusdownloader.statussaverforwhatsapp.ViewIds
import com.pelvavex.statusdownloader.statussaverforwhatsapp.utils.FileUtilsKt.getPrivacyPolicyKey
import com.wang.avi.AVLoadingIndicatorView

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {

    /**
     * Injected lazily by Koin. It stores the privacy-policy acceptance flag and exposes the
     * LiveData that turns on the native ad.
     */
    val splashViewModel: SplashActivityViewModel by inject()
    /**
     * True between onPause and onResume; the delayed coroutine reads it before navigating.
     */
    var isPaused: Boolean = false
        private set
    /**
     * The pending delay coroutine, or null before the first wait. It is cancelled on pause and
     * before each new wait.
     */
    private var waitJob: Job? = null
    /**
     * Wait length in milliseconds, so 7000 means 7 s. If the activity pauses at 5 s, the job is
     * cancelled, and resuming starts a fresh full 7 s wait rather than the remaining 2 s.
     */
    val delayMillis: Long = 7000
    var interstitialAd: InterstitialAd? = null
        private set

    /**
     * Opens MainActivity with the task-clearing flags and finishes the splash, so Back does not
     * return to it.
     */
    private fun startMainActivity() {
        val newIntent = Intent(this, MainActivity::class.java)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(newIntent)
        finish()
    }

    // After the delay, shows the interstitial if it is ready, otherwise opens the main screen.
    private fun waitAWhile() {
        // Without stored acceptance nothing is scheduled; navigation then waits for the accept
        // button in onCreate.
        val policyAccepted = this.splashViewModel.getBoolean(getPrivacyPolicyKey())
        if (policyAccepted) {
            waitJob?.cancel() // onResume waits again after onCreate: one wait at a time
            waitJob = lifecycleScope.launch {
                delay(delayMillis)
                // Skips navigation if the activity went to the background during the delay.
                if (!this@SplashActivity.isPaused) {
                    if (interstitialAd?.isLoaded == true) {
                        interstitialAd?.show()
                    } else startMainActivity()
                }
            }
        }
    }


    /**
     * Binds a loaded Facebook native ad into the splash layout, wires its click targets, and
     * animates its container into view.
     */
    private fun populateNativeAd(ad: NativeAd) {
        // Clears any earlier registration so that registerViewForInteraction below can bind this
        // ad again.
        ad.unregisterView()
        val adOptionsView = AdOptionsView(this@SplashActivity, ad, findViewById<NativeAdLayout>(ViewIds.fbNativeAdview))
        // Emptying the container first keeps repeated loads from stacking several AdChoices views.
        findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).removeAllViews()
        findViewById<LinearLayout>(ViewIds.llAdChoiceContainer).addView(adOptionsView, 0)
        findViewById<TextView>(ViewIds.tvAdTitle).text = ad.advertiserName
        findViewById<TextView>(ViewIds.tvAdBody).text = ad.adBodyText
        if (ad.hasCallToAction()) {
            findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.VISIBLE
        } else {
            findViewById<Button>(ViewIds.btnAdCallToAction).visibility = View.GONE
        }
        findViewById<Button>(ViewIds.btnAdCallToAction).text = ad.adCallToAction
        // Only the title and the call-to-action button react to clicks; the media view and the
        // icon are passed to the SDK separately.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(findViewById<TextView>(ViewIds.tvAdTitle))
        clickableViews.add(findViewById<Button>(ViewIds.btnAdCallToAction))
        ad.registerViewForInteraction(
                findViewById<NativeAdLayout>(ViewIds.fbNativeAdview),
                findViewById<MediaView>(ViewIds.ad_media),
                findViewById<CircleImageView>(ViewIds.ivAdIcon),
                clickableViews
                        )

        // The fade plus the slide from the end edge are started on the root before the visibility
        // change, so that change is what animates.
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTransition(Slide(Gravity.END))
        transition.addTarget(findViewById<NativeAdLayout>(ViewIds.fbNativeAdview))
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(ViewIds.rootSplash), transition)
        findViewById<FrameLayout>(ViewIds.fbNativeAdview).visibility = View.VISIBLE
    }

    /**
     * Switches between the waiting state, with only the spinner shown, and the consent state, with
     * the accept button and terms text shown.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            findViewById<AVLoadingIndicatorView>(ViewIds.avi).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.btnAccept).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvTermsAndConditions).visibility = View.GONE
        } else {
            findViewById<AVLoadingIndicatorView>(ViewIds.avi).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.btnAccept).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvTermsAndConditions).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        NativeAdManager.loadNativeAd(this)
        // Each true emission requests a new native ad; false does nothing.
        splashViewModel.nativeAdEnabled().observe(this, Observer<Boolean> {
            if (it) {
                val nativeAd = NativeAd(this@SplashActivity, getString(R.string.fb_native_ad))
                nativeAd.setAdListener(object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad?) {}
                    // Load errors are ignored, so the splash still proceeds on its timer without
                    // the ad.
                    override fun onError(ad: Ad?, adError: AdError?) {}
                    override fun onAdLoaded(ad: Ad?) {
                        // Restarts the delay so the ad stays on screen for a full wait after it
                        // appears.
                        this@SplashActivity.waitAWhile()
                        this@SplashActivity.populateNativeAd(nativeAd)
                    }

                    override fun onAdClicked(ad: Ad?) {}
                    override fun onLoggingImpression(ad: Ad?) {}
                })
                nativeAd.loadAd()
            }
        })

        val policyAccepted = splashViewModel.getBoolean(getPrivacyPolicyKey())
        if (policyAccepted) {
            setLoadingState(true)
            waitAWhile()
        } else {
            setLoadingState(false)
            val privacyPolicy = findViewById<TextView>(ViewIds.tvTermsAndConditions)
            // Makes the links inside the terms text respond to taps.
            privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance())
            findViewById<RelativeLayout>(ViewIds.btnAccept).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // When an interstitial is ready, acceptance is saved and navigation happens
                    // only after the ad is closed. The return keeps the direct path below from
                    // also running.
                    if (interstitialAd?.isLoaded == true) {
                        interstitialAd?.show()
                        interstitialAd?.setAdListener(object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                splashViewModel.putBoolean(getPrivacyPolicyKey(), true)
                                startMainActivity()
                            }
                        })
                        return
                    }
                    // Path taken when no interstitial is loaded: acceptance is stored first, so
                    // the next launch goes straight to the timed wait.
                    splashViewModel.putBoolean(getPrivacyPolicyKey(), true)
                    startMainActivity()
                }
            })
        }
    }

    /**
     * Cancelling here stops the delayed launch from firing while the activity is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (this.waitJob != null) {
            this.waitJob!!.cancel()
        }
        this.isPaused = true
    }

    override fun onResume() {
        super.onResume()
        this.isPaused = false
        // Restarts the full delay each time the activity returns to the foreground, including the
        // first resume after onCreate.
        waitAWhile()
    }
}
