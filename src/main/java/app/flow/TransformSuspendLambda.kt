/*
 * Acts as a two-argument suspend function whose behaviour is fixed by kind: kind 0 picks the
 * preferred of two page indexes, kind 1 starts addAudioToVideoJob, and the other kinds emit a
 * stored transform's result to a collector.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadType
import app.main.listeners.addAudioToVideoJob
import app.main.listeners.CaptureViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Two-argument suspend function whose behaviour is chosen by [kind]. */
class TransformSuspendLambda(
    private val kind: Int,
    private val transform: Any?,
    private val input: Any? = null,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Maps to kind 1, with the video path stored as transform and the view model as input.
     */
    constructor(viewModel: CaptureViewModel, videoPath: String) : this(1, videoPath, viewModel)

    override suspend fun invoke(first: Any?, value: Any?): Any? = when (kind) {
        0 -> {
            val previous = first as PageIndex
            val next = value as PageIndex
            val loadType = transform as LoadType
            val nextLoadType = next.index
            val previousLoadType = previous.index
            // The higher index wins. On a tie, next wins only when shouldPrioritize agrees. For
            // example, indexes 3 and 5 give next, while 4 and 4 keep previous unless the hints
            // favour next.
            if (nextLoadType > previousLoadType ||
                (nextLoadType >= previousLoadType &&
                    FileFilters.shouldPrioritize(next.hint, previous.hint, loadType))
            ) {
                next
            } else {
                previous
            }
        }

        1 -> {
            (value as String?)?.let {
                val videoPath = transform as String
                val viewModel = input as CaptureViewModel
                // The job is launched without waiting, so Unit is returned before it runs; a null
                // value starts nothing.
                viewModel.viewModelScope.launch {
                    addAudioToVideoJob(viewModel, videoPath, it, 0.0f)
                }
            }
            Unit
        }

        2 -> {
            val collector = first as FlowCollector<Any?>
            collector.emit(
                value = (transform as suspend (Any?) -> Any?).invoke(
                    value
                )
            )
        }

        else -> {
            val collector = first as FlowCollector<Any?>
            // Only the first two elements are passed to the transform.
            value as Array<Any?>
            val transformFunction = transform as suspend (Any?, Any?) -> Any?
            collector.emit(
                value = transformFunction.invoke(
                    value[0],
                    value[1],
                )
            )
        }
    }
}
