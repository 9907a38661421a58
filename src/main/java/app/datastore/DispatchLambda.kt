/*
 * Packs many unrelated callbacks into one function class. The kind value picks the branch, and
 * owner, argument and extra hold that branch's captured values, which are cast on each call to the
 * types the branch needs. The single parameter p1 is the value the callback receives, such as a
 * Throwable, a back-stack entry, a Boolean ad result or a channel element. The branches cover
 * channel cleanup on cancellation, navigator entry resolution, fragment view observers, paging
 * load states, native ad display, list clicks and undelivered-element handling. Only kinds 1 and 3
 * return something other than Unit.
 */
package app.datastore

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.AdConfiguration
import app.ads.NativeAdLoader
import app.filters.FilterItemViewHolder
import app.filters.FilterViewHolder
import app.flow.CombinedLoadStates
import app.flow.NoDataLayoutBinding
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.paging.LoadStates
import kotlinx.coroutines.handleCoroutineException
import logging.logError
import views.ViewUtils
import app.video.feed.TrendingVideoAdapter
import app.video.feed.VideoFeedAdapter
import app.video.feed.VideoFeedViewHolder
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlin.coroutines.CoroutineContext

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal class DispatchLambda(private val kind: Int, private val owner: Any?, private val argument: Any?, private val extra: Any?) :
    (Any?) -> Any? {

    /**
     * A kind paired with slot values of the wrong types fails with ClassCastException at the first
     * cast, since nothing checks them beforehand.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val originalLambda = owner as (Throwable?) -> Unit
                // p1 is the cancellation cause here and may be null.
                val sendJob = argument as ParallelGroup
                val extension = extra as (Any?, Throwable?) -> Unit
                // The original handler runs first, before the channel is closed and drained.
                originalLambda(p1 as Throwable?)

                // Closing with p1 as the cause stops further sends but leaves buffered elements
                // receivable for the drain below.
                sendJob.channel.close(p1)
                // Hand every element still queued to the undelivered-element callback.
                while (true) {
                    // tryReceive fails once the closed channel is empty, and getOrNull turns that
                    // failure into null, which ends the loop.
                    val item = sendJob.channel.tryReceive().getOrNull() ?: break
                    extension(item, p1)
                }
            }

            1 -> {
                // A failed cast here, or a null result from navigate, makes this branch return
                // null.
                val destination = (p1 as NavBackStackEntry).destination as? NavDestination ?: return null
                val navigator = owner as Navigator<NavDestination>
                val resolvedDestination =
                    navigator.navigate(
                        destination,
                        p1.arguments,
                        argument as NavOptions?,
                    ) ?: return null

                // The navigator kept the same destination, so the incoming entry is reused
                // unchanged.
                if (resolvedDestination == destination) {
                    return p1
                }
                val navigatorState = navigator.state
                // Otherwise a new entry is built for the resolved destination, with its default
                // arguments merged into the original entry's arguments, using the controller's
                // context, host lifecycle state and view model.
                val bundle = resolvedDestination.addInDefaultArgs(p1.arguments)
                val controller = navigatorState.controller
                return BackStackEntryFactory.create(
                    controller.context,
                    resolvedDestination,
                    bundle,
                    controller.hostLifecycleState(),
                    controller.viewModel,
                )
            }

            2 -> {
                val f = p1 as LifecycleOwner?
                val stateful = owner as NavStateHolder
                val statedPostpone = stateful.pendingOps
                val pendingPostpone = argument as Fragment
                // True when any pending operation's first element equals this fragment's tag; such
                // a fragment gets no observer here.
                val earlyEntryId = statedPostpone.any { it.first == pendingPostpone.tag }
                // The observer is attached only when p1 is non-null, no pending op matches the
                // tag, and the fragment's view lifecycle has reached at least CREATED.
                if (f != null && !earlyEntryId) {
                    val fragment = argument as Fragment
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // The observer is built from the back-stack entry held in extra.
                        lifecycle.addObserver(stateful.fragmentViewObserver(extra as NavBackStackEntry))
                    }
                }
            }

            3 -> {
                // Combines the previous combined states from p1 with the two LoadStates held in
                // argument and extra, and returns whatever computeNewState builds.
                return (owner as ValueCallback<*>).computeNewState(
                    p1 as CombinedLoadStates?,
                    argument as LoadStates,
                    extra as LoadStates?,
                )
            }

            4 -> {
                (owner as (Boolean) -> Unit)(p1 as Boolean)

                // The owner callback sees the result first. Only on false is the shared loading
                // flag cleared, the pending ad dropped and the ad container set to GONE.
                if (!p1) {
                    NativeAdLoader.isAdLoading = false
                    (argument as NativeAdLoader).pendingAd = null
                    (extra as AdConfiguration).container.visibility = View.GONE
                }
            }

            5 -> {
                val adapter = argument as TrendingVideoAdapter
                val data = extra as TrendingVideoData
                // A null filter or filter name falls back to the literal name Deform. Any
                // exception is logged under the tag Logger and swallowed, so it never leaves this
                // callback.
                try {
                    adapter.onItemAction(
                        data.filter?.name ?: "Deform",
                        data.song
                    )
                } catch (e: Throwable) {
                    logError(e, "Logger")
                }
            }

            6 -> {
                // On false nothing happens. On true a loaded ad is shown and the adState observers
                // tied to the fragment's view lifecycle are removed. Without an ad, only the
                // fragment's native ad container is hidden.
                if (p1 as Boolean) {
                    if ((owner as MainActivity).nativeAdLoader().nativeAd != null) {
                        owner.nativeAdLoader().showNativeAd(owner.nativeAdLoader().nativeAd!!, argument as AdConfiguration, false)
                        owner.nativeAdLoader().adState.removeObservers((extra as SingleVideoPlayerFragment).viewLifecycleOwner)
                    } else {
                        ViewUtils.hide(
                            (extra as SingleVideoPlayerFragment).getBinding().nativeAdContainer
                        )
                    }
                }
            }

            7 -> {
                val filterItemViewHolder = owner as FilterViewHolder
                val filter = argument as SingleFilter
                // The name handed to onClick is the text currently shown by the binding's
                // TextView, not a field of the filter.
                val tvFilterName = (extra as NoDataLayoutBinding).textView as TextView
                filterItemViewHolder.onClick(filter, tvFilterName.text.toString())
            }

            8 -> {
                // Hiding happens only when the result is false and no ad is loaded. A true result,
                // or a false one with an ad already present, takes the show path.
                if (!(p1 as Boolean) && (owner as NativeAdLoader).nativeAd == null) {
                    val configuration = argument as AdConfiguration
                    ViewUtils.hide(configuration.container)
                    ViewUtils.hide(configuration.placeholder)

                } else {
                    val viewHolder = extra as FilterItemViewHolder
                    val configuration = argument as AdConfiguration
                    val adLoader = owner as NativeAdLoader

                    // A position outside filters, a null ad or a failed cast all throw inside this
                    // try and are only logged.
                    try {

                        val adView = viewHolder.binding

                        val nativeAdView = adView.nativeAdContainer as NativeAdView
                        ViewUtils.show(nativeAdView)
                        // The skip button is looked up in the configuration's container, not in
                        // the holder's binding.
                        val skipAdButton = configuration.container.findViewById<View>(R.id.btnSkipNativeAd)
                        ViewUtils.hide(skipAdButton)

                        (viewHolder.filters[viewHolder.absoluteAdapterPosition] as SingleFilter).nativeAd =
                            adLoader.nativeAd

                        // The ad shown is the one just stored on the filter at this holder's
                        // position, so the list item holds that ad.
                        adLoader.showNativeAd(
                            (viewHolder.filters[viewHolder.absoluteAdapterPosition] as SingleFilter).nativeAd!!,
                            configuration,
                            false
                        )

                    } catch (e: Throwable) {
                        logError(e, "Logger")

                    }
                }
            }


            9 -> {
                // Requires nativeAdLoader().nativeAd to be set whenever p1 is true, or the !!
                // throws. Removing the observers afterwards stops further adState callbacks for
                // this fragment view.
                if (p1 as Boolean) {
                    (owner as MainActivity).nativeAdLoader()
                        .showNativeAd(owner.nativeAdLoader().nativeAd!!, argument as AdConfiguration, false)
                    owner.nativeAdLoader().adState.removeObservers((extra as ImageViewerFragment).viewLifecycleOwner)
                }
            }

            10 -> {
                // Same as kind 9, tied to the LanguageFragment's view lifecycle.
                if (p1 as Boolean) {
                    (owner as MainActivity).nativeAdLoader()
                        .showNativeAd(owner.nativeAdLoader().nativeAd!!, argument as AdConfiguration, false)
                    owner.nativeAdLoader().adState.removeObservers((extra as LanguageFragment).viewLifecycleOwner)
                }
            }

            11 -> {
                // While the static cachedNativeAd stays set, this guard keeps the ad from being shown a
                // second time.
                if (p1 as Boolean && SaveFileFragment.cachedNativeAd == null) {
                    // The ad is copied into the static field before showing, and the ad that is
                    // shown is that cached copy.
                    SaveFileFragment.cachedNativeAd = (owner as MainActivity).nativeAdLoader().nativeAd
                    owner.nativeAdLoader()
                        .showNativeAd(SaveFileFragment.cachedNativeAd!!, argument as AdConfiguration, false)
                    owner.nativeAdLoader().adState.removeObservers((extra as SaveFileFragment).viewLifecycleOwner)
                }
            }

            // The position passed is one less than the holder's absolute adapter position; for
            // example, adapter position 3 reports 2.
            12 ->
                (owner as VideoFeedAdapter).onVideoClick(
                    (argument as TrendingVideoData).warp_file,
                    (extra as VideoFeedViewHolder).absoluteAdapterPosition - 1
                )

            13 ->
                if (owner !== ChannelMarkers.SENTINEL) {
                    val onUndelivered = (argument as UndeliveredChannel).onUndeliveredElement
                    val context = (extra as SelectState).context
                    // A throw from the callback is returned rather than raised, then reported
                    // through handleCoroutineException on the SelectState's context.
                    val exception = callUndeliveredElementCatching(onUndelivered, owner, null)
                    if (exception != null) {
                        handleCoroutineException(context, exception)
                    }
                }

            else -> {
                // Reports the same way as kind 13, but the callback is in owner, the element in
                // argument and the context directly in extra, with no sentinel check.
                val onUndelivered = owner as (Any?) -> Unit
                val context = extra as CoroutineContext
                val exception = callUndeliveredElementCatching(onUndelivered, argument, null)
                if (exception != null) {
                    handleCoroutineException(context, exception)
                }
            }
        }
        // Reached by every branch that does not return earlier.
        return Unit
    }
}
