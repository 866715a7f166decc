package app.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel

/**
 * The splash screen's view model: its ad switch and the privacy-policy answer.
 */
class MainViewModel(private val adViewModel: AdViewModel) : ViewModel() {

    fun nativeAdEnabled(): LiveData<Boolean> = adViewModel.splashScreenNative

    fun getBoolean(key: String): Boolean = adViewModel.isPrivacyPolicyAccepted(key)

    fun putBoolean(key: String, value: Boolean) {
        adViewModel.setPrivacyPolicyAccepted(key, value)
    }
}
