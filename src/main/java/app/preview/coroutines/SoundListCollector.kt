/*
 * Serves as the FlowCollector for the sound list in two modes chosen by mode. Mode 0 takes query
 * and sound-list pairs, toggles the progress bar, placeholder and RecyclerView, and submits the
 * list, filtered by title when a query is present and always by SoundFragment.lastActionTime. Any
 * other mode takes a selected SoundModel or null: null cancels fragment.job and clears the
 * adapter's selection, while a sound starts PlaybackPollJob in a new IO scope.
 */
package app.preview.coroutines

import extensions.hide
import extensions.show
import android.util.Log
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SoundListCollector(val fragment: LocalFragment, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0    -> {
                // The cast is unchecked; mode 0 expects the pairs built by observeSounds, and any
                // other value fails with ClassCastException.
                val (query, sounds) = value as Pair<String?, List<SoundModel>>
                val binding = fragment.binding!!
                binding.progressBar.hide()
                binding.placeholder.let { placeholder ->
                    binding.rvSounds.also { rv ->
                        if (sounds.isEmpty()) {
                            // An empty list shows the progress bar that was just hidden and hides
                            // the list, unless the blank-query branch below shows the list again.
                            binding.progressBar.show()
                            rv.hide()
                        }
                        when {
                            query.isNullOrEmpty() || query.isBlank() -> {
                                placeholder.hide()
                                rv.show()
                                // Only sounds with duration at least SoundFragment.lastActionTime
                                // are submitted; search results get the same filter.
                                fragment.adapter!!.submitList(sounds.filter { it.duration.toLong() >= SoundFragment.lastActionTime })
                            }
                            else                                     -> {
                                // This is a case-insensitive substring match on the title, so the
                                // query rain matches Rainfall; when nothing matches, the
                                // placeholder replaces the list.
                                val filterList = sounds.filter { it.title.contains(query, ignoreCase = true) }
                                if (filterList.isNotEmpty()) {
                                    placeholder.hide()
                                    rv.show()
                                    fragment.adapter!!.submitList(filterList.filter { it.duration.toLong() >= SoundFragment.lastActionTime })
                                } else {
                                    placeholder.show()
                                    rv.hide()
                                }
                            }
                        }
                    }
                }
            }
            else -> if ((value as SoundModel?) == null) {
                try {
                    // The job is cancelled first to stop polling, then the previously selected row
                    // is redrawn before selectedPosition returns to -1; any exception here is only
                    // logged.
                    fragment.job.cancel()
                    fragment.adapter!!.notifyItemChanged(fragment.adapter!!.selectedPosition)
                    fragment.adapter!!.selectedPosition = -1
                } catch (e: Exception) {
                    Log.d("Logger", e.toString())
                }
            } else {
                try {
                    // Each non-null sound replaces fragment.job with a new scope before starting
                    // PlaybackPollJob.
                    fragment.job = CoroutineScope(Dispatchers.IO)
                    fragment.job.launch { PlaybackPollJob(fragment).invoke() }
                } catch (e: Exception) {
                    Log.d("Logger", e.toString())
                }
            }
        }
    }
}
