/*
 * Shows a just-captured image or video for review and handles the save, redo, add-sound and
 * discard choices. Hilt injection is wired by hand: onAttach wraps the context, builds the
 * component lazily and pulls the PreferenceStore, which must happen before onCreateView reads sp.
 * onCreateView reads the path and the image flag from the arguments and decides whether to show a
 * native ad. onViewCreated then loads the image with Glide or starts a looping ExoPlayer, and
 * collects the capture view model's save state. A video with a chosen song is saved through
 * fetchAndSaveAudio and finishes when saveState emits true, which scans the file, shows an
 * interstitial and then navigates on; other saves navigate right away.
 */
package com.example.timewarpscan.ui.previewVideo

import app.ads.AdConfiguration
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.content.ContextWrapper as HiltContextWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.billing2.BillingPrices
import app.main.listeners.CaptureViewModel
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.DiscardDialogBinding
import databinding.PreviewBinding
import app.di.FragmentComponentImpl
import app.core.MyTargetLog.Companion.loadingDialog
import utils.DebouncedClickListener
import helpers.PreferenceStore
import ads.InterstitialAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logError
import media.saveToMovie
import media.saveToPictures
import media.scanMediaFile
import preview.PreviewInfo
import app.reels.ReelsState
import app.config.AdConfig.NETWORK_META_ID_ACTIVE
import app.config.AdConfig.interstitialAdId
import app.config.AdConfig.isComplianceAllowedForDeviceAndCountry
import app.config.AdConfig.nativeCornerRadiusFactor
import app.config.AdConfig.nativeCtaColor
import app.config.AdConfig.native_ad_preview_media
import app.config.AdConfig.native_ad_preview_media_admob_Id
import app.config.AdConfig.native_ad_preview_type
import app.config.AdConfig.parseColor
import app.config.AdConfig.style
import extensions.navigateSafely
import extensions.setOnSingleClickListener
import extensions.logEvent
import extensions.hideView
import views.setupNativePlaceholder
import extensions.showView
import java.io.File

/**
 * Implements GeneratedComponentManager so Hilt's fragment component can be reached from this
 * fragment; the fields below hold injection state, the player and the values read from the
 * navigation arguments.
 */
