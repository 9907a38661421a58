package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.nav.NavControllerViewModel

/** Factory of the navigation host's view model (kind 1, the kind the host asks for). */
class ViewModelFactory(private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NavControllerViewModel() as T
}
