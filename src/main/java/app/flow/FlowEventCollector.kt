/*
 * Routes each value a flow emits to one destination, chosen by kind when the collector is built.
 * The target is cast to the type that kind expects, so a target of the wrong type fails only when
 * emit runs. Kind 0 forwards to a channel. Kinds 2 and 3 update a preview or sound screen. The
 * default kind stores a single value in a reference.
 */
package app.flow

import android.util.Log
import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.utils.states.FFMpegMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.core.MyTargetLog
import views.ViewUtils
import logging.ErrorLogger
import kotlinx.coroutines.channels.SendChannel

class FlowEventCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Uses kind 0: every value is sent to the channel.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 0)

    override suspend fun emit(value: Any?) {
        val emptyValue = M8.c_2.b

        when (kind) {
            // Suspends while the channel cannot accept the value, so emission waits for the
            // receiver.
            0 -> (target as SendChannel<Any?>).send(value)
            1 -> (target as K8.l_2).f(value as Unit)
            2 -> {
                val mode = value as FFMpegMode
                val previewBeforeSave = target as PreviewBeforeSave
                val lifecycle = previewBeforeSave.activity
                // With no activity attached, mode changes are ignored.
                if (lifecycle != null) {
                    try {
                        when (mode) {
                            FFMpegMode.LOADING -> {
                                previewBeforeSave.exoPlayer?.pause()
                                MyTargetLog.showLoadingDialog(
                                    lifecycle,
                                    previewBeforeSave.getString(
                                        R.string.exporting_please_wait,
                                    )
                                )
                            }

                            FFMpegMode.SUCCESS -> PreviewBeforeSave.onSaveClicked(previewBeforeSave)
                            FFMpegMode.CANCEL -> {
                                try {
                                    // The dialog is only touched while the activity is alive;
                                    // otherwise MyTargetLog.loadingDialog keeps its reference.
                                    if (!(lifecycle.isFinishing || lifecycle.isDestroyed)) {
                                        val dialog = MyTargetLog.loadingDialog
                                        if (dialog != null) {
                                            dialog.dismiss()
                                            MyTargetLog.loadingDialog = null
                                        }
                                    }
                                } catch (th2: Throwable) {
                                    Log.d("Logger", "${th2.localizedMessage}")
                                }
                            }

                            // Error handling matches cancel: the shared dialog is dismissed and
                            // cleared, and any failure is logged rather than rethrown.
                            FFMpegMode.ERROR -> {
                                try {
                                    if (!(lifecycle.isFinishing || lifecycle.isDestroyed)) {
                                        val dialog = MyTargetLog.loadingDialog
                                        if (dialog != null) {
                                            dialog.dismiss()
                                            MyTargetLog.loadingDialog = null
                                        }
                                    }
                                } catch (th: Throwable) {
                                    Log.d("Logger", "${th.localizedMessage}")

                                }
                            }

                            else -> {}
                        }
                    } catch (th: Throwable) {
                        // Exceptions that escape any mode branch are logged here instead of
                        // reaching the flow.
                        ErrorLogger.log(th, "Logger")
                    }
                }
            }

            3 -> {
                val list = value as List<*>
                // An empty list hides the search view and leaves its enabled state unchanged; a
                // non-empty list enables and shows it.
                if (list.isEmpty()) {
                    (target as SoundFragment).binding!!.searchSound.visibility = View.INVISIBLE
                } else {
                    val fragment = target as SoundFragment
                    fragment.binding!!.searchSound.isEnabled = list.isNotEmpty()
                    ViewUtils.show(fragment.binding!!.searchSound)
                }
            }

            4 -> (target as r6.E_2).c.set(value as r6.p_2)
            // A null value is replaced by the M8.c_2.b marker before being passed on.
            5 -> ((target as K8.w_2) as K8.v_2).f.l(value ?: emptyValue)
            else -> {
                val objectRefViaEventKind = target as Ref.ObjectRef<Any?>
                // Compared by identity, so any stored value other than the marker, null included,
                // counts as an earlier emission, and a second emit throws.
                if (objectRefViaEventKind.element !== emptyValue) {
                    throw IllegalArgumentException("Flow has more than one element".toString())
                }
                objectRefViaEventKind.element = value
            }
        }
    }
}
