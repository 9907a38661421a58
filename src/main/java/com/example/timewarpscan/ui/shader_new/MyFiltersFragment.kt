package com.example.timewarpscan.ui.shader_new

import ads.InterstitialAdManager
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.billing2.BillingPrices
import app.main.listeners.CaptureViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SingleFilter
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.shader_new.camera_recorder.CameraRecorder
import com.example.timewarpscan.ui.shader_new.camera_recorder.CameraRecorderBuilder
import com.example.timewarpscan.ui.shader_new.filters.Blur
import com.example.timewarpscan.ui.shader_new.filters.Bulge
import com.example.timewarpscan.ui.shader_new.filters.Buzz
import com.example.timewarpscan.ui.shader_new.filters.Crack
import com.example.timewarpscan.ui.shader_new.filters.Cyberpunk
import com.example.timewarpscan.ui.shader_new.filters.Deform
import com.example.timewarpscan.ui.shader_new.filters.Dither
import com.example.timewarpscan.ui.shader_new.filters.Duplicator
import com.example.timewarpscan.ui.shader_new.filters.GlFilter
import com.example.timewarpscan.ui.shader_new.filters.Grids
import com.example.timewarpscan.ui.shader_new.filters.Horizontal
import com.example.timewarpscan.ui.shader_new.filters.Mirror
import com.example.timewarpscan.ui.shader_new.filters.MirrorMayhem
import com.example.timewarpscan.ui.shader_new.filters.Morphing
import com.example.timewarpscan.ui.shader_new.filters.Oscillator
import com.example.timewarpscan.ui.shader_new.filters.Ripple
import com.example.timewarpscan.ui.shader_new.filters.Rotation
import com.example.timewarpscan.ui.shader_new.filters.Sketch
import com.example.timewarpscan.ui.shader_new.filters.SmoothToon
import com.example.timewarpscan.ui.shader_new.filters.Snow
import com.example.timewarpscan.ui.shader_new.filters.Sphere
import com.example.timewarpscan.ui.shader_new.filters.SphereRefraction
import com.example.timewarpscan.ui.shader_new.filters.SplitReflection
import com.example.timewarpscan.ui.shader_new.filters.Swirl
import com.example.timewarpscan.ui.shader_new.filters.TV
import com.example.timewarpscan.ui.shader_new.filters.Toon
import com.example.timewarpscan.ui.shader_new.filters.Tv2
import com.example.timewarpscan.ui.shader_new.filters.Vertical
import com.example.timewarpscan.ui.shader_new.filters.Wavy
import com.example.timewarpscan.ui.shader_new.filters.XRay
import com.example.timewarpscan.ui.shader_new.filters.Yurayura
import com.example.timewarpscan.ui.shader_new.utils.CameraRecordListener
import com.example.timewarpscan.ui.shader_new.utils.Helpers
import com.example.timewarpscan.ui.shader_new.utils.LensFacing
import com.example.timewarpscan.ui.shader_new.utils.OnSwipeTouchListener
import com.example.timewarpscan.ui.shader_new.utils.ScanStatus
import com.example.timewarpscan.utils.states.CaptureMode
import com.example.timewarpscan.utils.states.Timer
import app.config.AdConfig
import databinding.FragmentMyFiltersBinding
import databinding.HomeDialogBinding
import databinding.TimeOptionLayoutBinding
import databinding.ToastOptionLayoutBinding
import app.core.MyTargetLog
import extensions.gone
import extensions.loadImageFromUrlOrPath
import extensions.visible
import app.filters.FilterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import app.ads.AdConfiguration
import app.preview.coroutines.ListItemClickListener
import storage.StorageUtils
import utils.DebouncedClickListener
import helpers.PreferenceStore
import utils.VideoTimer
import utils.ViewAnimationListener
import utils.loadRecentImage
import java.io.File
import kotlin.time.Duration.Companion.milliseconds

/**
 * Implements ScanStatus so the scanning filters built in getFilterForHorV can hand control back to
 * the fragment when their pass ends.
 */
class MyFiltersFragment : Hilt_MyFiltersFragment(), ScanStatus {

    /**
     * Null until the builder in setUpGPUCameraRecorder has run, and null again after
     * releaseCamera, so every use goes through a safe call and silently does nothing while the
     * camera is down.
     */
    private var cameraRecorder: CameraRecorder? = null
    /**
     * True from onRecordStart until onRecordComplete; workOnPause reads it to decide whether a
     * running recording must be stopped.
     */
    var capture = false
    /**
     * Index into filtersViewModel.getFilters() of the filter the swipe gestures move from;
     * onFilterOptionClick sets it as well, so swiping continues from a filter picked in the
     * dialog.
     */
    var counter = 0
    /**
     * Holds the premium dialog from homeScreenDialog so onRecordComplete can dismiss it if it is
     * still showing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Replaced with a new instance on every setUpCamera and cleared by releaseCamera; takePicture
     * reads the frame from whichever instance is current.
     */
    private var glSurfaceView: GLSurfaceView? = null
    /**
     * Read in onRecordComplete: when set, the finished clip is deleted, the flag is cleared and
     * navigationOnBack(false) runs instead of opening the recorded video.
     */
    var isBackPressed = false
    /**
     * Tracks whether the timer stub is open; the ivTimer click uses it to choose between closing
     * and opening the panel.
     */
    private var isTimeLayoutShowing = false
    /**
     * Set in setupViews, which runs before setUpCamera, so the recorder builder always finds it
     * initialised; switchCamera flips it between FRONT and BACK.
     */
    private lateinit var lensFacing: LensFacing
    lateinit var sp: PreferenceStore
    /**
     * Assigned only when viewStubTimer inflates (onTimeOptionInflated). unCheckAllTimerIcons and
     * selectedTimerIconCheck read it without a check, so they depend on showTimerOptions having
     * made the stub visible first; hideUiElements checks isInitialized.
     */
    private lateinit var timeOptionLayoutBinding: TimeOptionLayoutBinding
    /**
     * Holds the countdown coroutine started by setTimeAndWork; it belongs to
     * viewLifecycleOwner.lifecycleScope and ends with the view.
     */
    var timerJob: Job? = null
    /**
     * Assigned when viewStubToast inflates; showHint writes the hint text into it.
     */
    private lateinit var toastOptionLayoutBinding: ToastOptionLayoutBinding
    /**
     * Set by switchCamera and cleared by onCameraThreadFinish, which reapplies the current filter
     * only when the flag was set, that is, after a lens switch.
     */
    private var toggleClick = false
    /**
     * Target file of the current recording, created by startRecordVideo; onRecordComplete either
     * opens it on the scanning screen or deletes it.
     */
    private var videoFile: File? = null
    /**
     * Drives the elapsed-time text and the circular progress while recording; onRecordStart posts
     * its runnable and onRecordComplete removes it and zeroes elapsedTime.
     */
    var videoTimer: VideoTimer? = null
    /**
     * Set by workOnPause when a recording is stopped before the 5000 progress mark, so
     * onRecordComplete deletes the short clip instead of navigating; onResume clears it.
     */
    private var wasStopOnPause = false

