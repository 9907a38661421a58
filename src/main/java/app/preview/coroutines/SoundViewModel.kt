package app.preview.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.timewarpscan.models.SoundModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel backing the sound picker.
 */
class SoundViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Songs starts empty, so collectors render an empty list before any scan finishes.
     */
    val songs = MutableStateFlow<List<SoundModel>>(arrayListOf())
    val selectedSound = MutableStateFlow<SoundModel?>(null)

    val loading = MutableLiveData<Boolean>(false)
    val pendingPath = MutableStateFlow<String?>(null)
    val durationMs = MutableStateFlow(0L)

    /**
     * StateFlow drops a value equal to the current one, so requesting the same name twice notifies
     * collectors only once.
     */
    fun requestSounds(name: String) {
        viewModelScope.launch {
            pendingPath.emit(name)
        }
    }

    /**
     * Re-selecting a sound equal to the current selection emits nothing new.
     */
    fun selectSound(sound: SoundModel) {
        viewModelScope.launch {
            selectedSound.emit(sound)
        }
    }
}
