/*
 * Shows the user's saved images and videos one at a time in a snapping RecyclerView, with share,
 * delete and back buttons and an optional native ad. onCreate loads the saved files into fileList
 * in a coroutine and filters them by the "checkType" argument. setupRecycler, run from
 * onViewCreated, hands the adapter a copy of that list, and whichever of the two finishes last
 * makes sure the adapter shows the filtered files. On Android 11 and above, deletion goes through
 * a MediaStore delete request whose result returns to deleteLauncher; below that, the file is
 * deleted directly. Both paths then update the view model and call loadImages.
 */
package com.example.timewarpscan.ui.imageView

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.billing2.BillingPrices
import app.imageviewer.ui.loadImages
import app.video.feed.TrendingDiffCallback
import androidx.activity.result.ActivityResult
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.data.FileData
import app.config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageViewerBinding
import media.isImage
import media.isVideo
import media.queryMediaIds
import app.imageviewer.ui.ImageViewerHiltBase
import app.imageviewer.ui.VideoAdapter
import ads.InterstitialAdManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.ads.AdConfiguration
import utils.DebouncedClickListener
import helpers.PreferenceStore
import app.savedimages.ui.SavedFilesViewModel
import views.ViewUtils
import extensions.show

@AndroidEntryPoint
class ImageViewerFragment : ImageViewerHiltBase() {

