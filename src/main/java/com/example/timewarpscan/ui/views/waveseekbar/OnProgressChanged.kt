package com.example.timewarpscan.ui.views.waveseekbar

/** Told when the waveform's progress changes (fromUser: set by a touch). */
fun interface OnProgressChanged {
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)
}
