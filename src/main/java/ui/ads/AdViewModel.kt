package ui.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-wide onboarding state: whether an ad is shown, the pager page, and the ad load state. */
class AdViewModel : ViewModel() {
    val adIsShow = MutableLiveData(0)
    val currentPage = MutableLiveData(0)
    val adState = MutableLiveData<Int>()
}
