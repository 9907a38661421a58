/*
 * Runs one of five two-argument callbacks chosen by `kind`, casting the arguments and the single
 * captured value to what that body expects. Kind 0 offers a captured page event to a prepend hint
 * and an append hint. Kind 1 hands a sound model and callback to a local preview screen. Kind 2
 * opens a saved file with a shared-element transition. Kind 3 shows an interstitial before a
 * trending video opens. The last body is a fold step over coroutine context elements that returns
 * a running count.
 */
package app.flow

import android.view.View
import androidx.core.os.bundleOf
import app.collectors.CoroutineContextHolder
import androidx.navigation.fragment.FragmentNavigator
import androidx.paging.LoadType
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.Job
import paging.PageEvent
import app.scopes.SafeCollector
import app.sounds.SoundCallback
import app.config.AdConfig
import androidx.navigation.fragment.NavHostFragment
import ads.InterstitialAdManager
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.ui.splash.SplashFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import app.trending.TrendingStateHandler

// Two-argument callbacks that share one class; `kind` selects the body.
class EventLambda(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return run {
            when (kind) {
                0 -> {
                    val paging = p1 as PagingHint
                    val paging2 = p2 as PagingHint
                    val pageEvent = captured as PageEvent
                    // Each hint is tested on its own, so one event can replace both the prepend
                    // and the append page and notify both callbacks.
                    if (FileFilters.shouldReplace(pageEvent, paging.page, LoadType.PREPEND)) {
                        paging.page = pageEvent
                        paging.callback.onPage(pageEvent)
                    }
                    if (FileFilters.shouldReplace(pageEvent, paging2.page, LoadType.APPEND)) {
                        paging2.page = pageEvent
                        paging2.callback.onPage(pageEvent)
                    }
                    Unit
                }
                1 -> {
                    val model = p1 as SoundModel
                    val cb = p2 as SoundCallback
                    val f = captured as LocalFragment
                    // The adapter must already be set. The callback replaces any earlier pending
                    // one on the fragment.
                    f.adapter!!.setModel(model)
                    f.pendingCallback = cb
                    Unit
                }
                2 -> {
                    val file = p1 as FileData
                    val view = p2 as View
                    val f = captured as SaveFileFragment
                    val fragmentSaveFileBinding = f.binding
                    SaveFileFragment.selectedFilter = fragmentSaveFileBinding.buttonLinearLayout.checkedRadioButtonId
                    AdConfig.logEvent(f, "one_item_clk_in_library")
                    SaveFileFragment.cachedNativeAd = null
                    val navController = NavHostFragment.findNavController(f)
                    // Flattens the files of every group in display order, so the index is a
                    // position across all groups. For example, groups [a, b] and [c] with c tapped
                    // give index 2. A file that is not found gives -1.
                    val currentSelections = f.adapter.differ.currentList
                    val allFiles = mutableListOf<FileData>()
                    currentSelections.forEach { baseData -> allFiles.addAll(baseData.files) }
                    val initialIndex = allFiles.map { it.file }.indexOf(file.file)
                    val bundle =
                            bundleOf(
                                    "index" to initialIndex,
                                    "checkType" to fragmentSaveFileBinding.buttonLinearLayout.checkedRadioButtonId,
                                )
                    // The tapped view is shared under its own transition name.
                    val extras = FragmentNavigator.Extras.Builder().addSharedElements(linkedMapOf(view to view.transitionName)).build()
                    AdConfig.navigateTo(navController, 2131362890, 2131361916, bundle, extras)
                    Unit
                }
                3 -> {
                    val videoPlayPortraitUrl = p1 as String
                    val position = (p2 as Number).toInt()
                    val f = captured as TrendingVideoFragment
                    val videos = f.adapter.snapshot().items
                    // An empty snapshot leaves the view model's earlier list in place instead of
                    // clearing it.
                    if (videos.isNotEmpty()) {
                        val videoModels = f.trendingViewModel.videoModels
                        videoModels.clear()
                        videoModels.addAll(videos)
                    }
                    // When the host is not a MainActivity, no ad is shown and the dismiss handler
                    // never runs.
                    val ft = f.activity as? MainActivity
                    ft?.let { mainActivity ->
                        InterstitialAdManager.showAndLoadInterstitial(
                            activity = mainActivity,
                            admobId = if (SplashFragment.sessionAdShown) AdConfig.secondaryInterstitialId else AdConfig.primaryInterstitialId,
                            dismissCallback = TrendingStateHandler(f, videoPlayPortraitUrl, position),
                        )
                    }
                    Unit
                }
                else -> {
                    // Counts matching context elements; an emission from a foreign job is rejected
                    val acc = (p1 as Number).toInt()
                    val element = p2 as Element
                    val key = element.key
                    // The held element under the same key, or null when the held context has none.
                    val statePlacemnt = (captured as CoroutineContextHolder).elements[key]
                    if (key === Job.Key) {
                        val collectJob = statePlacemnt as Job?
                        var emissionParent: Job? = null
                        // Walks up from the emitting job, skipping SafeCollector jobs. It stops at
                        // the first job that is the collecting job or is not a SafeCollector, and
                        // ends at null if the chain runs out.
                        var pendSaving: Job? = element as Job
                        while (pendSaving != null) {
                            if (pendSaving === collectJob || pendSaving !is SafeCollector<*>) {
                                emissionParent = pendSaving
                                break
                            }
                            pendSaving = pendSaving.parent
                        }
                        // Throws IllegalStateException when that stopping job differs from the
                        // collecting job.
                        check(emissionParent === collectJob) {
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        }
                        // A job key counts only when the held context has a job. For example, acc
                        // 3 with a held job returns 4, and without one it stays 3.
                        if (collectJob != null) acc + 1 else acc
                    } else if (element !== statePlacemnt) {
                        // A different element under any other key returns Int.MIN_VALUE instead of
                        // a count.
                        Int.MIN_VALUE
                    } else {
                        acc + 1
                    }
                }
            }
        }
    }
}
