package app.preview.coroutines

import com.example.timewarpscan.ui.views.waveseekbar.OnProgressChanged
import com.example.timewarpscan.ui.views.waveseekbar.WaveformSeekBar

/**
 * The sound-trim sheet's waveform listener. The seek bar's touch tasks (app/selvanix/tasks) read
 * [delegate] and start TimelineUpdateJob for it after storing the new progress, so a progress
 * report needs no further work here.
 */
class DelegatingListener(@JvmField val delegate: MediaPreviewFragment) : OnProgressChanged {
    override fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean) {}
}
