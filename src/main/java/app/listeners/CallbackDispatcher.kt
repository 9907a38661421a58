/*
 * Receives callbacks from several libraries (keyboard content commits, media playback and
 * subtitles, track selection, ads, consent, billing, navigation and activity results) through a
 * single object that holds a `target` and an integer `kind`. Each interface method casts `target`
 * to the type that method expects and forwards the call to it or acts on it. `kind` matters only
 * in `accept`, `invoke` and `onActivityResult`, where it picks the branch; every other method
 * ignores it. The object stores nothing else, so any lasting effect goes to the target or to
 * static state such as `AnalyticsHelper`, `BillingPrices` and `MyApplication.tenjinSdk`. The
 * creator must pair the target's runtime type with the kind and the interface it registers; a
 * mismatch throws `ClassCastException` when the callback fires.
 */
package app.listeners

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.A0_2
import androidx.lifecycle.LifecycleOwner

import app.billing.AnalyticsHelper
import app.billing.PurchaseProcessingTask
import app.billing2.BillingListener
import app.billing2.BillingPrices
import app.imageviewer.ui.loadImages
import app.nav.ActivityDestination
import app.nav.Destination
import app.nav.DestinationGraph
import app.nav.NavigationController
import app.nav.NavigationOptions
import app.savedimages.ui.refreshFilesJob

import callbacks.Trigger

import codec.CodecInfo
import codec.CodecScoreProvider
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import com.google.common.collect.ImmutableList

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.impl.tl
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.funsol.iap.billing.model.ErrorType
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.tenjin.android.TenjinSDK
import com.unity3d.ads.IUnityAdsTokenListener

import consent.ConsentGatheringListener

import androidx.media3.common.text.CueGroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import errors.ErrorHandler

import extract.SampleSeekMap
import extract.TimeConverter

import function.Transformer

import helpers.SharedHelpers

import androidx.core.view.inputmethod.InputConnectionCompat

import androidx.core.view.inputmethod.InputContentInfoCompat

import androidx.lifecycle.lifecycleScope

import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize

import com.google.android.material.navigation.NavigationBarView

import navmenu.NavigationMenus


import resources.ResourceNames

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback


import androidx.media3.extractor.text.CueEncoder
import androidx.media3.extractor.text.CuesWithTiming
import subtitle.CueCollector
import subtitle.EncodedSample

import trackselection.SelectionParameters
import trackselection.TrackCandidate
import trackselection.TrackCandidateFactory

import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util

import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

