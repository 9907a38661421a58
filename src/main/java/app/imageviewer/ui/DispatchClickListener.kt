/*
 * Routes a click to one of five behaviours picked by kind, casting first and second to the types
 * that behaviour expects. The casts run only at click time, so a kind given the wrong arguments
 * fails with ClassCastException on the first click, not at construction. Kinds 0 to 3 are matched
 * directly and any other value takes the else branch.
 */
package app.imageviewer.ui

import adchoices.AdChoicesOption
import ads.banner.ActionAdView
import ads.banner.AnimatedViewHolder
import ads.banner.OptionsPopupView
import ads.banner.ViewClickCallback
import app.core.MyTargetLog
import extensions.show
import media.isVideo
import android.view.View
import com.inmobi.media.W6_2
import com.inmobi.media.x7_2
import java.io.File

class DispatchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = first as VideoViewHolder
                val file = second as File
                // Pauses only when something is playing and the bound file is a video, then shows
                // the play button so playback can be resumed.
                if (holder.videoView.isPlaying && file.isVideo) {
                    holder.videoView.pause()
                    val icon = holder.binding.playBtn
                    icon.show()
                }
            }
            1 -> x7_2.a(
                (first as x7_2),
                (second as W6_2),
                v
            )
            2 -> {
                val zoneView = first as OptionsPopupView
                val zoneItem = second as AdChoicesOption
                val listener = zoneView.listenerRef.get()
                // When the reference yields null, the click is dropped and only logged.
                if (listener == null) {
                    MyTargetLog.logDebug(
                        null,
                        "AdChoicesOptionsView: listener is null, can't call on action click."
                    )
                } else {
                    listener.onActionClicked(zoneItem)
                }
            }
            3 -> {
                val adView = first as ActionAdView
                (second as ViewClickCallback).onViewAction(
                    v,
                    when (v) {
                        // A click on the action view reports 2 and any other view reports 1; the
                        // else branch applies the same rule to an AnimatedViewHolder.
                        adView.actionView -> 2
                        else -> 1
                    }
                )
            }
            else -> {
                val adHolder = first as AnimatedViewHolder
                (second as ViewClickCallback).onViewAction(
                    v,
                    when (v) {
                        adHolder.actionView -> 2
                        else -> 1
                    }
                )
            }

        }
    }

}