class PreviewBeforeSave : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Stays null until ensureComponentContext runs during attach; after that getContext returns
     * this wrapper instead of the raw host context.
     */
    private var componentContext: HiltContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private var isContextInjected = false
    /**
     * Volatile together with componentLock gives double-checked locking in generatedComponent, so
     * two threads cannot each build a FragmentComponentManager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads call inject, so this flag turns the second call into a no-op.
     */
    private var isInjected = false
    /**
     * Non-null only for video previews, from setupPlayer until onDestroyView; both places stop,
     * release and null it.
     */
    internal var exoPlayer: ExoPlayer? = null
    /** Disk cache of the chosen song's stream (MediaSourceSetup). */
    internal lateinit var downloadCache: SimpleCache
    private var previewInfo: PreviewInfo? = null
    /**
     * Assigned by inject during onAttach; reading it before attach throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var sp: PreferenceStore

    /**
     * Inflated on first access through layoutInflater, which goes through onGetLayoutInflater and
     * so carries the Hilt context; later accesses return the same instance.
     */
    internal val binding by lazy { PreviewBinding.inflate(layoutInflater) }

    /**
     * Activity-scoped, so the chosen song outlives navigation to the sound screen and back;
     * onSaveFinished clears it.
     */
    internal val saveViewModel: ReelsState by activityViewModels()

    /**
     * Activity-scoped source of saveState, fetchAndSaveAudio, deleteTempFiles and updateOpState.
     */
    internal val previewViewModel: CaptureViewModel by activityViewModels()

    /**
     * Enabled from creation and tied to the view lifecycle, so system back opens the discard
     * dialog instead of popping the screen directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            context?.let { showDiscardDialog(it) }
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The block above guarantees componentManager is set, so the non-null assertion holds
        // here.
        return componentManager!!.generatedComponent()
    }

    /**
     * Routes view-model creation through Hilt's fragment factory, which wraps the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun inject() {
        if (!isInjected) {
            isInjected = true
            // The cast assumes the generated component is FragmentComponentImpl, and the cast on
            // the next line relies on provider3 supplying a PreferenceStore.
            val singletonComponentImpl = (generatedComponent() as FragmentComponentImpl).singletonComponent
            sp = singletonComponentImpl.provider3.get() as PreferenceStore
        }
    }

    // Wraps the host context so that Hilt can resolve fragment-scoped bindings.
    fun ensureComponentContext() {
        if (componentContext == null) {
            // The Hilt fix flag is read from the same host context at the same moment, so both
            // fields are set together exactly once.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * Can run alongside the Context overload; the check rejects a later attach to a different
     * activity, since the wrapper stays bound to the first one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    /**
     * Yields null only when detached and the fix flag is false; otherwise it returns the wrapper,
     * creating it first if needed.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !isContextInjected) null else ensureComponentContext().let { componentContext }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater makes every view inflated by this fragment receive the Hilt wrapper
        // as its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Registered with viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        try {
            // "args" wins when non-empty, otherwise "path" is used; e.g. no "args" and path
            // "/a.mp4" gives "/a.mp4", and both missing leaves an empty path.
            videoPath = arguments?.getString("args").orEmpty().ifEmpty {
                arguments?.getString("path").orEmpty()
            }
            // A missing key gives false, so the screen treats the capture as a video.
            isFromPic = arguments?.getBoolean("isFromPic") ?: false
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
        context?.apply {
            // When compliance fails the ad container is hidden in the else branch further down.
            if (isComplianceAllowedForDeviceAndCountry(this)) {
                // The ad is shown only if preview ads are enabled, BillingPrices.ready is false
                // and the user is not premium; any other combination hides the container and logs
                // it.
                if (native_ad_preview_media && !BillingPrices.ready
                    && !sp.isPremium()
                ) {
                    activity?.apply {
                        // A host other than MainActivity leaves the container with whatever
                        // visibility the layout gives it.
                        if (this is MainActivity) {
                            val adParentWithPlaceHolder =
                                this@PreviewBeforeSave.binding.nativeAdContainer.adParentWithPlaceHolder
                            val adFrame =
                                this@PreviewBeforeSave.binding.nativeAdContainer.adFrame
                            // The radius factor is kept only when strictly between 0 and 1, e.g.
                            // 0.5 stays while 0 or 1.3 become 0.2; the call-to-action color falls
                            // back to a resource color when parseColor returns null.
                            val configuration = AdConfiguration(
                                adContainer = adParentWithPlaceHolder,
                                adFrame = adFrame,
                                type = style(native_ad_preview_type),
                                adMobAdId = native_ad_preview_media_admob_Id,
                                meta_id = NETWORK_META_ID_ACTIVE,

                                backgroundColor = ContextCompat.getColor(
                                    this,
                                    R.color.native_ads_background
                                ),

                                primaryTextColor = ContextCompat.getColor(
                                    this,
                                    R.color.native_ad_text_color
                                ),
                                secondaryTextColor = ContextCompat.getColor(
                                    this,
                                    R.color.native_ad_text_color
                                ),
                                cornerRadiusFactor = if (nativeCornerRadiusFactor > 0.0f && nativeCornerRadiusFactor < 1f)
                                    nativeCornerRadiusFactor else 0.2f,
                                callToActionId = parseColor(nativeCtaColor)
                                    ?: ContextCompat.getColor(
                                        this,
                                        2131099801
                                    ),
                                callToActionTextColor = null
                            )
                            val nativeAdView =
                                this@PreviewBeforeSave.binding.nativeAdContainer
                            nativeAdView.showView()
                            // The placeholder is shaped from the same configuration flags the
                            // loaded ad will use.
                            adParentWithPlaceHolder.setupNativePlaceholder(
                                configuration.type,
                                configuration.cornerRadiusFactor,
                                configuration.showIcon,
                                configuration.showMedia,
                                configuration.showBody,
                                configuration.showRating,
                                configuration.showCallToAction
                            )
                            adParentWithPlaceHolder.findViewById<View>(2131362455).showView()

                            adParentWithPlaceHolder.visibility = View.VISIBLE
                            adFrame.visibility = View.VISIBLE

                            // A preloaded ad is shown immediately; otherwise one is loaded and
                            // shown in the callback, which shows nothing if the loader still holds
                            // no ad.
                            val nativeLoader = nativeAdLoader()
                            val preloadedAd = nativeLoader.nativeAd
                            if (preloadedAd != null) {
                                nativeLoader.showNativeAd(preloadedAd, configuration, false)
                            } else {
                                nativeLoader.loadNativeAd(configuration, false) {
                                    nativeLoader.nativeAd?.let { ad ->
                                        nativeLoader.showNativeAd(ad, configuration, false)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val adContainer =
                        binding.nativeAdContainer
                    adContainer.hideView()
                    Log.d(
                        "native_ad_log",
                        "native ad on preview ${if (isFromPic) "image" else "video"} disabled"
                    )
                }
            } else {
                val adContainer =
                    binding.nativeAdContainer
                adContainer.hideView()

            }
        }
        // Produces event names such as "captured_image_preview" or "captured_video_preview".
        logEvent("captured_${if (isFromPic) "image" else "video"}_preview")
        return binding.root
    }

    /**
     * Both are set in onCreateView before onViewCreated reads them.
     */
    internal var isFromPic: Boolean = false
    internal var videoPath: String = ""

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        binding.tvTitle.text = binding.root.context.getString(
            if (isFromPic) R.string.preview_before_save_cheek_image else R.string.preview_before_save_cheek_video
        )
        // collectSaveState suspends for as long as the collection runs, so it goes last; the view
        // lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope
            .launch {
                if (isFromPic) {
                    loadImage(binding.ivPreview, File(videoPath))
                } else {
                    setupPlayer()
                }
                collectSaveState()
            }
        // Redo leaves without the discard dialog.
        binding.redoBtnParentLayout.setOnSingleClickListener {
            findNavController().popBackStack()
        }
        val saveBtn = binding.saveBtnParentLayout
        // Clicks within 1200 ms of the previous one are ignored, so a double tap cannot start two
        // saves.
        saveBtn.setOnClickListener(DebouncedClickListener(1200L, saveBtn) {
            startSaveProcess()
        })
        binding.ivBack.setOnSingleClickListener {
            context?.let { showDiscardDialog(it) }
        }
        binding.addSound.setOnSingleClickListener {
            // The sound screen receives the current path under the key "videoPath".
            findNavController().navigate(R.id.sound, bundleOf("videoPath" to videoPath))
        }
    }

    /**
     * Does not return while collecting; each true emission runs onVideoSaved and false values are
     * ignored.
     */
    suspend fun collectSaveState() {
        previewViewModel.saveState.collect { isSaved ->
            if (isSaved) {
                onVideoSaved()
            }
        }
    }

    /**
     * Scans the saved file with an empty callback, then shows an interstitial whose completion
     * runs onSaveFinished; with no activity attached nothing after the scan happens.
     */
    internal fun onVideoSaved() {
        try {
            context?.let {
                (it as ContextWrapper).scanMediaFile(File(videoPath)) { }
            }
            activity?.let {
                InterstitialAdManager.showAndLoadInterstitial(it, interstitialAdId) {
                    onSaveFinished()
                }
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    // Releases any previous player, then prepares the media off the main thread
    // and attaches a new looping player on the main thread.
    private suspend fun setupPlayer() {
        try {
            // Releasing first means a repeated call never leaves an older player running alongside
            // the new one.
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
            // The layout is shown only when no song has been chosen.
            if (saveViewModel.song == null) {
                binding.linearLayout3.showView()
            }
            var mediaItem: MediaItem? = null
            withContext(Dispatchers.IO) {
                mediaItem = MediaItem.fromUri(Uri.fromFile(File(videoPath)))
            }
            withContext(Dispatchers.Main) {
                // If no item was built, the player is left null and the view gets no player.
                val item = mediaItem ?: return@withContext
                exoPlayer = ExoPlayer.Builder(binding.root.context).build().apply {
                    setMediaItem(item)
                    prepare()
                    // The clip loops and starts as soon as it is prepared.
                    repeatMode = Player.REPEAT_MODE_ONE
                    playWhenReady = true
                }
                binding.playerView.player = exoPlayer
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    /**
     * Load failures thrown by Glide are logged instead of crashing the screen.
     */
    internal fun loadImage(view: ImageView, file: File) {
        try {
            Glide.with(view).load(file.path).into(view)
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    private fun onSaveFinished() {
        // Returns early when the fragment is already detached, e.g. when the interstitial callback
        // arrives after leaving.
        val hostActivity = activity ?: return
        try {
            logEvent("save_video")
            val cacheDir = binding.root.context.cacheDir
            previewViewModel.deleteTempFiles(cacheDir)
            try {
                // The dialog is dismissed only while the activity is alive, and the inner catch
                // keeps a failed dismiss from skipping the cleanup and navigation that follow.
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    loadingDialog?.let {
                        it.dismiss()
                        loadingDialog = null
                    }
                }
            } catch (e: Throwable) {
                Log.d("Logger", e.localizedMessage.toString())
            }
            // The operation state is updated and the song cleared before navigating, so the next
            // capture starts without the old song.
            previewViewModel.updateOpState()
            saveViewModel.song = null
            binding.root.findNavController().navigateSafely(2131362839, 2131361914)
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    internal fun startSaveProcess() {
        // Three paths: video without song saves and navigates at once; video with song saves
        // asynchronously and finishes through saveState; image saves on IO.
        if (!isFromPic) {
            if (saveViewModel.song == null) {
                // This path does not run onVideoSaved, so there is no interstitial, temp-file
                // cleanup or song reset here.
                sp.setLastSavedVideo(videoPath)
                context?.let {
                    (it as ContextWrapper).saveToMovie(File(videoPath))
                }
                findNavController().navigateSafely(2131362839, 2131361914)
                logEvent("save_video")
            } else {
                // Completion is not handled here; it arrives as a true value on saveState,
                // collected in collectSaveState.
                previewViewModel.fetchAndSaveAudio(
                    videoPath = videoPath,
                    audioUrl = saveViewModel.song!!.audio_file,
                    cacheDir = binding.root.context.cacheDir
                )
            }
        } else {
            // The picture save runs on the IO dispatcher; navigation switches back to Main because
            // NavController must be used on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Stops without saving when the fragment is already detached.
                    val context = context ?: return@launch
                    (context as ContextWrapper).saveToPictures(File(videoPath))
                    withContext(Dispatchers.Main) {
                        findNavController().navigateSafely(2131362839, 2131361914)
                    }
                } catch (e: Throwable) {
                    logError(e, "Logger")
                }
            }
        }
    }

    internal fun showDiscardDialog(context: Context) {
        val dialogBinding = DiscardDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        try {
            // Discard dismisses the dialog before popping so it does not outlive the screen.
            dialogBinding.discardBtn.setOnSingleClickListener {
                dialog.dismiss()
                findNavController().popBackStack()
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
        try {
            dialogBinding.cancelButton.setOnSingleClickListener {
                dialog.dismiss()
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
        // The transparent window background lets the custom layout's own shape show.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
    }

    override fun onPause() {
        // Only a video preview has a player to pause.
        if (!isFromPic) {
            try {
                exoPlayer?.takeIf { it.isPlaying }?.pause()
            } catch (e: Throwable) {
                logError(e, "Logger")
            }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // Releasing here frees the player tied to the destroyed PlayerView; setupPlayer builds a
        // new one when the view is recreated.
        if (!isFromPic) {
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
            if (previewInfo != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    previewInfo?.let { File(it.path).delete() }
                }
            }
            // Logs a different event for leaving a video or an image preview.
            logEvent("back_from_captured_video")
        } else {
            logEvent("back_from_captured_image")
        }
        super.onDestroyView()
    }

    companion object {
        /** An export finished (app/flow/FlowEventCollector): the same as a save completing. */
        @JvmStatic
        fun onSaveClicked(fragment: PreviewBeforeSave) = fragment.onVideoSaved()

        /** Back on this screen (app/datastore2/ActionHandler): asks before discarding. */
        @JvmStatic
        fun handleBackPress(fragment: PreviewBeforeSave, context: Context) = fragment.showDiscardDialog(context)
    }
}
