/*
 * Routes every value collected from a flow to one of several behaviours chosen by the integer
 * kind. Some kinds update screen state or playback, and others transform the value and pass it on
 * to another collector. The owner and arg fields are cast to different types for each kind, so
 * each kind must be built with matching objects or the casts fail.
 */
package app.flow

import android.util.Log
import android.widget.Toast
import com.example.timewarpscan.data.utils.NetworkResult
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import files.FileUris
import fragments.FragmentChecks
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import com.example.timewarpscan.data.utils.NetworkResult.Error as ErrorResult
import com.example.timewarpscan.data.utils.NetworkResult.Loading as LoadingResult
import com.example.timewarpscan.data.utils.NetworkResult.Success as SuccessResult
import settings.PreferenceKeys
import settings.StoredString
import views.ViewUtils as ViewVisibility
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.SharingCommand
import paging.PageEvent

/**
 * Collector whose behaviour is chosen by [kind]; [owner] and [arg] carry
 * the objects each kind works on.
 */
class ResultCollector(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : FlowCollector<Any?> {

    /** Emits START to the collector in [arg] the first time [count] is positive. */
    suspend fun onCount(count: Int) {
        // Zero and negative counts are ignored. The BooleanRef in owner lets START go out at most
        // once per ref, so counts 0, 2, 3 send it only at 2.
        if (count > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before the suspending emit, so a call that arrives while START
                // is still being delivered does not send it again.
                started.element = true
                (arg as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        // A kind outside 0 to 6 falls through to onCount, which requires the value to be a Number.
        when (kind) {
            0 -> {
                SnapshotLoader.handle(owner as SnapshotLoader, arg as LoadTracker, value as LoadRequest)
            }
            1 -> {
                val self = owner as DataPresenter
                val callback = arg as PageCallback
                val event = value as PageEvent
                // The check keeps the event from being turned into a string unless verbose logging
                // is on for this tag.
                if (Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Collected $event", null)
                }
                // The event is handled in the presenter's context, and collection of the next
                // event waits until that handler returns.
                withContext(self.context, PageEventHandler(event, self, callback))
            }
            2 -> {
                // Switches the filter screen between error, loading and loaded states
                val fragment = owner as FilterFragment
                // A null value or any other result type matches the empty else branch, so the
                // views stay as they are.
                when (val result = value as NetworkResult<*>?) {
                    is ErrorResult -> {
                        ViewVisibility.show(fragment.getBinding().layoutError.root)
                        ViewVisibility.hide(fragment.getBinding().layoutEmpty.root)
                        ViewVisibility.hide(fragment.getBinding().rvFilters)
                        ViewVisibility.hide(fragment.getBinding().progressBar)
                        // The toast text is null when the error carries no exception.
                        Toast.makeText(
                            fragment.getBinding().root.getContext(),
                            result.error?.getLocalizedMessage(),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    LoadingResult -> {
                        ViewVisibility.show(fragment.getBinding().progressBar)
                        ViewVisibility.hide(fragment.getBinding().layoutEmpty.root)
                    }
                    is SuccessResult -> {
                        // If the fragment fails this check, the success result is dropped and the
                        // views stay as they were.
                        if (FragmentChecks.isReady(fragment)) {
                            ViewVisibility.hide(fragment.getBinding().progressBar)
                            ViewVisibility.show(fragment.getBinding().rvFilters)
                            ViewVisibility.hide(fragment.getBinding().layoutEmpty.root)
                            ViewVisibility.hide(fragment.getBinding().layoutError.root)
                            // An exception from the adapter is logged here instead of ending
                            // collection. This includes a null filterAdapter caught by the
                            // not-null assertion.
                            try {
                                fragment.filterAdapter!!.submitList(
                                    fragment.getFilterViewModel().getFilters()
                                )
                            } catch (t: Throwable) {
                                ErrorLogger.log(t, "Logger")
                            }
                        }
                    }
                    else -> {}
                }
            }
            3 -> {
                // Plays the selected sound, or stops playback when nothing is selected
                val sound = value as SoundModel?
                val fragment = owner as SoundFragment
                // A null value means nothing is selected, so playback stops and the done button is
                // hidden.
                if (sound != null) {
                    fragment.binding!!.searchSound.clearFocus()
                    fragment.binding!!.searchSound.setCursorVisible(false)
                    try {
                        val f = sound.file
                        val ctx = fragment.binding!!.root.getContext()
                        val uri = FileUris.fromFile(ctx, f)
                        // Without a uri nothing plays, but the done button below is still shown
                        // because it comes after the try block.
                        if (uri != null) {
                            fragment.mediaHelper.play(uri, 0)
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.log(t, "Logger")
                    }
                    ViewVisibility.show(fragment.binding!!.btnDone)
                } else {
                    fragment.mediaHelper.stop()
                    ViewVisibility.hide(fragment.binding!!.btnDone)
                }
            }
            4 -> {
                // Wraps the stored preference value and passes it on
                val result = (value as Preferences)[PreferenceKeys.VALUE]
                // A missing preference key gives null, and that null is wrapped as it is.
                val mapped = StoredString(result)
                (owner as FlowCollector<Any?>).emit(mapped)
            }
            5 -> {
                // Runs the action in arg on each value, then passes the value on unchanged
                val collector = owner as FlowCollector<Any?>
                val transform = arg as suspend (Any?) -> Any?
                transform(value)
                collector.emit(value)
            }
            6 -> {
                // Pairs each value with a running index kept in arg
                val downstream = owner as FlowCollector<Any?>
                val indexer = arg as Ref.IntRef
                // Post-increment gives the first value index 0. After Int.MAX_VALUE the counter
                // wraps, so the next index is Int.MIN_VALUE and the negative check throws.
                val index = indexer.element++
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                downstream.emit(IndexedValue(index, value))
            }
            else -> onCount((value as Number).toInt())
        }
    }
}