    /**
     * Lazily inflated once per fragment instance, so the same binding and views are returned by
     * every onCreateView call on this instance.
     */
    internal val binding by lazy { FragmentMyFiltersBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped, so capture mode, timer, lens and speed step persist across fragments and
     * survive this fragment being recreated.
     */
    internal val vm: CaptureViewModel by activityViewModels()
    /**
     * Also activity-scoped; the filter screen and this fragment read and write the same selected
     * filter.
     */
    internal val filtersViewModel: FilterViewModel by activityViewModels()
    /**
     * Local flash state; the observer in setupObservers swaps the flash icon, and releaseCamera
     * turns the flash off and resets this to false before the recorder is stopped.
     */
    private val isFlashOn = MutableLiveData(false)

    /**
     * Enabled from the start, so system back always goes through BackPressHandlerAction instead of
     * the default pop.
     */
    private val backPressHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AdConfig.runAction(BackPressHandlerAction(this@MyFiltersFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered against viewLifecycleOwner, so the callback is removed automatically when the
        // view is destroyed and is added again on the next onCreateView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressHandler)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupViews initialises sp, lensFacing and counter, which the click
        // handlers and the camera builder read. setUpCamera only posts the build to the main
        // thread, so the recorder may still be null when the observers first fire; setFilter's
        // safe call then does nothing, and the builder applies the current filter itself.
        viewLifecycleOwner.lifecycleScope.launch {
            setupViews()
            setupLongClicks()
            setupClicks()
            // A camera setup failure is logged and the observers are still registered, so the
            // screen stays usable without a preview.
            try { setUpCamera() } catch (t: Throwable) { ErrorLogger.logError(t, "Logger") }
            setupObservers()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops an active recording or drops the scanning filters before the preview pauses.
        workOnPause()
    }

    override fun onResume() {
        super.onResume()
        // Cleared so a recording that completes after returning is handled normally rather than
        // deleted.
        wasStopOnPause = false
        // Reapplies the real filter, because workOnPause in photo mode left a plain GlFilter in
        // place.
        setFilterBasedOnSpeed(filtersViewModel.currentFilter.name)
        AdConfig.logEvent(this, "cam_fragment_on_resume")
    }

    override fun onDestroyView() {
        // The loading dialog is shared through MyTargetLog; it is dismissed only while the
        // activity is still alive, and the reference is cleared so it is not dismissed twice.
        activity?.let { act ->
            try {
                if (!act.isFinishing && !act.isDestroyed) {
                    MyTargetLog.loadingDialog?.let {
                        it.dismiss()
                        MyTargetLog.loadingDialog = null
                    }
                }
            } catch (t: Throwable) {
                ErrorLogger.logError(t, "Logger")
            }
        }
        // These static flags outlive the fragment, so they are reset here so that the next visit
        // starts a fresh scan.
        Horizontal.scanDone = false
        Vertical.scanDone = false
        super.onDestroyView()
    }


    /// ///////////////////////////////////////////////////  Setup Views
    private fun setupViews() {
        sp = PreferenceStore(binding.root.context)
        // Anything other than FRONT, including an unset value, falls back to BACK.
        lensFacing = if (vm.lensFacing == LensFacing.FRONT) LensFacing.FRONT else LensFacing.BACK

        // indexOf returns -1 when the current filter is not in the list; counter then starts at 0,
        // so the first swipe left moves to index 1.
        counter = filtersViewModel.getFilters().indexOf(filtersViewModel.currentFilter).let { if (it == -1) 0 else it }

        // The progress scale tops out at 15,000; the listener below stops the recording once that
        // value is reached, and setFilter resets the range to the same bounds.
        binding.circularProgress.maxProgress = 15_000.0
        setFilterNameAndText(filtersViewModel.currentFilter)

        binding.circularProgress.setOnProgressChangeListener { progress, _ ->
            if (progress >= 15_000.0) {
                // A failing stop during the automatic cut-off is logged rather than thrown from
                // the view listener.
                try { stopVideo() } catch (t: Throwable) { ErrorLogger.logError(t, "Logger") }
            }
        }
        // The capture button image reflects the persisted mode; onPhotoModeClick and
        // onVideoModeClick change it later.
        if (vm.captureMode == CaptureMode.VIDEO) {
            binding.ivCaptureView.setImageResource(R.drawable.recorder_stop)

        } else {
            binding.ivCaptureView.setImageResource(R.drawable.capture_btn)
        }

        updateCaptureModeBtnColor()

        // Fills the thumbnail of the most recent capture using the preference store.
        binding.recentImage.loadRecentImage(sp)

        try {
            // The first lambda receives the formatted duration text, the second the numeric
            // progress that feeds the circular bar and its 15,000 cut-off.
            videoTimer = VideoTimer(
                { binding.tvVideoDuration.text = it },
                { binding.circularProgress.setCurrentProgress(it) },
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }


        // The listeners are attached before the stubs are first made visible, so the inflated
        // layouts are bound the moment they appear.
        binding.viewStubTimer.setOnInflateListener(MyFiltersInflateListener(this, 0))

        binding.viewStubToast.setOnInflateListener(MyFiltersInflateListener(this, 1))
        // Swiping on the preview is on by default; recording and scanning turn it off and the
        // completion handlers turn it back on.
        setFilterSwipeListener(true)
    }

    /**
     * Clears the highlight and the dot drawable from both buttons, then marks only the button for
     * the current mode; any other mode leaves both plain white.
     */
    private fun updateCaptureModeBtnColor() {
        binding.photoCaptureBtn.setTextColor(Color.WHITE)
        binding.videoCaptureBtn.setTextColor(Color.WHITE)

        binding.photoCaptureBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.videoCaptureBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        val selectedColor = resources.getColor(R.color.app_color, null)
        if (vm.captureMode == CaptureMode.PHOTO) {
            binding.photoCaptureBtn.setTextColor(selectedColor)
            binding.photoCaptureBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.dot_sel)
        } else if (vm.captureMode == CaptureMode.VIDEO) {
            binding.videoCaptureBtn.setTextColor(selectedColor)
            binding.videoCaptureBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.dot_sel)
        }
    }

    /// ///////////////////////////////////////////////////  Setup Observers
    private fun setupObservers() {
        // The icon follows the LiveData, so flipping isFlashOn is enough to keep the button in
        // step with the recorder.
        isFlashOn.observe(viewLifecycleOwner) { isOn ->
            if (isOn == true) {
                binding.ivFlash.setImageResource(R.drawable.baseline_flash_on_24)
            } else {
                binding.ivFlash.setImageResource(R.drawable.flash_off_icon)
            }
        }
        // Every timer change also closes the timer panel and greys the timer icon, so picking an
        // option both records the choice and dismisses the panel.
        vm.timerState.observe(viewLifecycleOwner) {
            // OFF and any other value show the same icon.
            val res = when (it) {
                Timer.THREE -> R.drawable.three_sec
                Timer.FIVE -> R.drawable.five_sec
                Timer.SEVEN -> R.drawable.seven_sec
                else -> R.drawable.variant_flash_off
            }
            binding.ivTimer.setImageResource(res)
            binding.viewStubTimer.gone()
            isTimeLayoutShowing = false
            binding.ivTimer.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.unsel))
        }
        // Every selection, whether from a swipe, the dialog or another screen, rebuilds the GL
        // filter and updates the title and thumbnail.
        filtersViewModel.selectedFilterData.observe(viewLifecycleOwner) {
            onFilterChange(it)
        }
        // The premium dialog is scheduled only if its frequency setting is non-zero, dynamic ads
        // are allowed and BillingPrices.ready is false; showHomeScreenPremiumDialog checks ready
        // again after the 500 ms delay.
        if (AdConfig.cameraDialogAdFrequency != 0 && AdConfig.canShowDynamicAds(this) && !BillingPrices.ready) {

            viewLifecycleOwner.lifecycleScope.launch {
                delay(500.milliseconds)
                showHomeScreenPremiumDialog()
            }
        }

        // Only a true value is forwarded to the activity; false is ignored.
        BillingPrices.onPricePrepared.observe(viewLifecycleOwner) {
            if (it) {
                (activity as? MainActivity)?.onPricesPrepared()
            }
        }


    }




    /**
     * Maps the stored step to the label and seek position: step 2 gives "1x" at progress 1. A step
     * outside 1..3 leaves the label and bar unchanged. The listener is re-registered on every
     * call.
     */
    private fun initFilterSpeed() {
        when (vm.stepCount) {
            1 -> {
                binding.value.text = "0.5x"
                binding.tuneBar.progress = 0
            }
            2 -> {
                binding.value.text = "1x"
                binding.tuneBar.progress = 1
            }
            3 -> {
                binding.value.text = "1.5x"
                binding.tuneBar.progress = 2
            }
        }

        setLineSpeedSeekBarListener()
    }