/**
 * Shared callback object; [kind] selects the behaviour of the callbacks that serve several uses.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) :
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any>,
    Consumer<Any>,
    CodecScoreProvider,
    TrackCandidateFactory,
    TimeConverter,
    NavigationBarView.OnItemSelectedListener,
    Transformer,
    com.applovin.impl.sdk.c_2.b_2,
    OnPaidEventListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ActivityResultCallback<Any?>,
    Trigger,
    PurchasesUpdatedListener,
    IUnityAdsTokenListener {

    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        // Passes the target and the event through unchanged.
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2, event)
    }

    /**
     * The `else` branch serves every kind other than 11 and 16 and needs `target` to be an
     * `ImmutableList.Builder` that collects the cue batches.
     */
    override fun accept(value: Any) {
        when (kind) {
            11 -> {
                val error = target as Throwable
                (value as ErrorHandler).handleError(error as Exception)
            }

            // Every batch is encoded and appended to `pendingSamples`, but it goes to `output`
            // only when no output start time is set or the batch starts at or after that time. For
            // example, with `outputStartTimeUs` at 1,000,000 a batch at 900,000 is queued but not
            // output, while a batch at 1,000,000 is both.
            16 -> {
                val collector = target as CueCollector
                val batch = value as CuesWithTiming
                val startTimeUs = batch.startTimeUs
                // Encoding runs before the time check, so even a batch that is held back is stored
                // in encoded form.
                val encoded = CueEncoder().encode(batch.cues, batch.durationUs)
                val sample = EncodedSample(startTimeUs, encoded)
                collector.pendingSamples.add(sample)
                val outputStartTimeUs = collector.outputStartTimeUs
                // -9223372036854775807 marks an unset time
                if (outputStartTimeUs == -9223372036854775807L || batch.startTimeUs >= outputStartTimeUs) {
                    collector.output(sample)
                }
            }

            else -> (target as ImmutableList.Builder<Any?>).add(value as CuesWithTiming)
        }
    }

    /**
     * Passes the target and the value through; `value` must be a `tl` or the cast throws.
     */
    override fun apply(value: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.V(target as Transformer, value as tl)
    }

    /**
     * Builds one candidate per track in the group, pairing track `index` with `supports[index]`,
     * so `supports` must have at least `group.length` entries. An empty group yields an empty
     * list.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): ImmutableList<Any?> {
        val parameters = target as SelectionParameters
        val builder = ImmutableList.builder<Any?>()
        for (index in 0 until group.length) {
            builder.add(TrackCandidate(rendererIndex, group, index, parameters, supports[index]))
        }
        return builder.build()
    }

    override fun onTrigger() {
        (target as A0_2).a()
    }

    /**
     * Gives 1 when the codec's MIME type equals the format's sample MIME type or its alternative
     * codec MIME type and the codec reports the format as supported; otherwise it gives 0. A sort
     * or selection keyed on this score therefore only splits usable codecs from unusable ones.
     */
    override fun getScore(item: Any?): Int {
        val format = target as Format
        val info = item as CodecInfo
        val mimeType = info.mimeType
        // The alternative MIME type lets a codec that is registered under a different but
        // compatible type still match.
        val mimeMatches = mimeType == format.sampleMimeType || mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)
        return if (!mimeMatches || !info.isFormatSupported(format, false)) 0 else 1
    }

    /**
     * Turns microseconds into a sample index and clamps it to the valid range. For example, at a
     * 44,100 Hz sample rate, 500,000 µs gives 22,050; with only 10,000 samples that becomes 9,999,
     * and a negative time becomes 0.
     */
    override fun convert(timeUs: Long): Long {
        val seekMap = target as SampleSeekMap
        return Util.constrainValue(timeUs * seekMap.sampleRate / 1000000L, 0L, seekMap.sampleCount - 1L)
    }

    /**
     * Wraps content committed by an input method as a `ContentInfoCompat` and hands it to the
     * view's receive-content pipeline. The method returns true only when the view accepts all of
     * it.
     */
    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Bit 1 is the input method's request to grant read permission on the URI. Permission can
        // be requested only on API 25 and later, and a failed request rejects the commit.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = contentInfo.unwrap() as Parcelable
            // The caller's bundle is copied instead of modified, so adding the content info does
            // not change `opts`.
            extras = if (extras == null) Bundle() else Bundle(extras)
            // Puts the platform content info into the extras so the receiver can reach it again.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val clipData = ClipData(
            contentInfo.description,
            ClipData.Item(contentInfo.contentUri)
        )
        // The public builder picks the platform (31+) or the legacy form itself.
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(extras)
        // null means the view consumed the whole content
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Sends one `Player.Listener` event whose payload is the target. `kind` picks the event, and
     * any kind outside 2 to 8 is treated as a video size change.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listener: Any) {
        when (kind) {
            2 -> (listener as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
            3 -> (listener as Player.Listener).onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            4 -> (listener as Player.Listener).onCues(target as CueGroup)
            // Unlike kind 2, this reads the metadata from the player when the event is dispatched,
            // not from a value captured beforehand.
            5 -> (listener as Player.Listener).onMediaMetadataChanged((target as Player).mediaMetadata)
            6 -> (listener as Player.Listener).onPlaybackParametersChanged(target as PlaybackParameters)
            7 -> (listener as Player.Listener).onCues(target as List<Nothing>)
            8 -> (listener as Player.Listener).onDeviceInfoChanged(target as DeviceInfo)
            else -> (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }

    /**
     * Kind 25 reloads images for every result, whatever its result code. Every other kind
     * refreshes the saved files only when the result code is -1, the platform's OK code.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            25 -> {
                val fragment = target as ImageViewerFragment
                val outcome = result as ActivityResult
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                // Launching in the view's lifecycle scope cancels the work if the fragment's view
                // is destroyed first; `viewLifecycleOwner` throws if the view does not exist.
                viewLifecycleOwner.lifecycleScope.launch { fragment.loadImages(outcome) }
            }

            else -> {
                val fragment = target as SaveFileFragment
                val outcome = result as ActivityResult
                if (outcome.resultCode == -1) {
                    val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                    viewLifecycleOwner.lifecycleScope.launch { refreshFilesJob(fragment) }
                }
            }
        }
    }

    /**
     * The error is ignored: a failed consent update still reports gathering as complete, so the
     * flow that waits on it carries on.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as ConsentGatheringListener).onConsentGatheringComplete()
    }

    /**
     * Reports the ad revenue of an app open ad to Tenjin; nothing is sent while
     * `MyApplication.tenjinSdk` is null.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val appOpenAd = target as AppOpenAd
        Log.d("Logger", "onAdLoaded: OnPaidEvent for app open ad")
        val tenjin: TenjinSDK? = MyApplication.tenjinSdk
        tenjin?.eventAdImpressionAdMob(adValue, appOpenAd)
    }

    /**
     * Maps each billing response code to a log line and, if a listener is registered, to an error
     * type. Only code 0 processes purchases. A null purchase list with code 0 does nothing at all,
     * not even the listener callback.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val helper = target as AnalyticsHelper
        when (billingResult.responseCode) {
            -3, -1 -> {
                AnalyticsHelper.log("Initialization error: service disconnected/timeout. Trying to reconnect...")
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.SERVICE_DISCONNECTED)
                }
            }

            0 -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        AnalyticsHelper.log("purchases --> $purchase")
                        // Each purchase is handed to its own task on the IO dispatcher in a new
                        // scope, whatever its state, so processing runs in parallel and may finish
                        // after this method returns.
                        CoroutineScope(Dispatchers.IO).launch(block = PurchaseProcessingTask(helper, purchase, null))
                    }
                    val listener = AnalyticsHelper.listener
                    if (listener != null) {
                        // The listener is told of success before the purchase tasks finish.
                        // Premium is turned on only if at least one purchase is in the PURCHASED
                        // state, so a list of pending purchases leaves it off.
                        listener.callback.onResult(true)
                        if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                            BillingPrices.ready = true
                            BillingPrices.setPremium(true)
                        }
                    }
                }
            }

            1 -> {
                AnalyticsHelper.log("User pressed back or canceled a dialog. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.USER_CANCELED)
                }
            }

            2 -> {
                AnalyticsHelper.log("Network connection is down. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.SERVICE_UNAVAILABLE)
                }
            }

            3 -> {
                AnalyticsHelper.log("Billing API version is not supported for the type requested. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.BILLING_UNAVAILABLE)
                }
            }

            4 -> {
                AnalyticsHelper.log("Requested product is not available for purchase. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.ITEM_UNAVAILABLE)
                }
            }

            5 -> {
                AnalyticsHelper.log("Invalid arguments provided to the API. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.DEVELOPER_ERROR)
                }
            }

            6 -> {
                AnalyticsHelper.log("Fatal error during the API action. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.ERROR)
                }
            }

            7 -> {
                AnalyticsHelper.log("Failure to purchase since item is already owned. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.ITEM_ALREADY_OWNED)
                }
            }

            8 -> {
                AnalyticsHelper.log("Failure to consume since item is not owned. Response code: " + billingResult.responseCode)
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.ITEM_NOT_OWNED)
                }
            }

            else -> {
                // Unknown codes fall back to the generic error type, as code 6 does.
                AnalyticsHelper.log("Initialization error: ")
                if (AnalyticsHelper.listener != null) {
                    BillingListener.notifyError(ErrorType.ERROR)
                }
            }
        }
    }

    override fun onUnityAdsTokenReady(token: String?) {
        // The token may be null and is passed on as it is.
        UnityMediationAdapter.a(target as SignalCallbacks, token)
    }

    /**
     * Navigates to the destination with the menu item's id and returns whether the new current
     * destination matches that item. The `!!` assertions throw if there is no current destination
     * or if it has no parent graph.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = target as NavigationController
        val currentDestination: Destination = navController.currentDestination()!!
        val parent: DestinationGraph = currentDestination.parent!!
        var handled = false
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // The animation set depends on whether the item's node, looked up from the current parent
        // graph, is an activity destination.
        if (parent.findNode(item.itemId, parent, false) is ActivityDestination) {
            enterAnim = 2130772017
            exitAnim = 2130772018
            popEnterAnim = 2130772019
            popExitAnim = 2130772020
        } else {
            enterAnim = 2130837538
            exitAnim = 2130837539
            popEnterAnim = 2130837540
            popExitAnim = 2130837541
        }
        val popUpTo: Int
        val saveState: Boolean
        // When the item's order has neither bit of 0x30000 set, the back stack is popped up to the
        // graph's start destination with its state saved. When either bit is set, nothing is
        // popped and no state is saved.
        if ((item.order and 0x30000) == 0) {
            popUpTo = SharedHelpers.findStartDestination(navController.graph()).id
            saveState = true
        } else {
            popUpTo = -1
            saveState = false
        }
        val options = NavigationOptions(
            true, true, popUpTo, false, saveState,
            enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        try {
            navController.navigate(item.itemId, null, options, null)
            val destination = navController.currentDestination()
            // Navigation can complete without landing on the item's destination; in that case the
            // item is reported as not handled.
            if (destination != null && NavigationMenus.matchDestination(destination, item.itemId)) {
                handled = true
            }
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem " +
                    ResourceNames.displayName(item.itemId, navController.context) +
                    " as it cannot be found from the current destination " +
                    navController.currentDestination(),
                e
            )
        }
        return handled
    }
}