    val savedFilesViewModel: SavedFilesViewModel by viewModels()
    /**
     * Assigned only in onCreateView when an activity is attached; onViewCreated and loadNativeAd
     * read it, so it must be set before they run.
     */
    private lateinit var sp: PreferenceStore
    /**
     * Holds the last VideoView the adapter reported through callBack, so onStart can restart it;
     * stays null until the adapter reports one.
     */
    var videoView: VideoView? = null
    lateinit var recyclerAdapter: VideoAdapter
    /**
     * Pager positions from layoutManager are used as indexes into this list, so the list submitted
     * to the adapter must keep the same order and length.
     */
    val fileList = mutableListOf<FileData>()
    /**
     * Set at the end of setupRecycler; share and delete read it at click time to find the page on
     * screen.
     */
    lateinit var layoutManager: LinearLayoutManager
    private val callBack: (VideoView) -> Unit by lazy {
        { view: VideoView -> videoView = view }
    }
    /**
     * Because this is a lazy property of the fragment, every onCreateView returns the same
     * inflated hierarchy for the life of the fragment instance.
     */
    val binding by lazy {
        FragmentImageViewerBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Keeps only images or only videos, in their original order, when "checkType" matches one of
     * the radio ids; radioAll or any other id leaves fileList unchanged. For example, 3 images and
     * 2 videos with radioVideos leave the 2 videos. A failure while reading the argument returns
     * without filtering.
     */
    fun filterByType() {
        val checkType = try {
            arguments?.getInt("checkType") ?: R.id.radioAll
        } catch (exp: Throwable) {
            ErrorLogger.log(exp, "Logger")
            return
        }
        try {
            when (checkType) {
                R.id.radioImages -> {
                    // The copy is needed because fileList is cleared before the filter reads the
                    // old contents.
                    val tempList = ArrayList(fileList)
                    fileList.clear()
                    val filteredList = tempList.filter {
                        it.file.isImage
                    }
                    fileList.addAll(filteredList)
                }

                R.id.radioVideos -> {
                    val tempList = ArrayList(fileList)
                    fileList.clear()
                    val filteredList = tempList.filter {
                        it.file.isVideo
                    }
                    fileList.addAll(filteredList)
                }
            }
        } catch (exp: Throwable) {
            ErrorLogger.log(exp, "Logger")
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. A cancelled or refused system dialog changes nothing; only
     * RESULT_OK removes the items and reloads.
     */
    private val deleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                savedFilesViewModel.deleteSelectedItems()
                lifecycleScope.launch { loadImages(it) }
            }
        }

    /**
     * Images and videos live in separate MediaStore collections, so each set of files is resolved
     * to ids and turned into URIs under its own collection. For one video file, imageIds is empty
     * and uris holds a single Video URI. Files that are neither image nor video are dropped.
     * createDeleteRequest yields a system confirmation, and its outcome arrives in deleteLauncher.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun deleteMediaFiles(context: Context, filesToDelete: List<File>) {
        // Filter images and videos
        val imageFiles = filesToDelete.filter { it.isImage }
        val videoFiles = filesToDelete.filter { it.isVideo }

        // Query media store for each type separately
        val imageIds = imageFiles.queryMediaIds(context, "image") // For image files
        val videoIds = videoFiles.queryMediaIds(context, "video") // For video files

        try {
            // Prepare list of image and video URIs
            val uris =
                imageIds.map { ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.toLong()) } +
                        videoIds.map { ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it.toLong()) }

            val intentSender: PendingIntent =
                MediaStore.createDeleteRequest(context.contentResolver, uris)

            deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())

        } catch (exp: Throwable) {
            ErrorLogger.log(exp, "Logger")
        }
    }

    /**
     * Enabled from creation, so while the view exists it replaces the default back behaviour with
     * onBackClick.
     */
    val backPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //onBackClick
                onBackClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This coroutine can finish before or after setupRecycler runs. If the adapter does not
        // exist yet, setupRecycler later submits the filled list itself. Otherwise updateAdapter
        // resubmits it and scrolls only after the list is applied, so the "index" position exists.
        lifecycleScope.launch {
            fileList.addAll(savedFilesViewModel.getSavedFiles())
            filterByType()
            if (::recyclerAdapter.isInitialized) {
                updateAdapter { binding.recyclerView.scrollToPosition(arguments?.getInt("index") ?: 0) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //handle backpress
        try {
            val activity = activity
            if (activity != null) {
                // Tied to viewLifecycleOwner, so the callback is removed when the view is
                // destroyed and not added twice on recreation.
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                sp = PreferenceStore(activity)
            }
        } catch (exp: IllegalStateException) {
            // If this throws, sp stays unassigned and the sp.startSession call in onViewCreated
            // will fail.
            Log.d("Logger", exp.toString())
        }

        AdConfig.logEvent(this, "img_view_fragment_oncreate")
        return binding.root
    }

    override fun onDestroyView() {
        val activity = activity
        //Show bottom nav
        if (activity != null)
            (activity as MainActivity).binding.bottomNavGroup.show()
        super.onDestroyView()
    }

    /**
     * Does nothing when detached. With interstitials enabled, navigation home happens only in the
     * ad's completion callback.
     */
    fun onBackClick() {
        val activity = activity
        if (activity != null) {
            AdConfig.logEvent(this, "back_clk")
            if (AdConfig.interstitialEnabled) {
                InterstitialAdManager.showBackInterstitial(activity, false, false) {
                    AdConfig.navigateSafe(
                        findNavController(),
                        R.id.imageViewerFragment,
                        R.id.action_imageViewerFragment_to_homeFragment
                    )
                }
            } else {
                AdConfig.navigateSafe(
                    findNavController(),
                    R.id.imageViewerFragment,
                    R.id.action_imageViewerFragment_to_homeFragment
                )
            }
        }
    }

    /**
     * Deletes the file currently shown, through the system delete request on Android 11 and above
     */
    fun deleteCurrentFile() {
        try {
            // With the snap helper, the first visible item is the page on screen. If none is
            // visible this returns -1, fileList[-1] throws, and the error is logged without
            // deleting.
            val index = layoutManager.findFirstVisibleItemPosition()
            val file = fileList[index].file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val context = binding.root.context
                deleteMediaFiles(context, listOf(file))
            } else {
                // This scope is not bound to the fragment's lifecycle. On success it repeats
                // deleteLauncher's follow-up with a made-up RESULT_OK result.
                CoroutineScope(Dispatchers.Main).launch {
                    if (file.delete()) {
                        savedFilesViewModel.deleteSelectedItems()
                        loadImages(ActivityResult(Activity.RESULT_OK, null))
                    }
                }
            }
        } catch (exp: Throwable) {
            ErrorLogger.log(exp, "Logger")
        }
    }

    private fun setupClicks() {
        val ivShare = binding.ivShare
        ivShare.setOnClickListener(DebouncedClickListener(1200L, ivShare) {
            // getOrNull makes a -1 or out-of-range position share nothing.
            fileList.getOrNull(layoutManager.findFirstVisibleItemPosition())?.let {
                AdConfig.shareFile(requireActivity(), it.file)
            }
        })
        val ivDelete = binding.ivDelete
        ivDelete.setOnClickListener(DebouncedClickListener(1200L, ivDelete) {
            deleteCurrentFile()
        })
        AdConfig.setOnSingleClickListener(binding.ivBack) {
            onBackClick()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on sp having been assigned in onCreateView.
        sp.startSession()

        // Cancelled with the view. setupRecycler runs before setupClicks so layoutManager is set
        // before any click can read it.
        viewLifecycleOwner.lifecycleScope.launch {
            setupRecycler()
            setupClicks()
            loadNativeAd()
        }
    }


    /**
     * Sets up the RecyclerView with the video adapter and the saved files
     */
    private fun setupRecycler() {
        try {
            // callBack is attached before submitting so the adapter can report its VideoView.
            recyclerAdapter = VideoAdapter(TrendingDiffCallback(2)).apply { videoReadyCallback = callBack }
            binding.recyclerView.adapter = recyclerAdapter
            LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
            // fileList may still be empty here if onCreate's coroutine has not finished; that
            // coroutine then resubmits.
            recyclerAdapter.submitList(fileList.map { it.file }.toMutableList())
            binding.recyclerView.scrollToPosition(arguments?.getInt("index") ?: 0)
            // Assumes the layout already gives the RecyclerView a LinearLayoutManager. Since this
            // is the last step, an earlier exception leaves layoutManager unassigned.
            layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        } catch (exp: Throwable) {
            ErrorLogger.log(exp, "Logger")
        }
    }


    /**
     * Shows the already loaded native ad, or loads one, in the ad container
     */
    fun loadNativeAd() {
        // The ad shows only if native ads are enabled, BillingPrices.ready is false, shouldHideAds
        // is false and the host is MainActivity. Only the first two failing reach the log line; a
        // non-MainActivity host returns silently.
        if (AdConfig.nativeAdEnabled && !BillingPrices.ready) {
            if (!sp.shouldHideAds()) {
                val activity = activity
                if (activity is MainActivity) {
                    //get the views from binding
                    val adShimmerContainer = binding.nativeAdContainer.adParentWithPlaceHolder
                    val adParent = binding.nativeAdContainer.adFrame
                    //get texts
                    val headline = AdConfig.primaryAdText
                    val bodyText = AdConfig.secondaryAdText
                    //get ad styles (small,medium)
                    val nativeAdStyle = AdConfig.styleFor(AdConfig.styleKey)
                    //        colors
                    //get bg color from res
                    val bgColor = ContextCompat.getColor(activity, R.color.splashBackground)
                    //get color for headline
                    val colorPrimary = ContextCompat.getColor(activity, R.color.splashForeground)
                    //get color for body
                    val colorSecondary = ContextCompat.getColor(activity, R.color.splashForeground)

                    // Falls back to the cta_bg resource when no configured color is returned.
                    val colorTertiary = AdConfig.optionalColorFor(AdConfig.colorKey)
                        ?: ContextCompat.getColor(activity, R.color.cta_bg)

                    //use 0.2f unless the ratio lies between 0f and 1f
                    val ratio =
                        if (AdConfig.adRatio > 0f && AdConfig.adRatio < 1f)
                            // For example, adRatio 0.35 is used as is, while 0, 1 or 1.5 become
                            // 0.2.
                            AdConfig.adRatio
                        else 0.2f

                    //get config values
                    val adConfig = AdConfiguration(
                        nativeAdContainer = adShimmerContainer,
                        nativeAdView = adParent,
                        nativeAdStyle = nativeAdStyle,
                        headline = headline,
                        bodyText = bodyText,
                        colorPrimary = colorPrimary,
                        colorSecondary = colorSecondary,
                        colorTertiary = colorTertiary,
                        colorBackground = bgColor,
                        ratio = ratio,
                        showBadge = AdConfig.showBadge
                    )

                    //show the ad container in layout
                    binding.nativeAdContainer.show()

                    //apply the configured style to the ad container
                    ViewUtils.applyAdStyle(
                        adShimmerContainer,
                        adConfig.nativeAdStyle,
                        adConfig.colorPrimary,
                        adConfig.titleTextSize,
                        adConfig.bodyTextSize,
                        adConfig.ctaTextSize,
                        adConfig.ctaCornerRadius,
                        adConfig.iconSize
                    )

                    //show the ad tag
                    adShimmerContainer.findViewById<View>(R.id.tvAdTag).show()
                    adShimmerContainer.visibility = View.VISIBLE
                    adParent.visibility = View.VISIBLE
                    //show the loaded ad or load a new one
                    val adManager = activity.adManager
                    val nativeAd = adManager.nativeAd
                    // Reuses an ad the activity already holds; otherwise it loads one and shows it
                    // from the completion callback.
                    if (nativeAd != null) {
                        adManager.showNativeAd(nativeAd, adConfig, false)
                    } else {
                        try {
                            adManager.loadNativeAd(adConfig, false) {
                                adManager.nativeAd?.let { loadedAd ->
                                    adManager.showNativeAd(loadedAd, adConfig, false)
                                }
                            }
                        } catch (exp: Throwable) {
                            ErrorLogger.log(exp, "Logger")
                        }
                    }
                    //observe weather ads ready or not
                    activity.adManager.loadState.observe(viewLifecycleOwner) {
                        activity.adManager.nativeAd?.let { loadedAd ->
                            activity.adManager.showNativeAd(loadedAd, adConfig, false)
                        }
                    }
                }
                return
            }
        }
        Log.d("native_ad_log", "native ad on imageviewer disabled")
    }


    override fun onResume() {
        super.onResume()
        //observe if app purchased or not
        BillingPrices.loading.observe(viewLifecycleOwner) {
            //app purchased hide ad
            if (it == true) {
                binding.nativeAdContainer.visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the last reported video from the beginning whenever the fragment becomes
        // visible again.
        videoView?.apply {
            try {
                seekTo(0)
                start()
            } catch (exp: Throwable) {
                ErrorLogger.log(exp, "Logger")
            }
        }
    }

    /** Shows the files of fileList in the pager. */
    fun updateAdapter(onShown: Runnable? = null) {
        // A fresh mapped list is passed each time, together with onShown, so callers such as
        // onCreate can scroll once it is applied. recyclerAdapter must already be initialized.
        recyclerAdapter.submitList(fileList.map { it.file }.toMutableList(), onShown)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