    private fun setLineSpeedSeekBarListener() {
        binding.tuneBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the step, so setting tuneBar.progress in initFilterSpeed
                // does not feed back into vm.stepCount or rebuild the filter.
                if (fromUser) {
                    when (progress) {
                        // Seek positions 0, 1 and 2 map to steps 1, 2 and 3; the filter is rebuilt
                        // at once with the new strength.
                        0 -> {
                            AdConfig.logEvent(this@MyFiltersFragment, "filter_resolution_0.5x")
                            binding.value.text = "0.5x"
                            vm.stepCount = 1
                            changeOnName(filtersViewModel.currentFilter.name)
                        }
                        1 -> {
                            AdConfig.logEvent(this@MyFiltersFragment, "filter_resolution_1x")
                            binding.value.text = "1x"
                            vm.stepCount = 2
                            changeOnName(filtersViewModel.currentFilter.name)
                        }
                        2 -> {
                            AdConfig.logEvent(this@MyFiltersFragment, "filter_resolution_1.5x")
                            binding.value.text = "1.5x"
                            vm.stepCount = 3
                            changeOnName(filtersViewModel.currentFilter.name)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Logs the event and re-applies the named filter at the current step.
     */
    private fun changeOnName(filterName: String) {
        AdConfig.logEvent(this, "filter_swiped_$filterName")
        // The filter is rebuilt for the new step on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            setFilterBasedOnSpeed(filterName)
        }
    }


    /// ///////////////////////////////////////////////////  Setup Clicks
    internal fun handleBackEvent() {
        // Sequence: show the loading dialog, wait 700 ms, navigate back (possibly through an
        // interstitial), then stop any recording on the IO dispatcher and restore the normal
        // controls. If the activity is gone, the dialog and navigation are skipped but the stop
        // and UI reset still run.
        try {
            resetBackState()
            AdConfig.logEvent(this, "back_from_camera")

            viewLifecycleOwner.lifecycleScope.launch {
                activity?.let {
                    MyTargetLog.showLoadingDialog(it, binding.root.context.getString(R.string.loading_ads))
                    delay(700)
                    // true lets navigationOnBack show an interstitial first, when
                    // canShowInterAdOnCamBack allows it.
                    navigationOnBack(true)
                }
                withContext(Dispatchers.IO) { stopVideo() }
                withContext(Dispatchers.Main) { showNormalUi() }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    private fun setupClicks() {
        // Clicks go through AdConfig.setSingleClickListener.
        AdConfig.setSingleClickListener(binding.ivBack) { handleBackEvent() }
        AdConfig.setSingleClickListener(binding.filterImage) {
            // false releases the camera without rebuilding it, since the fragment is about to
            // leave.
            releaseCamera(false)
            AdConfig.logEvent(this, "filters_clk_from_cam")
            AdConfig.safeNavigate(
                findNavController(),
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_filterDevFragment,
                bundleOf("result" to "camera")
            )
        }
        AdConfig.setSingleClickListener(binding.btnSwitchCamera) {
            AdConfig.logEvent(this, "camera_switch_clk")
            unSelectOtherOptions()
            try {
                switchCamera()
            } catch (t: Throwable) {
                ErrorLogger.logError(t, "Logger")
            }

        }
        AdConfig.setSingleClickListener(binding.recentImage) {
            AdConfig.logEvent(this, "recent_image_clk")
            releaseCamera(false)
            AdConfig.safeNavigate(findNavController(), R.id.myFiltersFragment, R.id.action_myFiltersFragment_to_saveFilesFragment)
        }
        val captureView: View = binding.ivCaptureView
        // Repeat taps within 2000 ms are ignored, so a capture cannot be started twice; the
        // capture also needs a network connection, otherwise only a toast appears.
        captureView.setOnClickListener(DebouncedClickListener(2000L, captureView) {

            if (AdConfig.isNetworkConnected()) {
                pictureAndVideoWork()
            } else {
                Toast.makeText(binding.root.context, binding.root.context.getString(R.string.no_internet_cm), Toast.LENGTH_SHORT).show()
            }


        })
        AdConfig.setSingleClickListener(binding.ivTimer) {
            AdConfig.logEvent(this, "camera_timer_opt_clk")
            // With the panel open, the current timer is set again; the timerState observer is what
            // hides the panel and clears isTimeLayoutShowing.
            if (isTimeLayoutShowing) {
                vm.timerState.value?.let {
                    vm.setTimer(it)
                }
            } else {
                // Order matters: showTimerOptions makes the stub visible, which inflates it and
                // binds timeOptionLayoutBinding before the two icon helpers read it.
                showTimerOptions()
                unCheckAllTimerIcons()
                selectedTimerIconCheck()
            }
        }
        AdConfig.setSingleClickListener(binding.ivResolution) {
            AdConfig.logEvent(this, "line_speed_opt_clk")
            // Toggles the speed panel: closing greys the icon, opening highlights it and greys the
            // flash and timer icons.
            if (binding.lineSpeedOptionLayout.visibility == View.VISIBLE) {
                binding.lineSpeedOptionLayout.gone()
                binding.lineSpeedOptionLayoutText.gone()
                context?.let {
                    val colorRes = ContextCompat.getColor(it, R.color.unsel)
                    binding.ivResolution.setColorFilter(colorRes)
                }
            } else {
                context?.let {
                    val colorRes1 = ContextCompat.getColor(it, R.color.app_color)
                    binding.ivResolution.setColorFilter(colorRes1)

                    val colorRes2 = ContextCompat.getColor(it, R.color.unsel)
                    binding.ivFlash.setColorFilter(colorRes2)
                    binding.ivTimer.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.unsel))
                }
                showLineSpeedOptions()
            }
        }
        AdConfig.setSingleClickListener(binding.ivFlash) {
            // Nothing happens before the recorder exists, including the call to
            // unSelectOtherOptions.
            cameraRecorder?.let { recorder ->
                if (recorder.isFlashSupport) {
                    AdConfig.logEvent(this, "camera_flash_opt_clk")
                    // Flips the state (false becomes true, true becomes false) before the recorder
                    // switches, so icon and torch change together.
                    isFlashOn.value = isFlashOn.value == false
                    recorder.switchFlashMode()
                    recorder.changeAutoFocus()
                } else {
                    Toast.makeText(binding.root.context, binding.root.context.getString(R.string.flash_not_supported), Toast.LENGTH_SHORT).show()
                }
                unSelectOtherOptions()
            }
        }
        AdConfig.setSingleClickListener(binding.ivStopVideo) {
            // Stopping is refused below 5000 on the progress scale; a toast explains instead. The
            // automatic stop at 15,000 is handled in setupViews.
            if (binding.circularProgress.progress >= 5000) {
                stopVideo()
            } else {
                Toast.makeText(binding.root.context, binding.root.context.getString(R.string.no_video), Toast.LENGTH_SHORT).show()
            }
        }

        // The photo and video buttons use the same listener class with different indices; their
        // bodies are onPhotoModeClick and onVideoModeClick in the companion object.
        binding.photoCaptureBtn.setOnClickListener(MyFiltersClickListener(this, 4))

        binding.videoCaptureBtn.setOnClickListener(MyFiltersClickListener(this, 5))
    }



    private fun setupLongClicks() {
        // A long press on each option shows a short hint through the toast stub; see showHint.
        binding.ivTimer.setOnLongClickListener(MyFiltersLongClickListener(this, 0))

        binding.btnSwitchCamera.setOnLongClickListener(MyFiltersLongClickListener(this, 1))

        binding.ivResolution.setOnLongClickListener(MyFiltersLongClickListener(this, 2))
        binding.ivFlash.setOnLongClickListener(MyFiltersLongClickListener(this, 3))

    }

    private fun showNativeAdOnDialog(homeDialogBinding: HomeDialogBinding) {
        // Builds the native ad layout only when the camera-dialog ad is enabled in config and the
        // host is MainActivity; otherwise it just logs.
        if (AdConfig.cameraDialogHighAdShow) {
            val act = activity

            if (act != null && act is MainActivity) {
                val adParent = homeDialogBinding.adLayout.adParentWithPlaceHolder
                val adFrame = homeDialogBinding.adLayout.adFrame

                val nativeAdConfig = AdConfiguration(
                    adParentLayout = adParent,
                    adFrame = adFrame,
                    templateStyle = AdConfig.getTemplateStyle(AdConfig.cameraDialogHighAdTemplateType),
                    adUnitId = AdConfig.cameraDialogHighAdId,
                    adName = AdConfig.cameraDialogHighAdName,
                    adBackgroundColor = ContextCompat.getColor(act, R.color.my_color_white),
                    primaryTextBackgroundColor = ContextCompat.getColor(act, R.color.ad_stroke_color),
                    secondaryTextBackgroundColor = ContextCompat.getColor(act, R.color.ad_stroke_color),
                    adRadius = (AdConfig.cameraDialogHighAdRadius).takeIf { it > 0f && it < 1f } ?: 0.2f,
                    buttonBGColor = AdConfig.parseColor(AdConfig.cameraDialogHighAdBtnBack) ?: ContextCompat.getColor(act, R.color.sel),
                    showAdvertiser = AdConfig.cameraDialogHighAdShowAdvertiser
                )
                val adCloser = act.nativeAdLoader()
                val nativeAd = adCloser.nativeAd
                // An ad already held by the loader is shown at once; otherwise one is loaded and
                // shown in the callback, with the third argument true for the freshly loaded case.
                if (nativeAd != null) {
                    adCloser.showAd(nativeAd, nativeAdConfig, false)
                } else {
                    adCloser.loadAd(nativeAdConfig, false) {
                        adCloser.showAd(it, nativeAdConfig, true)
                    }
                }
            }
        } else {
            Log.d("native_ad_log", "native ad on camera disabled")
        }
    }

    private fun showHomeScreenPremiumDialog() {
        // Checked again because prices may have become ready during the 500 ms delay before this
        // runs.
        if (BillingPrices.ready) return
        if (AdConfig.cameraDialogType == 2) {
            // AD_NOTIFY is a static flag on MainActivity; homeScreenDialog sets it, so this dialog
            // is shown at most once while that flag stays set.
            if (!MainActivity.AD_NOTIFY) {
                try {
                    homeScreenDialog()
                } catch (t: Throwable) {
                    ErrorLogger.logError(t, "Logger")
                }
            }
        }
    }

    private fun homeScreenDialog() {
        MainActivity.AD_NOTIFY = true
        val homeDialogBinding = HomeDialogBinding.inflate(layoutInflater)
        // Not cancelable, so the user must leave through a filter button, the purchase button or
        // the close button.
        dialog = AlertDialog.Builder(homeDialogBinding.root.context)
            .setView(homeDialogBinding.root)
            .setCancelable(false)
            .create()

        dialog?.let { dlg ->
            val filterButtonsMap = mapOf(
                homeDialogBinding.horizontalFilter to "Horizontal",
                homeDialogBinding.verticalFilter to "Vertical",
                homeDialogBinding.waveFilter to "Wavy",
                homeDialogBinding.cyberpunkFilter to "Cyber Punk",
                homeDialogBinding.deformFilter to "Deform"
            )

            for ((button, filterName) in filterButtonsMap) {
                // Each button's name must match a filter name exactly. If none matches, the
                // dialog is still dismissed and the current filter is kept (onFilterOptionClick).
                button.setOnClickListener(ListItemClickListener(2, this, dlg, filterName))

            }

            AdConfig.setSingleClickListener(homeDialogBinding.purchaseTV) {
                try {
                    // Recorded so the flow after the premium screen can tell that it came from the
                    // camera.
                    MyApplication.currentScreen = "camera"
                    AdConfig.logEvent(this, "premium_fragment_camera")
                    // Released without a rebuild because the fragment is being left.
                    releaseCamera(false)
                    dlg.dismiss()
                    AdConfig.safeNavigate(findNavController(), R.id.myFiltersFragment, R.id.action_myFiltersFragment_to_premiumFragment)
                } catch (t: Throwable) {
                    ErrorLogger.logError(t, "Logger")
                }
            }
            AdConfig.setSingleClickListener(homeDialogBinding.closetBtn) {
                AdConfig.logEvent(this, "premium_dialog_on_camera_closed")
                dlg.dismiss()
                // Closing the dialog leaves the camera for the home screen rather than just hiding
                // the dialog.
                AdConfig.safeNavigate(findNavController(), R.id.myFiltersFragment, R.id.action_myFiltersFragment_to_homeFragment)
            }

            // A transparent window background lets the inflated layout draw its own shape.
            dlg.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The ad is loaded only once the dialog is actually on screen, so its views are
            // attached when showAd fills them.
            dlg.setOnShowListener {
                AdConfig.logEvent(this, "premium_dialog_on_camera")
                showNativeAdOnDialog(homeDialogBinding)
            }
            dlg.show()
        }
    }


    private fun showLineSpeedOptions() {
        // The timer and speed panels are exclusive: opening the speed panel hides the timer stub
        // first.
        binding.viewStubTimer.gone()
        isTimeLayoutShowing = false
        binding.lineSpeedOptionLayout.visible()
        binding.lineSpeedOptionLayoutText.visible()
        // Syncs the label and bar with the stored step and attaches the seek listener.
        initFilterSpeed()
    }

    private fun showTimerOptions() {
        // Toggles the timer stub; both branches hide the speed panel, so at most one panel is ever
        // open.
        if (!isTimeLayoutShowing) {
            binding.viewStubTimer.visible()
            isTimeLayoutShowing = true
            binding.lineSpeedOptionLayout.gone()
            binding.lineSpeedOptionLayoutText.gone()
        } else {
            isTimeLayoutShowing = false
            binding.viewStubTimer.gone()
            binding.lineSpeedOptionLayout.gone()
            binding.lineSpeedOptionLayoutText.gone()
        }
        binding.ivResolution.setColorFilter(-1)
        binding.ivFlash.setColorFilter(-1)
    }

    private fun unSelectOtherOptions() {
        // Hides both panels and re-submits the current timer so its observer resets the timer
        // icon.
        binding.lineSpeedOptionLayout.gone()
        binding.lineSpeedOptionLayoutText.gone()
        binding.viewStubTimer.gone()
        isTimeLayoutShowing = true
        binding.ivResolution.setColorFilter(-1)
        vm.timerState.value?.let { vm.setTimer(it) }
    }


    // ///////////////////////////////// Helpers
    private fun setFilterNameAndText(filterSingle: SingleFilter) {
        // A remote thumbnail is used only when filters are loaded and dynamic ads are allowed;
        // otherwise, or when the filter has no thumbnail, "Horizontal" gets its bundled drawable
        // and every other filter the empty one.
        if (filtersViewModel.getFilters().isNotEmpty() && AdConfig.canShowDynamicAds(this)) {
            filterSingle.thumbnail?.let { img ->
                binding.filterImage.loadImageFromUrlOrPath(AdConfig.baseURL + img)
            } ?: run {
                binding.filterImage.setImageResource(if (filterSingle.name == "Horizontal") R.drawable.horizontal_filter else R.drawable.empty)
            }
        } else {
            binding.filterImage.setImageResource(if (filterSingle.name == "Horizontal") R.drawable.horizontal_filter else R.drawable.empty)
        }
        binding.tvTitle.text = filterSingle.name
        val textAnimation = binding.tvTitle
        // Fades the filter title from full to zero opacity over 2000 ms, once; the listener
        // receives the title view for the end of the animation.
        val animation: Animation = AlphaAnimation(1.0f, 0.0f)
        animation.repeatCount = 0
        animation.repeatMode = Animation.ABSOLUTE
        animation.duration = 2000
        textAnimation.startAnimation(animation)

        animation.setAnimationListener(ViewAnimationListener(textAnimation))
    }

    private fun unCheckAllTimerIcons() {
        // Greys all four timer icons and the resolution icon and highlights the main timer icon;
        // selectedTimerIconCheck then marks the chosen option.
        timeOptionLayoutBinding.disableFlash.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.unsel))
        timeOptionLayoutBinding.threeSec.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.unsel))
        timeOptionLayoutBinding.fiveSec.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.unsel))
        timeOptionLayoutBinding.sevenSec.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.unsel))

        binding.ivResolution.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.unsel))
        binding.ivTimer.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.sel))
    }

    fun setFilterSwipeListener(set: Boolean) {
        if (set) {
            // Swipe handling lives on the preview container; passing false removes the listener,
            // which recording and scanning do to keep the filter fixed.
            binding.textureView.setOnTouchListener(object : OnSwipeTouchListener(binding.root.context) {
                override fun onSwipeLeft() {
                    val f = filtersViewModel.getFilters()
                    // With no list yet the default filters are used; native ad rows are skipped.
                    if (f.isEmpty()) return filtersViewModel.selectFilter(FilterViewModel.defaultFilters()[1])
                    // Advances with wrap-around and skips native ad rows. Example: with 4 entries
                    // and counter 3, counter wraps to 0; if entry 0 is an ad it moves on to 1.
                    do { if (counter == f.size - 1) counter = 0 else counter++ } while (f[counter].isNativeAd)
                    filtersViewModel.selectFilter(f[counter])
                }

                override fun onSwipeRight() {
                    val f = filtersViewModel.getFilters()
                    // Swiping right with an empty list selects the first default filter instead.
                    if (f.isEmpty()) return filtersViewModel.selectFilter(FilterViewModel.defaultFilters()[0])
                    // Moves backwards with wrap-around: from 0 it goes to size - 1, again skipping
                    // ad rows.
                    do { if (counter == 0) counter = f.size - 1 else counter-- } while (f[counter].isNativeAd)
                    filtersViewModel.selectFilter(f[counter])
                }
            })
        } else {
            binding.textureView.setOnTouchListener(null)
        }
    }

    private fun selectedTimerIconCheck() {
        Log.d("timer_mode_log", vm.timerState.value.toString())
        // Highlights the icon matching the stored timer; a null timer state reaches the null
        // branch and throws NoWhenBranchMatchedException.
        when (vm.timerState.value) {
            Timer.OFF -> {
                Log.d("timer_mode_log:   OFF", this.toString())
                timeOptionLayoutBinding.disableFlash.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.sel))
            }
            Timer.THREE -> {
                Log.d("timer_mode_log:   THREE", this.toString())
                timeOptionLayoutBinding.threeSec.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.sel))
            }
            Timer.FIVE -> {
                Log.d("timer_mode_log:   FIVE", this.toString())
                timeOptionLayoutBinding.fiveSec.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.sel))
            }
            Timer.SEVEN -> {
                Log.d("timer_mode_log:   SEVEN", this.toString())
                timeOptionLayoutBinding.sevenSec.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(timeOptionLayoutBinding.root.context, R.color.sel))
            }
            null -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * Restores the idle camera controls and hides everything that belongs to an active recording.
     */
    internal fun showNormalUi() {
        binding.topGroup.visible()
        binding.captureBtnParentLayout.visible()
        binding.ivStopVideo.gone()
        binding.circularProgress.gone()
        binding.ivCaptureView.visible()
        binding.tvVideoDuration.gone()
    }

    private fun workOnPause() {
        // In video mode only an active recording is stopped. A clip under the 5000 mark is flagged
        // through wasStopOnPause so onRecordComplete deletes it; a longer one completes and opens
        // normally.
        if (vm.captureMode == CaptureMode.VIDEO) {
            if (capture) {
                if (binding.circularProgress.progress >= 5000) {
                    stopVideo()
                } else {
                    wasStopOnPause = true
                    stopVideo()
                }
            }
        } else {
            // In photo mode any scan in progress is abandoned: the flags are reset and a plain
            // filter replaces the scanning one; onResume restores the real filter.
            showNormalUi()
            Horizontal.scanDone = false
            Vertical.scanDone = false
            setFilter(GlFilter())
        }
    }

    override fun horizontalScanDone() {
        // Called by the Horizontal filter when its pass ends; capture and the UI reset are then
        // done by the fragment.
        try {
            AdConfig.logEvent(this, "horizontal_scan_done")
            doScanDone()
            // UI work is posted to the lifecycle scope, so it runs on the main thread whatever
            // thread the filter called from.
            viewLifecycleOwner.lifecycleScope.launch {
                showNormalUi()
                setFilterSwipeListener(true)
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }

    }

    override fun verticalScanDone() {
        // Same handling as horizontalScanDone, but without the try/catch around it.
        AdConfig.logEvent(this, "vertical_scan_done")
        doScanDone()
        viewLifecycleOwner.lifecycleScope.launch {
            showNormalUi()
            setFilterSwipeListener(true)
        }
    }

    private fun doScanDone() {
        // Photo mode grabs the finished frame on the IO dispatcher, and only with a network
        // connection; video mode stops the recording and swaps back to a plain filter.
        if (vm.captureMode == CaptureMode.PHOTO) {
            if (AdConfig.isNetworkConnected()) viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    takePicture()
                }
            }
            else viewLifecycleOwner.lifecycleScope.launch {
                Toast.makeText(binding.root.context, binding.root.context.getString(R.string.no_internet_cm), Toast.LENGTH_SHORT).show()
            }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    stopVideo()
                    // Clears the scan effect from the preview once the recording has been stopped.
                    setFilter(GlFilter())
                } catch (tt: Throwable) {
                    ErrorLogger.logError(tt, "Logger")
                }
            }
        }
    }

    private fun setFilter(glFilter: GlFilter) {
        // Setting a filter also resets the recording bar to its 0..15,000 range; errors are
        // logged, not rethrown.
        try {
            cameraRecorder?.setFilter(glFilter)
            binding.circularProgress.setValues(0.0, 15000.0)
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }

    }

    // Filter strength follows the selected line speed step (1 = 0.5x, 2 = 1x, 3 = 1.5x)
    private fun getGlFilter(name: String): GlFilter {
        // Several filters get weaker as the step rises, for example Ripple 50 → 45 → 35 and Cyber
        // Punk 500 → 400 → 300. Any step outside 1..3 takes the else value, usually the step-1
        // strength; Mirror Mayhem's default is the step-2 value 0.5, and Split has its own
        // smallest default 0.0001.
        return when (name) {
            "Mirror" -> Mirror(when (vm.stepCount) { 2 -> 1.0f; 3 -> 1.2f; else -> 0.8f })
            "Vertical" -> GlFilter()
            "Ripple" -> Ripple(when (vm.stepCount) { 2 -> 45.0f; 3 -> 35.0f; else -> 50.0f })
            "Sketch" -> Sketch(when (vm.stepCount) { 2 -> 2.0f; 3 -> 3.0f; else -> 1.0f })
            "Sphere" -> Sphere(when (vm.stepCount) { 2 -> 0.45f; 3 -> 0.4f; else -> 0.5f })
            "Oscillator" -> Oscillator(when (vm.stepCount) { 2 -> 6.0f; 3 -> 9.0f; else -> 2.0f })
            "Sphere Refraction" -> SphereRefraction(when (vm.stepCount) { 2 -> 0.45f; 3 -> 0.4f; else -> 0.5f })
            "Mirror Mayhem" -> MirrorMayhem(when (vm.stepCount) { 1 -> 0.4f; 3 -> 0.7f; else -> 0.5f })
            "Rotator" -> Rotation(when (vm.stepCount) { 2 -> 9.0f; 3 -> 12.0f; else -> 6.0f })
            "Horizontal" -> GlFilter()
            "Morphing" -> Morphing(when (vm.stepCount) { 2 -> 5; 3 -> 6; else -> 3 })
            "Tv" -> TV(binding.root.context, when (vm.stepCount) { 2 -> 2.0f; 3 -> 2.5f; else -> 1.5f })
            "Blur" -> Blur(when (vm.stepCount) { 2 -> 1.5f; 3 -> 2.0f; else -> 0.8f })
            "Buzz" -> Buzz(binding.root.context, when (vm.stepCount) { 2 -> 0.025f; 3 -> 0.035f; else -> 0.015f })
            "Snow" -> Snow(when (vm.stepCount) { 2 -> 200; 3 -> 250; else -> 100 })
            "Toon" -> Toon(when (vm.stepCount) { 2 -> 0.5f; 3 -> 0.8f; else -> 0.2f })
            "Tv 2" -> Tv2(when (vm.stepCount) { 2 -> 0.4f; 3 -> 0.6f; else -> 0.1f })
            "Wavy" -> Wavy(when (vm.stepCount) { 2 -> 0.13f; 3 -> 0.155f; else -> 0.1f })
            "Bulge" -> Bulge(when (vm.stepCount) { 2 -> 0.8f; 3 -> 1.1f; else -> 0.5f })
            "Crack" -> Crack(when (vm.stepCount) { 2 -> 0.9f; 3 -> 1.2f; else -> 0.5f })
            "Split" -> SplitReflection(when (vm.stepCount) { 1 -> 0.001f; 2 -> 0.01f; 3 -> 0.05f; else -> 0.0001f })
            "Swirl" -> Swirl(when (vm.stepCount) { 2 -> 0.8f; 3 -> 1.2f; else -> 0.5f })
            "X-Ray" -> XRay(when (vm.stepCount) { 2 -> 0.7f; 3 -> 1.0f; else -> 0.4f })
            "Duplicator" -> Duplicator(when (vm.stepCount) { 2 -> 5.0f; 3 -> 6.0f; else -> 3.0f })
            "Yura Yura" -> Yurayura(when (vm.stepCount) { 2 -> 15.0f; 3 -> 18.0f; else -> 12.0f })
            "Smooth Toon" -> SmoothToon(when (vm.stepCount) { 2 -> 0.5f; 3 -> 0.8f; else -> 0.2f })
            "Cyber Punk" -> Cyberpunk(when (vm.stepCount) { 2 -> 400.0f; 3 -> 300.0f; else -> 500.0f })
            "Deform" -> Deform(when (vm.stepCount) { 2 -> 1.0f; 3 -> 1.5f; else -> 0.5f })
            "Dither" -> Dither(binding.root.context, when (vm.stepCount) { 2 -> 3.5f; 3 -> 5.0f; else -> 2.0f })
            "Grider" -> Grids(when (vm.stepCount) { 2 -> 4.0f; 3 -> 6.0f; else -> 3.0f })
            else -> GlFilter()
        }
    }

    // Applies the named filter only when a valid line speed step (1..3) is selected
    private fun setFilterBasedOnSpeed(name: String?) {
        // The strength values repeat those in getGlFilter, so a change to one table must be made
        // in the other as well. A step outside 1..3 keeps the current filter, where getGlFilter
        // would use its fallback.
        when (name) {
            "Mirror" -> when (vm.stepCount) {
                1 -> setFilter(Mirror(0.8f))
                2 -> setFilter(Mirror(1.0f))
                3 -> setFilter(Mirror(1.2f))
            }
            "Vertical" -> when (vm.stepCount) {
                // The scanning filters are never restored from here; the preview keeps a plain
                // filter.
                1, 2, 3 -> setFilter(GlFilter())
            }
            "Ripple" -> when (vm.stepCount) {
                1 -> setFilter(Ripple(50.0f))
                2 -> setFilter(Ripple(45.0f))
                3 -> setFilter(Ripple(35.0f))
            }
            "Sketch" -> when (vm.stepCount) {
                1 -> setFilter(Sketch(1.0f))
                2 -> setFilter(Sketch(2.0f))
                3 -> setFilter(Sketch(3.0f))
            }
            "Sphere" -> when (vm.stepCount) {
                1 -> setFilter(Sphere(0.5f))
                2 -> setFilter(Sphere(0.45f))
                3 -> setFilter(Sphere(0.4f))
            }
            "Oscillator" -> when (vm.stepCount) {
                1 -> setFilter(Oscillator(2.0f))
                2 -> setFilter(Oscillator(6.0f))
                3 -> setFilter(Oscillator(9.0f))
            }
            "Sphere Refraction" -> when (vm.stepCount) {
                1 -> setFilter(SphereRefraction(0.5f))
                2 -> setFilter(SphereRefraction(0.45f))
                3 -> setFilter(SphereRefraction(0.4f))
            }
            "Mirror Mayhem" -> when (vm.stepCount) {
                1 -> setFilter(MirrorMayhem(0.4f))
                2 -> setFilter(MirrorMayhem(0.5f))
                3 -> setFilter(MirrorMayhem(0.7f))
            }
            "Rotator" -> when (vm.stepCount) {
                1 -> setFilter(Rotation(6.0f))
                2 -> setFilter(Rotation(9.0f))
                3 -> setFilter(Rotation(12.0f))
            }
            "Horizontal" -> when (vm.stepCount) {
                1, 2, 3 -> setFilter(GlFilter())
            }
            "Morphing" -> when (vm.stepCount) {
                1 -> setFilter(Morphing(3))
                2 -> setFilter(Morphing(5))
                3 -> setFilter(Morphing(6))
            }
            "Tv" -> when (vm.stepCount) {
                1 -> setFilter(TV(binding.root.context, 1.5f))
                2 -> setFilter(TV(binding.root.context, 2.0f))
                3 -> setFilter(TV(binding.root.context, 2.5f))
            }
            "Blur" -> when (vm.stepCount) {
                1 -> setFilter(Blur(0.8f))
                2 -> setFilter(Blur(1.5f))
                3 -> setFilter(Blur(2.0f))
            }
            "Buzz" -> when (vm.stepCount) {
                1 -> setFilter(Buzz(binding.root.context, 0.015f))
                2 -> setFilter(Buzz(binding.root.context, 0.025f))
                3 -> setFilter(Buzz(binding.root.context, 0.035f))
            }
            "Snow" -> when (vm.stepCount) {
                1 -> setFilter(Snow(100))
                2 -> setFilter(Snow(200))
                3 -> setFilter(Snow(250))
            }
            "Toon" -> when (vm.stepCount) {
                1 -> setFilter(Toon(0.2f))
                2 -> setFilter(Toon(0.5f))
                3 -> setFilter(Toon(0.8f))
            }
            "Tv 2" -> when (vm.stepCount) {
                1 -> setFilter(Tv2(0.1f))
                2 -> setFilter(Tv2(0.4f))
                3 -> setFilter(Tv2(0.6f))
            }
            "Wavy" -> when (vm.stepCount) {
                1 -> setFilter(Wavy(0.1f))
                2 -> setFilter(Wavy(0.13f))
                3 -> setFilter(Wavy(0.155f))
            }
            "Bulge" -> when (vm.stepCount) {
                1 -> setFilter(Bulge(0.5f))
                2 -> setFilter(Bulge(0.8f))
                3 -> setFilter(Bulge(1.1f))
            }
            "Crack" -> when (vm.stepCount) {
                1 -> setFilter(Crack(0.5f))
                2 -> setFilter(Crack(0.9f))
                3 -> setFilter(Crack(1.2f))
            }
            "Split" -> when (vm.stepCount) {
                1 -> setFilter(SplitReflection(0.001f))
                2 -> setFilter(SplitReflection(0.01f))
                3 -> setFilter(SplitReflection(0.05f))
            }
            "Swirl" -> when (vm.stepCount) {
                1 -> setFilter(Swirl(0.5f))
                2 -> setFilter(Swirl(0.8f))
                3 -> setFilter(Swirl(1.2f))
            }
            "X-Ray" -> when (vm.stepCount) {
                1 -> setFilter(XRay(0.4f))
                2 -> setFilter(XRay(0.7f))
                3 -> setFilter(XRay(1.0f))
            }
            "Smooth Toon" -> when (vm.stepCount) {
                1 -> setFilter(SmoothToon(0.2f))
                2 -> setFilter(SmoothToon(0.5f))
                3 -> setFilter(SmoothToon(0.8f))
            }
            "Duplicator" -> when (vm.stepCount) {
                1 -> setFilter(Duplicator(3.0f))
                2 -> setFilter(Duplicator(5.0f))
                3 -> setFilter(Duplicator(6.0f))
            }
            "Yura Yura" -> when (vm.stepCount) {
                1 -> setFilter(Yurayura(12.0f))
                2 -> setFilter(Yurayura(15.0f))
                3 -> setFilter(Yurayura(18.0f))
            }
            "Cyber Punk" -> when (vm.stepCount) {
                1 -> setFilter(Cyberpunk(500.0f))
                2 -> setFilter(Cyberpunk(400.0f))
                3 -> setFilter(Cyberpunk(300.0f))
            }
            "Deform" -> when (vm.stepCount) {
                1 -> setFilter(Deform(0.5f))
                2 -> setFilter(Deform(1.0f))
                3 -> setFilter(Deform(1.5f))
            }
            "Dither" -> when (vm.stepCount) {
                1 -> setFilter(Dither(binding.root.context, 2.0f))
                2 -> setFilter(Dither(binding.root.context, 3.5f))
                3 -> setFilter(Dither(binding.root.context, 5.0f))
            }
            "Grider" -> when (vm.stepCount) {
                1 -> setFilter(Grids(3.0f))
                2 -> setFilter(Grids(4.0f))
                3 -> setFilter(Grids(6.0f))
            }
            else -> when (vm.stepCount) {
                1, 2, 3 -> setFilter(GlFilter())
            }
        }
    }


    private fun setUpGPUCameraRecorder() {
        // Builds nothing while the fragment is detached from its activity; cameraRecorder then
        // stays null.
        activity?.let { activity ->
            val builder = CameraRecorderBuilder(activity, glSurfaceView)
                .cameraRecordListener(object : CameraRecordListener {
                    override fun onCameraThreadFinish() {
                        // After a lens switch the rebuilt camera gets the current filter again, on
                        // the main thread.
                        if (toggleClick) {
                            CoroutineScope(Dispatchers.Main).launch {
                                setFilterBasedOnSpeed(filtersViewModel.currentFilter.name)
                            }
                        }
                        toggleClick = false
                    }

                    override fun onError(exception: Exception) {
                        // Recorder errors are only logged, on the main thread; the UI is not reset
                        // here.
                        CoroutineScope(Dispatchers.Main).launch {
                            ErrorLogger.logError(exception, "Logger")
                        }
                    }

                    override fun onRecordComplete() {
                        // Closes the premium dialog if it appeared during the recording.
                        dialog?.let {
                            if (it.isShowing) dialog!!.dismiss()
                        }
                        capture = false
                        showNormalUi()
                        // Stops the duration updates and zeroes the elapsed time for the next
                        // recording.
                        videoTimer?.let {
                            it.handler.removeCallbacks(it.runnable)
                            it.elapsedTime = 0L
                        }
                        // Clears the scan flags so the next Horizontal or Vertical capture starts
                        // from scratch.
                        Vertical.scanDone = false
                        Horizontal.scanDone = false
                        setFilterSwipeListener(true)
                        if (!isBackPressed) {
                            // A clip cut short by onPause is discarded, and the preview goes back
                            // to the selected filter, or to a plain one for the two scanning
                            // filters.
                            if (wasStopOnPause) {
                                videoFile?.delete()
                                videoFile = null
                                if (filtersViewModel.currentFilter.name in listOf("Horizontal", "Vertical")) {
                                    setFilter(GlFilter())
                                } else setFilter(getGlFilter(filtersViewModel.currentFilter.name))
                            } else {
                                videoFile?.let {
                                    // A normally finished clip opens on the scanning screen;
                                    // navigateToRecordedVideo releases the camera first.
                                    navigateToRecordedVideo(it.absolutePath)
                                }
                            }

                        } else {
                            // A back press during recording discards the clip and navigates back
                            // without the interstitial.
                            isBackPressed = false
                            videoFile?.delete()
                            navigationOnBack(false)
                        }
                    }

                    override fun onRecordStart() {
                        // Swipes are disabled and most controls hidden so the filter and mode
                        // cannot change mid-recording.
                        setFilterSwipeListener(false)
                        hideUiElements(showHorizontalFilterPreview = false)
                        videoTimer?.let {
                            // Starts the periodic duration updates after the first interval.
                            it.handler.postDelayed(it.runnable, it.interval)
                        }
                        capture = true
                        binding.ivStopVideo.visible()
                        binding.tvVideoDuration.visible()
                        binding.circularProgress.visible()
                        binding.timerView.gone()
                    }

                    override fun onGetFlashSupport(flashSupport: Boolean) {

                    }
                })
            // The camera is requested at 1280x720 and the video is encoded at 720x1280, a portrait
            // frame with the same dimensions swapped.
            cameraRecorder = builder
                .lensFacing(lensFacing)
                .cameraSize(1280, 720)
                .videoSize(720, 1280)
                .filter(
                    getGlFilter(filtersViewModel.currentFilter.name)
                ).build()
        }
    }

    private fun startRecordVideo() {
        // Each recording gets a new file named from the current millisecond clock in the app's
        // video directory.
        videoFile = getVideoFile()
        Log.d("VideoFile", videoFile?.exists().toString())
        // The file is assigned on the line before, so the non-null assertion holds.
        cameraRecorder?.start(videoFile!!.absolutePath)
    }

    private fun stopVideo() {
        // Logs whether the recording file exists; a failing stop is logged and swallowed so
        // callers such as handleBackEvent continue.
        Log.d("VideoFile", videoFile?.exists().toString())
        try {
            cameraRecorder?.stop()
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    private fun navigateToRecordedVideo(videoPath: String) {
        // The path and the isFromPic = false flag tell the scanning screen it is receiving a
        // video.
        try {
            AdConfig.logEvent(this, "video_cam_capture")
            releaseCamera(false)
            AdConfig.safeNavigate(
                findNavController(),
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_scanningFragment,
                bundleOf("path" to videoPath, "isFromPic" to false)
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }


    private fun timerClicks() {
        // Wires the four timer options once the stub has been inflated and bound; the click bodies
        // are the onTimer…Click functions in the companion object.
        try {
            timeOptionLayoutBinding.disableFlash.setOnClickListener(MyFiltersClickListener(this, 0))

            timeOptionLayoutBinding.threeSec.setOnClickListener(MyFiltersClickListener(this, 1))

            timeOptionLayoutBinding.fiveSec.setOnClickListener(MyFiltersClickListener(this, 2))

            timeOptionLayoutBinding.sevenSec.setOnClickListener(MyFiltersClickListener(this, 3))

        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    internal suspend fun takePicture() {
        // Callers run this off the main thread: the frame is read from the GL surface and saved
        // there, and only navigation and toasts switch to Main.
        try {
            setFilterSwipeListener(false)
            // Reads the current preview frame through the Helpers extension with arguments 720 and
            // 1; a null surface gives a null bitmap and the toast branch below.
            val bitmap = glSurfaceView?.let { with(Helpers) { it.takeBitmap(720, 1) } }
            if (bitmap != null) {
                vm.saveBitmap(binding.root.context, bitmap)
                withContext(Dispatchers.Main) {
                    // Started with NonCancellable as its job, so the camera release is not
                    // cancelled together with the calling coroutine when navigation tears down
                    // this view.
                    launch(NonCancellable) { releaseCamera(false) }
                    // Swipes are re-enabled in case the fragment is shown again.
                    setFilterSwipeListener(true)
                    AdConfig.safeNavigate(
                        findNavController(),
                        R.id.myFiltersFragment,
                        R.id.action_myFiltersFragment_to_scanningFragment,
                        bundleOf("isFromPic" to true, "path" to File(binding.root.context.cacheDir, "temp_bitmap.png").path)
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(binding.root.context, binding.root.context.getString(R.string.image_taking_issue), Toast.LENGTH_SHORT).show()
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    fun setUpCamera() {
        // Runs in a standalone main-thread scope that is not tied to the view lifecycle, so it is
        // posted to run after the current main-thread work.
        CoroutineScope(Dispatchers.Main).launch {
            // Removes any previous surface before adding the new one, so textureView only ever
            // holds one GLSurfaceView.
            binding.textureView.removeAllViews()
            glSurfaceView = null
            glSurfaceView = GLSurfaceView(context)

            binding.textureView.addView(glSurfaceView)
            // The builder needs the new glSurfaceView, so it must come after the assignment above.
            setUpGPUCameraRecorder()
        }

    }

    private fun hideUiElements(showHorizontalFilterPreview: Boolean = true) {
        // Hides navigation and option controls while a capture or scan is under way; the capture
        // button is hidden only when showHorizontalFilterPreview is false.
        binding.apply {
            topGroup.gone()
            imageOrVideoModeParentLayout.gone()
            recentImage.gone()
            filterImage.gone()
            btnSwitchCamera.gone()
            ivStopVideo.gone()
            tvVideoDuration.visible()
        }
        // The timer stub may never have been inflated, so the binding is checked before use.
        if (::timeOptionLayoutBinding.isInitialized) {
            timeOptionLayoutBinding.root.gone()
        }
        binding.lineSpeedOptionLayout.gone()
        binding.lineSpeedOptionLayoutText.gone()
        if (!showHorizontalFilterPreview) binding.ivCaptureView.gone()
    }


    private fun getVideoFile(): File {
        // The name is unique per millisecond, so consecutive recordings do not overwrite each
        // other.
        return File(StorageUtils.getVideoDirectory(), "video${System.currentTimeMillis()}.mp4")
    }

    fun navigationOnBack(isSave: Boolean) {
        val act = activity
        if (act != null) {
            // With isSave true and the config allowing it, the loading text is changed and the
            // interstitial is shown first; backWork runs from its callback. Otherwise backWork
            // runs at once. A detached fragment does nothing.
            if (AdConfig.canShowInterAdOnCamBack && isSave) {
                val loadingText = MyTargetLog.loadingDialog?.findViewById<TextView>(R.id.tvMessage)
                loadingText?.text = act.getString(R.string.loading_ads_wait)
                InterstitialAdManager.showBackInterstitial(act, false, true) { backWork() }
            } else backWork()
        }
    }

    private fun backWork() {
        val navController = findNavController()
        // The destination is chosen from MyApplication.currentScreen, the screen the user came
        // from; unknown values go to the time-warp screen.
        when (MyApplication.currentScreen) {
            "filterFragment" -> AdConfig.safeNavigate(
                navController,
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_filterDevFragment,
                bundleOf("result" to "trending")
            )
            "SettingsFragment" -> AdConfig.safeNavigate(
                navController,
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_settingFragment,
                bundleOf("goBack" to true)
            )
            "camera" -> AdConfig.safeNavigate(
                navController,
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_filterDevFragment,
                bundleOf("goBack" to true)
            )
            "SaveFileFragment" -> AdConfig.safeNavigate(
                navController,
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_saveFilesFragment,
                bundleOf("goBack" to true)
            )
            else -> AdConfig.safeNavigate(
                navController,
                R.id.myFiltersFragment,
                R.id.action_myFiltersFragment_to_timeWarpDevFragment,
                bundleOf("goBack" to true)
            )
        }
    }

    private fun switchCamera() {
        // releaseCamera rebuilds through setUpCamera, which posts the build to the main thread, so
        // the builder reads the lens value flipped below. toggleClick makes onCameraThreadFinish
        // reapply the current filter to the new camera.
        viewLifecycleOwner.lifecycleScope.launch {
            releaseCamera()
            lensFacing = if (lensFacing == LensFacing.BACK) LensFacing.FRONT else LensFacing.BACK
            // Stored in the activity-scoped view model so the lens choice survives leaving and
            // returning.
            vm.lensFacing = lensFacing
            toggleClick = true
        }
    }

    fun releaseCamera(withRefresh: Boolean = true) {
        // All teardown runs in the view's lifecycle scope; errors at either level are logged,
        // never thrown.
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // The GL surface is paused before the recorder is stopped and released.
                    glSurfaceView?.onPause()
                    cameraRecorder?.let {
                        // If the flash was switched on, it is toggled once before stop/release.
                        // isFlashOn is then cleared to match.
                        if (isFlashOn.value == true) {
                            cameraRecorder?.switchFlashMode()
                            isFlashOn.value = false
                        }
                        it.stop()
                        it.release()
                    }
                    cameraRecorder = null
                    // The surface is detached from textureView so the next setUpCamera starts from
                    // an empty container.
                    glSurfaceView?.let { binding.textureView.removeView(it) }
                    glSurfaceView = null
                    // withRefresh defaults to true, so a plain call rebuilds the camera;
                    // navigation paths pass false.
                    if (withRefresh) setUpCamera()
                } catch (t: Throwable) {
                    ErrorLogger.logError(t, "Logger")
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t, "Logger")
        }
    }

    private fun onFilterChange(singleFilter: SingleFilter) {
        // The GL filter is built from the name at the current step, then the title and thumbnail
        // follow.
        setFilter(getGlFilter(singleFilter.name))
        setFilterNameAndText(singleFilter)
    }


    private fun getFilterForHorV(): GlFilter {
        // Enters scan mode: all controls, the duration text and the countdown view are hidden, and
        // swipes are disabled until the scan-done callback re-enables them.
        hideUiElements(showHorizontalFilterPreview = true)
        binding.ivCaptureView.gone()
        binding.tvVideoDuration.gone()
        binding.timerView.gone()
        setFilterSwipeListener(false)
        val gpuImage = if (filtersViewModel.currentFilter.name == "Vertical") {
            // Vertical uses one more step than Horizontal: vm.stepCount 2 gives Vertical 5 and
            // Horizontal 4; any step other than 1 or 2 gives 6 and 5.
            val stepCount = when (vm.stepCount) {
                1 -> 4
                2 -> 5
                else -> 6
            }
            // The fragment is passed so the filter can call verticalScanDone or horizontalScanDone
            // when its pass ends.
            Vertical(stepCount, this)
        } else {
            val stepCount = when (vm.stepCount) {
                1 -> 3
                2 -> 4
                else -> 5
            }
            Horizontal(stepCount, this)
        }
        return gpuImage
    }

    private fun imageCaptureProcess() {
        // The frame grab runs on the IO dispatcher within the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { takePicture() }
    }

    private fun pictureAndVideoWork() {
        // Without a timer the capture starts at once. For the scanning filters in photo mode only
        // the scan starts; the picture is taken later from doScanDone.
        if (vm.timerState.value == Timer.OFF) {
            if (vm.captureMode == CaptureMode.PHOTO) {
                if (filtersViewModel.currentFilter.name == "Vertical" || filtersViewModel.currentFilter.name == "Horizontal") {
                    setFilter(getFilterForHorV())
                } else {
                    imageCaptureProcess()
                }
            } else {
                if (filtersViewModel.currentFilter.name == "Vertical" || filtersViewModel.currentFilter.name == "Horizontal") {
                    // In video mode the scan filter is installed before recording starts, so the
                    // clip shows the scan from its beginning.
                    setFilter(getFilterForHorV())
                    startRecordVideo()
                } else {
                    startRecordVideo()
                }
            }
            return
        }
        if (vm.captureMode == CaptureMode.PHOTO) {
            // A null timer falls back to THREE seconds; the first lambda prepares the UI before
            // the countdown, the second runs after it.
            setTimeAndWork(vm.timerState.value ?: Timer.THREE, {
                setFilterSwipeListener(false)
                hideUiElements(showHorizontalFilterPreview = true)
                // INVISIBLE rather than gone keeps the capture button's space in the layout during
                // the countdown.
                binding.ivCaptureView.visibility = View.INVISIBLE
                binding.tvVideoDuration.gone()
                binding.timerView.visible()

            }) {
                if (filtersViewModel.currentFilter.name == "Vertical" || filtersViewModel.currentFilter.name == "Horizontal") {
                    setFilter(getFilterForHorV())
                } else {
                    imageCaptureProcess()
                }
            }


        } else {
            // Video mode hides the capture button as well; the recorder's onRecordStart shows the
            // recording controls.
            setTimeAndWork(vm.timerState.value ?: Timer.THREE, {
                setFilterSwipeListener(false)
                hideUiElements(showHorizontalFilterPreview = false)
            }) {
                if (filtersViewModel.currentFilter.name == "Vertical" || filtersViewModel.currentFilter.name == "Horizontal") {
                    setFilter(getFilterForHorV())
                    startRecordVideo()
                } else {
                    startRecordVideo()
                }
            }
        }
    }

    /**
     * The timer maps to whole seconds, counted down one second at a time in timerView. For example,
     * FIVE shows 5..1 and waits 5000 ms. OFF gives 0 s, so baseCase still runs after one dispatch.
     * prepareAfterClicks runs at once; baseCase runs after the countdown, when the view is hidden.
     */
    private fun setTimeAndWork(timer: Timer, prepareAfterClicks: () -> Unit, baseCase: () -> Unit) {
        // Exhaustive over Timer, so adding a constant requires a matching entry here.
        val time = when (timer) {
            Timer.OFF -> 0
            Timer.THREE -> 3
            Timer.FIVE -> 5
            Timer.SEVEN -> 7
        }

        val timerView = binding.timerView
        timerView.visible()

        prepareAfterClicks()

        // Stored in timerJob; because it runs in the view's lifecycle scope, leaving the screen
        // cancels the countdown before baseCase runs.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            runCountdown(time, {
                timerView.gone()
                baseCase()
            }, timerView, this@MyFiltersFragment)
        }
    }


    /**
     * Bodies of the listeners in MyFiltersClickListener, MyFiltersInflateListener,
     * MyFiltersLongClickListener and MyFiltersRunnable, which the fragment registers.
     */
    companion object {
        /** Picks the filter named [filterName], if there is one, and closes the dialog. */
        fun onFilterOptionClick(fragment: MyFiltersFragment, dialog: AlertDialog, filterName: String, view: View?) {
            // Only the first filter whose name matches exactly is used.
            val filter = fragment.filtersViewModel.getFilters().firstOrNull { it.name == filterName }
            if (filter != null) {
                // counter follows the chosen filter so the next swipe moves from it.
                fragment.counter = fragment.filtersViewModel.getFilters().indexOf(filter)
                fragment.filtersViewModel.selectFilter(filter)
                // The filter is applied directly as well as through selectFilter, so the preview
                // changes even before the observer runs.
                fragment.setFilter(fragment.getGlFilter(filterName))
            }
            dialog.dismiss()
        }

        @JvmStatic fun onTimerOffClick(fragment: MyFiltersFragment, view: View) {
            // Each timer option stores its value in the view model; the timerState observer then
            // updates the icon and closes the panel.
            AdConfig.logEvent(fragment, "camera_timer_off_clk")
            fragment.vm.setTimer(Timer.OFF)
        }

        @JvmStatic fun onTimer3Click(fragment: MyFiltersFragment, view: View) {
            AdConfig.logEvent(fragment, "camera_timer_3_clk")
            fragment.vm.setTimer(Timer.THREE)
        }

        @JvmStatic fun onTimer5Click(fragment: MyFiltersFragment, view: View) {
            AdConfig.logEvent(fragment, "camera_timer_5_clk")
            fragment.vm.setTimer(Timer.FIVE)
        }

        @JvmStatic fun onTimer7Click(fragment: MyFiltersFragment, view: View) {
            AdConfig.logEvent(fragment, "camera_timer_7_clk")
            fragment.vm.setTimer(Timer.SEVEN)
        }

        @JvmStatic fun onPhotoModeClick(fragment: MyFiltersFragment, view: View) {
            // Switches to photo mode with haptic feedback and the photo capture icon.
            AdConfig.logEvent(fragment, "image_cam_clk")
            AdConfig.vibrate(view.context)
            fragment.vm.captureMode = CaptureMode.PHOTO
            fragment.binding.ivCaptureView.setImageResource(R.drawable.capture_btn)
            fragment.updateCaptureModeBtnColor()
        }

        @JvmStatic fun onVideoModeClick(fragment: MyFiltersFragment, view: View) {
            // Switches to video mode; the order of icon and mode update differs from photo mode
            // but the result is the same.
            AdConfig.logEvent(fragment, "video_cam_clk")
            AdConfig.vibrate(view.context)
            fragment.binding.ivCaptureView.setImageResource(R.drawable.recorder_stop)
            fragment.vm.captureMode = CaptureMode.VIDEO
            fragment.updateCaptureModeBtnColor()
        }

        @JvmStatic fun onTimeOptionInflated(fragment: MyFiltersFragment, stub: ViewStub, inflated: View) {
            // Binds the freshly inflated timer layout and wires its option clicks; this is the
            // only place the timer binding is assigned.
            fragment.timeOptionLayoutBinding = TimeOptionLayoutBinding.bind(inflated)
            fragment.timerClicks()
        }

        @JvmStatic fun onToastInflated(fragment: MyFiltersFragment, stub: ViewStub, inflated: View) {
            // The only place toastOptionLayoutBinding is assigned.
            fragment.toastOptionLayoutBinding = ToastOptionLayoutBinding.bind(inflated)
        }

        // Making the ViewStub visible inflates it the first time. The inflate listener assigns
        // toastOptionLayoutBinding before the next line reads it. The hint stub is hidden again
        // after 1000 ms.
        private fun showHint(fragment: MyFiltersFragment, textId: Int, hide: Runnable): Boolean {
            fragment.binding.viewStubToast.visible()
            fragment.toastOptionLayoutBinding.shortToastText.text = fragment.context?.getString(textId)
            Handler(Looper.getMainLooper()).postDelayed(hide, 1000L)
            // Returning true consumes the long press, so the normal click does not fire as well.
            return true
        }

        /**
         * Each long-press hint uses a MyFiltersRunnable, whose body is one of the hide functions
         * below, to close the hint after 1000 ms.
         */
        @JvmStatic fun onTimerLongPress(fragment: MyFiltersFragment, view: View): Boolean =
            showHint(fragment, R.string.timer_options, MyFiltersRunnable(fragment, 1))

        @JvmStatic fun onSwitchCameraLongPress(fragment: MyFiltersFragment, view: View): Boolean =
            showHint(fragment, R.string.switch_camera, MyFiltersRunnable(fragment, 3))

        @JvmStatic fun onResolutionLongPress(fragment: MyFiltersFragment, view: View): Boolean =
            showHint(fragment, R.string.select_speed, MyFiltersRunnable(fragment, 0))

        @JvmStatic fun onFlashLongPress(fragment: MyFiltersFragment, view: View): Boolean =
            showHint(fragment, R.string.flash_on_off, MyFiltersRunnable(fragment, 2))

        /**
         * All four hide functions do the same thing, hiding the shared toast stub.
         */
        @JvmStatic fun hideFlashToastStub(fragment: MyFiltersFragment) = fragment.binding.viewStubToast.gone()

        @JvmStatic fun hideLongPressToast(fragment: MyFiltersFragment) = fragment.binding.viewStubToast.gone()

        @JvmStatic fun hideFlashToast(fragment: MyFiltersFragment) = fragment.binding.viewStubToast.gone()

        @JvmStatic fun hideCameraToast(fragment: MyFiltersFragment) = fragment.binding.viewStubToast.gone()
    }
}
