package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The issues chosen on the feedback sheet. */
class FeedbackSheetViewModel : ViewModel() {
    val selectedSuggestions = MutableLiveData<MutableList<String>?>()

    fun clearSelection() {
        selectedSuggestions.value = null
    }
}
