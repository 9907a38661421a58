/*
 * Editor screen for a recorded video: it previews the video, shows either an add-sound button or
 * the chosen sound's card, opens sound picking and trimming, and saves. The chosen sound comes
 * from the activity-scoped SoundViewModel that SoundFragment writes. Export states from
 * CaptureViewModel.opMode are handed to VideoEditorFlowCollector. Saving either starts a
 * background audio merge or saves the file to the gallery and moves on to sharing, possibly after
 * an interstitial. The fragment also carries its own Hilt component wiring: onAttach wraps the
 * context and fills mediaPlayerHelper and sessionStore, so those fields cannot be used before
 * attach.
 */
package com.example.timewarpscan.ui.previewVideo

import ads.InterstitialAdManager
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import androidx.media3.exoplayer.ExoPlayer
import app.core.MyTargetLog
import app.config.AdConfig
import app.preview.coroutines.MediaPreviewFragment
import app.preview.coroutines.VideoEditorFlowCollector
import app.preview.coroutines.VideoPlayerSetup
import app.preview.coroutines.showSoundDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.listeners.CaptureViewModel
import app.main.listeners.addAudioToVideoJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.DiscardDialogBinding
import databinding.VideoEditorBinding
import app.di.FragmentComponentImpl
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.ErrorLogger
import media.MediaPlayerHelper
import helpers.PreferenceStore
import app.preview.coroutines.SoundViewModel
import storage.saveToGallery
import utils.ifVerified
import utils.startQuietNav

class VideoEditorFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Inflated once, on first access, through the component-wrapped inflater, and then kept for
     * the fragment's whole life rather than once per view.
     */
    internal val binding by lazy { VideoEditorBinding.inflate(layoutInflater) }
    internal val viewModel by activityViewModels<SoundViewModel>()
    internal val exportViewModel by activityViewModels<CaptureViewModel>()

    /**
     * Set from the "path" argument in onViewCreated, or "" if it is missing; saveVideoAndExit
     * reads it both for the merge and for the gallery save.
     */
    internal lateinit var videoPath: String
    /**
     * Copy of viewModel.selectedSound kept current by the collector in onViewCreated;
     * saveVideoAndExit chooses between merging and a plain save based on it.
     */
    internal var soundModel: SoundModel? = null
    /**
     * Checked with isPlaying before mediaPlayerHelper is resumed, both in onResume and in the
     * durationMs collector.
     */
    internal var player: ExoPlayer? = null
    /**
     * When this is true at onResume, it is cleared first and then navigation goes to
     * R.id.videoEditorToShare. onDestroyView also resets it.
     */
    internal var showResumeError: Boolean = false

    /**
     * Filled by inject() during onAttach from the singleton component.
     */
    lateinit var mediaPlayerHelper: MediaPlayerHelper
    lateinit var sessionStore: PreferenceStore
    var adHelper: MediaPreviewFragment? = null

    /**
     * Does nothing while the fragment has no context; otherwise it shows the same discard dialog
     * as the back and redo buttons.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            context?.let { showDiscardDialog(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoPath = arguments?.getString("path") ?: ""
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            // Exactly one of addSound and audioCard is visible at a time, depending on whether a
            // sound is selected. Each value is also passed to VideoEditorFlowCollector with 0,
            // while the opMode collector below uses 1.
            viewModel.selectedSound.collect { sound ->
                soundModel = sound
                binding.addSound.isVisible = sound == null
                binding.audioCard.isVisible = sound != null
                VideoEditorFlowCollector(this@VideoEditorFragment, 0).emit(sound)
            }
        }
        // The player for the video, and the export states of a save with a sound.
        viewLifecycleOwner.lifecycleScope.launch {
            VideoPlayerSetup(this@VideoEditorFragment).setUp()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every opMode state is handed to a VideoEditorFlowCollector built with 1.
            exportViewModel.opMode.collect(VideoEditorFlowCollector(this@VideoEditorFragment, 1))
        }

        val editorBinding = binding
        // Pauses the sound preview before saving, and asks for an ad after the save when one is
        // needed.
        editorBinding.saveBtnParentLayout.ifVerified(
            function = {
                mediaPlayerHelper.pause()
                saveVideoAndExit(this@VideoEditorFragment, true)
            }
        )

        // Both the add button and the sound card open the sound screen with fromEdit = true. That
        // makes SoundFragment's back go on to the cutter once a sound is chosen.
        editorBinding.addSound.ifVerified(
            function = {
                mediaPlayerHelper.pause()
                findNavController().navigate(
                    R.id.sound,
                    bundleOf("videoPath" to videoPath, "fromEdit" to true)
                )
            }
        )

        editorBinding.audioCard.ifVerified(
            function = {
                mediaPlayerHelper.pause()
                findNavController().navigate(
                    R.id.sound,
                    bundleOf("videoPath" to videoPath, "fromEdit" to true)
                )
            }
        )

        // The chosen sound's title opens the trim sheet, where the part of the sound to use is
        // picked on its waveform.
        editorBinding.soundTitle.ifVerified(
            function = {
                viewLifecycleOwner.lifecycleScope.launch { showSoundDialog(this@VideoEditorFragment) }
            }
        )

        editorBinding.redoBtnParentLayout.ifVerified(
            function = {
                context?.let { showDiscardDialog(it) }
            }
        )

        editorBinding.ivBack.ifVerified(
            function = {
                context?.let { showDiscardDialog(it) }
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Resumes the sound only when durationMs is positive and the video player is already
            // playing.
            viewModel.durationMs.collect { duration ->
                if (duration > 0L && player?.isPlaying == true) {
                    mediaPlayerHelper.resume()
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call. Discard finishes the whole activity instead of popping
     * this screen; cancel only dismisses the dialog.
     */
    fun showDiscardDialog(context: Context) {
        val dialogBinding = DiscardDialogBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .create()

        // Set button click listeners
        dialogBinding.discardBtn.ifVerified(
            function = {
                // Perform discard action
                dialog.dismiss()
                requireActivity().finish()
            }
        )

        dialogBinding.cancelButton.ifVerified(
            function = {
                dialog.dismiss()
            }
        )

        // Show dialog with transparent background
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    /**
     * The sound is paused before super.onPause runs.
     */
    override fun onPause() {
        mediaPlayerHelper.pause()
        super.onPause()
    }

    /**
     * The pending navigation runs before the sound resumes and before super.onResume.
     */
    override fun onResume() {
        if (showResumeError) {
            showResumeError = false
            findNavController().startQuietNav(R.id.videoEditor, R.id.videoEditorToShare)
        }

        if (player?.isPlaying == true) {
            mediaPlayerHelper.resume()
        }
        super.onResume()
    }

    /**
     * Dismisses the shared MyTargetLog.loadingDialog and clears it, but only while the activity is
     * neither finishing nor destroyed. Any exception is logged rather than thrown.
     */
    override fun onDestroyView() {
        val currentActivity = activity
        if (currentActivity != null) {
            runCatching {
                if (currentActivity.isFinishing.not() && currentActivity.isDestroyed.not()) {
                    val dialog = MyTargetLog.loadingDialog
                    if (dialog != null) {
                        dialog.dismiss()
                        MyTargetLog.loadingDialog = null
                    }
                }
            }.onFailure { ErrorLogger.log(it, "Logger") }
        }

        showResumeError = false

        // durationMs lives in the activity-scoped view model, so it is zeroed here to keep it from
        // carrying over into the next editor view.
        viewModel.durationMs.update { 0L }
        mediaPlayerHelper.stop()

        super.onDestroyView()
    }

    /**
     * Wraps the inflater's context in the component context, so views inflated through it,
     * including binding, see that context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).run {
            cloneInContext(FragmentComponentManager.createContextWrapper(this, this@VideoEditorFragment))
        }
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock: Any = Any()
    /**
     * Makes inject run only once. The AndroidX onAttach(Context) calls onAttach(Activity) when
     * there is a host activity, so both overloads below can run on a single attach.
     */
    private var injected: Boolean = false
    private var componentContext: ContextWrapper? = null

    /**
     * A reattach must be to the same activity the existing wrapper was built for, or checkState
     * throws.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val parentContext = componentContext
        Preconditions.checkState(
            parentContext == null || FragmentComponentManager.findActivity(parentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        inject()
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper and its flag.
     */
    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Takes MediaPlayerHelper and PreferenceStore from the singleton component's providers and
     * casts them to the field types.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val logDir = (generatedComponent() as FragmentComponentImpl).singletonComponent
            mediaPlayerHelper = logDir.provider4.get() as MediaPlayerHelper
            sessionStore = logDir.provider3.get() as PreferenceStore
        }
    }

    /**
     * Only the first caller creates the manager inside the lock; later calls skip the lock.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private var hasComponentContext: Boolean = false

    /**
     * Returns null while detached unless hasComponentContext is set; otherwise it always returns
     * the component wrapper, creating it if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasComponentContext) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    companion object {

        @JvmField
        val requestCodeBase: Int = 0

        @JvmStatic
        fun loadThumbnail(fragment: VideoEditorFragment, imageView: ImageView, file: File) {
            runCatching {
                Glide.with(imageView)
                    .asDrawable()
                    .load(file.path)
                    .into(imageView)
            }.onFailure { ErrorLogger.log(it, "Logger") }
        }

        @JvmStatic
        fun saveVideoAndExit(fragment: VideoEditorFragment, showAdIfNeeded: Boolean) {
            runCatching {
                val sound = fragment.soundModel
                if (sound != null) {
                    // A chosen sound is merged into the video from the trimmed start (ms -> s);
                    // the export's states come back through opMode (VideoEditorFlowCollector).
                    val exportViewModel = fragment.exportViewModel
                    exportViewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The trim start is passed in seconds; for example, a durationMs of 2500
                        // becomes 2.5f.
                        addAudioToVideoJob(exportViewModel, fragment.videoPath, sound.file.path, fragment.viewModel.durationMs.value / 1000f)
                    }
                    return@runCatching
                }
                val saveContext = fragment.context
                if (saveContext != null) {
                    // The cast holds because getContext returns componentContext, which is a
                    // ContextWrapper.
                    saveToGallery(saveContext as ContextWrapper, File(fragment.videoPath)) { }
                }

                // With ads enabled, navigation to sharing happens only in the interstitial's
                // dismiss callback.
                if (showAdIfNeeded && AdConfig.adsEnabled) {
                    val currentActivity = fragment.activity
                    if (currentActivity != null) {
                        InterstitialAdManager.showAndLoadInterstitial(
                            currentActivity,
                            AdConfig.interstitialAdUnitId,
                            true,
                            dismissCallback = {
                                fragment.findNavController().startQuietNav(R.id.videoEditor, R.id.shareFragment)
                            }
                        )
                    }
                } else {
                    fragment.findNavController().startQuietNav(R.id.videoEditor, R.id.shareFragment)
                }
            }.onFailure { ErrorLogger.log(it, "Logger") }
        }
    }
}
