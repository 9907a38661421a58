package app.ui.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The feedback screen's state: the option labels the user has marked. */
class ImageViewModel : ViewModel() {

    val issues = MutableLiveData<MutableList<String>>()

    fun clearIssues() {
        issues.value = mutableListOf()
    }
}
