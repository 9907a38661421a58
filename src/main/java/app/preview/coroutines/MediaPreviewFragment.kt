/*
 * Shows a bottom-sheet preview that plays mediaFile through the injected MediaPlayerHelper and
 * drives a waveform bar from coroutines on a main-thread scope. onViewCreated starts playback,
 * launches duration loading after 100 ms, the seek-bar reset after 500 ms and sample loading at
 * once, then wires the bar's progress listener. The scope and the player are torn down in
 * onDestroyView, and pause and resume follow the fragment's lifecycle.
 */
package app.preview.coroutines

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMediaPreviewBinding
import media.MediaPlayerHelper
import preview.MediaPreviewHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.FileFilters

/**
 * Dialog fragment that plays [mediaFile] and shows it on a waveform seek bar.
 */
@AndroidEntryPoint
class MediaPreviewFragment : HiltBottomSheetBase() {
    /**
     * Assigned in onCreateView; later uses dereference it with !!, so they must run after the view
     * exists.
     */
    internal var binding: FragmentMediaPreviewBinding? = null
    @Inject
    lateinit var mediaPlayerHelper: MediaPlayerHelper

    internal val soundViewModel: SoundViewModel by activityViewModels()
    private val navController by lazy { findNavController() }
    /**
     * Cancelled in onDestroyView and not recreated in this class.
     */
    internal var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main)

    var savedPosition: Long = 0L

    /** Overlay travel in px (see MediaPreviewHelper). */
    internal val lazyDelegate: Lazy<Int> = lazy(MediaPreviewHelper(this))
    var mediaFile: File? = null

    companion object {}

    override fun getTheme(): Int = 2132083020

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val inflated = FragmentMediaPreviewBinding.inflate(layoutInflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // Cancelling first stops pending delayed jobs before the player they may use is released.
        scope?.cancel()
        mediaPlayerHelper.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start playback of the attached media file
        mediaFile?.let { file ->
            val context = binding!!.root.context
            // When no Uri can be resolved for the file, nothing plays.
            val videoUri = FileFilters.getUriForMediaFile(context, file)
            if (videoUri != null) {
                mediaPlayerHelper.play(videoUri, 0)
            }
        }

        // Once laid out, the segment markers and overlay are reset; the duration sets the bar's
        // maximum first.
        scope?.launch {
            delay(500)
            SeekBarResetJob(this@MediaPreviewFragment).invoke()
        }

        scope?.launch {
            // At 100 ms this job runs ahead of the 500 ms reset; the order comes from the delays
            // alone, not from joining jobs.
            delay(100)
            loadDuration(this@MediaPreviewFragment)
        }

        scope?.launch {
        }

        // The waveform setup may fail in native code, hence the UnsatisfiedLinkError handler
        try {
            // Errors from the sample load are caught inside the coroutine, because the outer try
            // only covers launching it and assigning the listener.
            scope?.launch {
                try {
                    SampleLoadJob(this@MediaPreviewFragment).invoke()
                } catch (e: Exception) {
                    Log.d("Logger", e.toString())
                } catch (e: UnsatisfiedLinkError) {
                    Log.d("Logger", e.toString())
                }
            }
            // Progress changes on the bar go through DelegatingListener, which is given this
            // fragment.
            binding!!.bar.onProgressChanged = DelegatingListener(this)
        } catch (e: Exception) {
            Log.d("Logger", e.toString())
        } catch (e: UnsatisfiedLinkError) {
            Log.d("Logger", e.toString())
        }

        binding!!.button.setOnClickListener {
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the fragment's visibility: paused here, resumed in onResume.
        mediaPlayerHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayerHelper.resume()
    }
}
