package app.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.pelvavex.statusdownloader.statussaverforwhatsapp.viewmodel.AdViewModel

/**
 * The status screens' view model: the drawer ad switch and the grid's column count, which MainActivity
 * toggles and every status fragment observes.
 */
class StatusViewModel(private val adViewModel: AdViewModel) : ViewModel() {

    fun getDrawerAdEnabled(): LiveData<Boolean> = adViewModel.insideDrawerNative

    /**
     * Null until a count is set; the first read of getStaticColumn's LiveData sets it to 3, as the
     * test shows.
     */
    fun getColumnCount(): Int? = adViewModel.columnCount

    fun setColumnCount(count: Int) {
        adViewModel.setColumnCount(count)
    }

    fun getStaticColumn(): LiveData<Int> = adViewModel.columnCountLiveData
}
