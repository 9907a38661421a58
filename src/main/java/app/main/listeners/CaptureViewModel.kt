package app.main.listeners

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.ui.shader_new.utils.LensFacing
import com.example.timewarpscan.utils.states.CaptureMode
import com.example.timewarpscan.utils.states.Timer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.example.timewarpscan.utils.states.FFMpegMode
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Both launches use viewModelScope, so saving and timer work are cancelled when the view model is
 * cleared. enabledState starts false, and true triggers navigation in BlankFragment.
 */
@HiltViewModel
class CaptureViewModel @Inject constructor(
    val appRepository: AppRepository
) : ViewModel() {

    val opMode = appRepository.currentOpMode
    @JvmField var lastBitmap: Bitmap? = null
    var lensFacing = LensFacing.FRONT
    val enabledState = MutableLiveData(false)
    var captureMode = CaptureMode.PHOTO
    @JvmField val timerState = MutableLiveData(Timer.OFF)
    var stepCount = 2


    fun saveBitmap(context: Context, bitmap: Bitmap?) {
        viewModelScope.launch(block = SaveBitmapJob(this, bitmap, context, null) as suspend CoroutineScope.() -> Unit)
    }

    fun setTimer(value: Timer) {
        viewModelScope.launch(block = ReleaseTimerJob(this, value, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Remote RESUME_FLAG, published by MainActivity on every resume. */
    val resumeFlag = MutableLiveData<Boolean>()

    // Added for the preview/editor screens: the export state and the save-with-song run.
    /** True once an export (audio merge) finished. */
    val saveState: Flow<Boolean> = opMode.map { it == FFMpegMode.SUCCESS }
    val processState: Flow<FFMpegMode> = opMode

    /** Downloads the song into [cacheDir], then merges it into the video from its start. */
    fun fetchAndSaveAudio(videoPath: String, audioUrl: String, cacheDir: File) {
        viewModelScope.launch(Dispatchers.IO) {
            appRepository.downloadAudio(audioUrl, cacheDir) { downloaded, audioPath ->
                if (downloaded && audioPath != null) addAudioToVideoJob(this@CaptureViewModel, videoPath, audioPath, 0f)
            }
        }
    }

    /** Deletes [file]; for a directory (the cache the song was downloaded to), the files directly in it. */
    fun deleteTempFiles(file: File) {
        val files = if (file.isDirectory) file.listFiles { f -> f.isFile }.orEmpty().toList() else listOf(file)
        files.forEach { viewModelScope.launch(Dispatchers.IO, block = DeleteTempFileJob(it, null) as suspend CoroutineScope.() -> Unit) }
    }

    fun updateOpState() {
        viewModelScope.launch(block = UpdateOpStateJob(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
