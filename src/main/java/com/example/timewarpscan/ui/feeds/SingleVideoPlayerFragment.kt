/*
 * Hosts a full-screen, page-by-page video feed: setupPlayer reads the start index from the
 * arguments, attaches a TrendingVideoAdapter behind a PagerSnapHelper, and wires the shared
 * sharedFlag LiveData to the list. onCreateView swaps in a fresh binding, registers back handling
 * and shows or hides the native-ad slot. onViewCreated observes connectivity, shows the coach
 * dialog once per process and then calls setupPlayer. Pausing pauses the recycler's player, and
 * onDestroyView dismisses the dialog, stops and releases the player and drops observers.
 */
package com.example.timewarpscan.ui.feeds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import app.billing2.BillingPrices
import app.nav.BackPressCallback
import app.nav.ScreenActionCallback
import app.main.listeners.CaptureViewModel
import com.airbnb.lottie.LottieAnimationView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import app.config.AdConfig
import data.SaveFileService
import databinding.SingleVideoPlayerBinding
import feed.BaseFeedFragment
import app.video.feed.dismissFullScreenDialog
import app.video.feed.SingleVideoPlayerCallbacks
import app.video.feed.TrendingVideoAdapter
import app.filters.FilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.datastore.ViewFactoryLambda
import logging.ErrorLogger
import player.PlayerReleaseAction
import app.reels.ReelsState
import app.flow.DispatchLambda
import views.ViewUtils

class SingleVideoPlayerFragment : BaseFeedFragment() {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance; it is cleared only after
         * showDialog returns, so a throwing showDialog leaves it true for the next view.
         */
        var firstLoad = true
        /**
         * Shared by all instances; each view observes it with its own viewLifecycleOwner, so an
         * observer is removed when its view is destroyed.
         */
        val sharedFlag = MutableLiveData(false)
    }
    /**
     * Must be assigned before onViewCreated runs; it is read there outside the try block, so an
     * unassigned value is not caught or logged.
     */
    override lateinit var connectivityObserver: SaveFileService

    /**
     * Taken from the "index" argument, defaulting to 0; showDialog compares it with the last reel
     * position.
     */
    private var currentIndex = 0
    private var adapter: TrendingVideoAdapter? = null
    /**
     * Kept in a field so onDestroyView can dismiss it.
     */
    var dialog: AlertDialog? = null

    private var bindingLazy = lazy(ViewFactoryLambda(this, 15))
    /**
     * Each call reads the current lazy, so it returns the binding of the view being built once
     * onCreateView has replaced the lazy.
     */
    fun getBinding(): SingleVideoPlayerBinding = bindingLazy.value as SingleVideoPlayerBinding
    val feedViewModel: ReelsState by activityViewModels()
    val adsViewModel: CaptureViewModel by activityViewModels()
    val stateViewModel: FilterViewModel by activityViewModels()
    val playbackState = MutableLiveData(false)

    private val backPressedCallback = BackPressCallback(this, 3)

    /**
     * Any failure, including a missing binding view, is logged and swallowed, so the feed can stay
     * empty without crashing; the adapter and observer are set up only while an activity is
     * attached.
     */
    private fun setupPlayer() {
        try {
            arguments?.getString("url", "")
            currentIndex = arguments?.getInt("index", 0) ?: 0
            val recyclerView = getBinding().recyclerView

            activity?.let { safeActivity ->
                adapter = TrendingVideoAdapter(DispatchLambda(1, this, safeActivity))
                // Snaps scrolling to one item at a time, so each page shows a single video.
                PagerSnapHelper().attachToRecyclerView(recyclerView)
                recyclerView.adapter = adapter

                sharedFlag.observe(viewLifecycleOwner, Observer(ScreenActionCallback(11, this, recyclerView)))

            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A view made again gets a new binding: the old one's player was released in onDestroyView.
        if (bindingLazy.isInitialized()) bindingLazy = lazy(ViewFactoryLambda(this, 15))
        getActivity()?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // The loader slot is shown only when billing is not ready, the network is up and both ad
        // flags are on; any false condition hides the whole container.
        if (!BillingPrices.ready && AdConfig.isNetworkAvailable(this) && AdConfig.nativeAdEnabled && AdConfig.adsEnabled) {
            // The !! throws if the layout lacks nativeLoader, and onCreateView has no try block to
            // catch it.
            val loader = getBinding().nativeAdContainer.findViewById<TextView>(R.id.nativeLoader)!!
            ViewUtils.show(loader)
            loader.updateLayoutParams<ViewGroup.LayoutParams> {
                height = loader.context.resources.getDimensionPixelSize(R.dimen._100sdp)
            }
        } else {
            ViewUtils.hide(getBinding().nativeAdContainer)
        }
        return getBinding().root
    }

    /**
     * Throws NullPointerException when the inflated layout has no lottieAnim child; onViewCreated
     * catches it.
     */
    private fun showDialog() {
        val dialogView = layoutInflater.inflate(R.layout.coach_scrolling_ui, null)
        val lottieAnimation = ViewBindings.findChildViewById<LottieAnimationView>(dialogView, R.id.lottieAnim)
            ?: throw NullPointerException(
                "Missing required view with ID: " + dialogView.resources.getResourceName(R.id.lottieAnim)
            )

        val layout = dialogView as ConstraintLayout

        // The animation points the other way only on the last reel: with 5 reels, index 4 gives
        // 180 degrees and indexes 0 to 3 give 0. With no reels, size - 1 is -1, so index 0 gives
        // 0.
        if (currentIndex != feedViewModel.reels.size - 1)
            lottieAnimation.rotation = 0f
        else lottieAnimation.rotation = 180f


        dialog = AlertDialog.Builder(getBinding().root.context).create().apply {
            // Not cancelable, so back presses and outside touches cannot close it; it is closed
            // through dismissFullScreenDialog or onDestroyView.
            setCancelable(false)
            setView(layout)
            // Both sides use 60% of the screen height, so a 2000 px tall screen gives a 1200 x
            // 1200 px window.
            window?.setLayout(
                (resources.displayMetrics.heightPixels * 0.6).toInt(),
                (resources.displayMetrics.heightPixels * 0.6).toInt()
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }



        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { dismissFullScreenDialog(this@SingleVideoPlayerFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        connectivityObserver.observe().asLiveData().let { isConnectedFlag ->
            isConnectedFlag.observe(viewLifecycleOwner, Observer { SingleVideoPlayerCallbacks(this, 3).invoke(it as Any?) })
        }

        try {
            // The coach dialog is shown only once per process
            if (firstLoad) {
                showDialog()

                firstLoad = false
            }

            val ivBack: ImageFilterView = getBinding().ivBack
            AdConfig.setSafeClickListener(ivBack, SingleVideoPlayerCallbacks(this, 2))

            setupPlayer()
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    override fun onResume() {
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        getActivity()?.let { (it as MainActivity).hideBottomLayout() }
        super.onResume()
    }

    override fun onPause() {
        getBinding().recyclerView.player.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        try {
            dialog?.dismiss()


            // The IO-dispatched release runs in its own scope, outside the view lifecycle, while
            // the player is stopped and released right here on the calling thread.
            getBinding().recyclerView.let { recyclerView ->
                CoroutineScope(Dispatchers.IO).launch {
                    PlayerReleaseAction(recyclerView).run()
                }

                recyclerView.player.stop()
                recyclerView.player.release()
                playbackState.removeObservers(viewLifecycleOwner)
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }

        (getActivity() as? MainActivity)?.adManager?.loadState?.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
    }
}
