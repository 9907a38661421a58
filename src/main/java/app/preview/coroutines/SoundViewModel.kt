package app.preview.coroutines

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.example.timewarpscan.models.SoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel backing the sound picker.
 */
class SoundViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Songs starts empty, so collectors render an empty list before any scan finishes.
     */
    val songs = MutableStateFlow<List<SoundModel>>(arrayListOf())
    @JvmField val selectedSound = MutableStateFlow<SoundModel?>(null)

    val loading = MutableLiveData<Boolean>(false)
    @JvmField val pendingPath = MutableStateFlow<String?>(null)
    /** Start of the chosen sound segment in ms (written by the sound-trim sheet, read by the editor). */
    val durationMs = MutableStateFlow(0L)

    /** The scanned list and the search text under the names the list helpers use. */
    val soundList get() = songs
    val searchQuery get() = pendingPath

    /**
     * The list the sound page shows: every scanned sound while the search text is blank, else the
     * sounds whose title holds it (any case), as SoundListCollector filters them.
     */
    val sounds: LiveData<List<SoundModel>> = songs.combine(pendingPath) { list, query ->
        if (query.isNullOrBlank()) list else list.filter { it.title.contains(query, ignoreCase = true) }
    }.asLiveData()

    /** The selected sound, for the sound page (null = nothing selected). */
    val clickListener = MutableLiveData<SoundModel?>()

    /** Scans the device's music (MediaSoundScanner) into songs. */
    suspend fun refreshLocalSounds() {
        MediaSoundScanner(this).scan()
    }

    /** Local sounds come from the device; the tree has no remote sound list. */
    suspend fun fetchLocalAndRemoteVideos(context: Context) {
        withContext(Dispatchers.IO) { refreshLocalSounds() }
    }

    fun setSound(sound: SoundModel?) = selectSound(sound)

    fun clearSelectionDirectly(sound: SoundModel?) {
        selectedSound.value = sound
        clickListener.value = sound
    }

    /**
     * StateFlow drops a value equal to the current one, so requesting the same name twice notifies
     * collectors only once.
     */
    fun requestSounds(name: String?) {
        viewModelScope.launch {
            pendingPath.emit(name)
        }
    }

    /**
     * Re-selecting a sound equal to the current selection emits nothing new.
     */
    fun selectSound(sound: SoundModel?) {
        clickListener.value = sound
        viewModelScope.launch {
            selectedSound.emit(sound)
        }
    }
}
