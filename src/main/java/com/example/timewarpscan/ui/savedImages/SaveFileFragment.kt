/*
 * Lists the user's saved photos and videos in a RecyclerView under a radio group of filter tabs,
 * lets them select items to share or delete, and shows a native ad when conditions allow. Saved
 * items flow from SavedFilesViewModel.savedFiles into savedItems, then updateListVisibility
 * toggles the empty placeholder, reapplies the checked tab through selectFilter and tries
 * poFnShowNativeAdOnSave. Selection lives in the shared SavedFilesHolder, whose selectedCount
 * drives the share and delete icons; it is cleared on back, after a confirmed delete and when the
 * view is destroyed. Deletion goes through a MediaStore delete request, and a confirmed result
 * triggers a refresh. The last chosen tab and the last loaded ad are kept in the companion object,
 * so they outlive the view.
 */
package com.example.timewarpscan.ui.savedImages

import adapters.FileAdapter
import adapters.SavedFilesHolder
import app.ads.AdConfiguration
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.billing2.BillingPrices
import app.main.listeners.CaptureViewModel
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.google.android.gms.ads.nativead.NativeAd
import app.config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.SaveFileBinding
import app.core.MyTargetLog
import views.ViewUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import media.FileFilters
import app.savedimages.ui.HiltFragmentBase
import app.savedimages.ui.SaveFileBackAction
import app.savedimages.ui.ReviewPromptDelay
import app.savedimages.ui.SaveFileLambda
import app.savedimages.ui.SavedFilesViewModel
import app.savedimages.ui.refreshFilesJob
import app.flow.EventLambda
import data.SaveFileService
import utils.DebouncedClickListener

/**
 * Shows saved photos and videos with filter tabs, a native ad and
 * multi-select share/delete actions.
 */
@AndroidEntryPoint
class SaveFileFragment : HiltFragmentBase() {

    /**
     * The lazy delegate inflates once per fragment instance, so if the view is recreated
     * onCreateView hands back this same binding root rather than a fresh inflation.
     */
    val binding: SaveFileBinding by lazy { SaveFileBinding.inflate(layoutInflater) }
    val adapter: FileAdapter by lazy { FileAdapter(SaveFileBackAction(this, 0), EventLambda(this, 2)) }
    /**
     * While any file is selected, back only clears the selection and keeps the user on this
     * screen.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (SavedFilesHolder.selectedFiles.isNotEmpty()) {
                    clearSelection()
                } else {
                    // Disabling first is required: the dispatcher runs the most recent enabled
                    // callback, so re-dispatching while still enabled would call this handler
                    // again and recurse.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
    /**
     * Scoped to this fragment, whereas captureViewModel below is shared with the hosting activity.
     */
    val savedFilesViewModel by viewModels<SavedFilesViewModel>()
    val captureViewModel by activityViewModels<CaptureViewModel>()
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the created state. The callback acts only on RESULT_OK, i.e.
     * when the user confirms the system delete dialog; a cancel leaves the selection and list
     * untouched.
     */
    private val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                clearSelection()
                // Runs in the view lifecycle scope so it is cancelled with the view; the checked
                // tab is reapplied after the refresh call so the grid reflects the remaining
                // files.
                viewLifecycleOwner.lifecycleScope.launch {
                    refreshFilesJob(this@SaveFileFragment)
                    selectFilter(binding.buttonLinearLayout.checkedRadioButtonId)
                }
            }
        }

    // --- Properties ---
    @Inject
    lateinit var connectivityObserver: SaveFileService
    /**
     * Latest snapshot of saved groups, replaced wholesale on each savedFiles emission; each
     * BaseData carries its own list of files, so file counts are summed across groups.
     */
    val savedItems = ArrayList<BaseData>()
    var isProcessing = false
    var adShown = false

    /**
     * Splits the paths into images and videos using FileFilters, resolves each group to MediaStore
     * ids, and builds one content URI per id on the external volume. All URIs go into a single
     * delete request, so the user confirms once: two JPEGs and one MP4 resolving to three ids give
     * one dialog covering three items. Paths that are neither image nor video are left out.
     */
    fun requestDeleteMedia(context: Context, imagePaths: List<File>) {
        val imageFiles = imagePaths.filter { FileFilters.isImageFile(it) }
        val imageIds = FileFilters.getMediaStoreIds(imageFiles, context, "image")
        val videoFiles = imagePaths.filter { FileFilters.isVideoFile(it) }
        val videoIds = FileFilters.getMediaStoreIds(videoFiles, context, "video")

        // A failure while building or launching the request is only logged, so nothing is deleted
        // and the selection stays as it was.
        try {
            val uris = mutableListOf<Uri>()
            imageIds.forEach { id ->
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id.toLong()))
            }
            videoIds.forEach { id ->
                uris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id.toLong()))
            }
            val deleteRequest = MediaStore.createDeleteRequest(context.contentResolver, uris)
            deleteRequestLauncher.launch(IntentSenderRequest.Builder(deleteRequest.intentSender).build())
        } catch (e: Throwable) {
            ErrorLogger.log(e, "Logger")
        }
    }

    /**
     * Every visible row may be showing a selected state, so the whole adapter is redrawn instead
     * of single items.
     */
    fun clearSelection() {
        SavedFilesHolder.selectedFiles.clear()
        SavedFilesHolder.selectedCount.value = 0
        adapter.notifyDataSetChanged()
        ViewUtils.hide(binding.ivShare)
        ViewUtils.hide(binding.ivDelete)
    }

    /**
     * Each known tab first hides the ad container and submits an empty list so the previous tab's
     * rows vanish at once; an id matching none of the branches, such as -1 when no radio button is
     * checked, changes nothing.
     */
    fun selectFilter(filterId: Int) {
        val data = emptyList<BaseData>()
        when (filterId) {
            2131361793 -> { // Media Tab
                AdConfig.logEvent(this, "all_media_preview")
                ViewUtils.hide(binding.nativeAdContainer)
                adapter.submitList(data)
                try {
                    // An empty list hides only the grid and the select-all button; the placeholder
                    // is handled by updateListVisibility.
                    if (savedItems.isEmpty()) {
                        ViewUtils.hide(binding.recyclerView)
                        ViewUtils.hide(binding.selectAllButton)
                    } else {
                        ViewUtils.show(binding.recyclerView)
                        ViewUtils.hide(binding.placeholder)
                        adapter.submitList(savedItems)

                        // The groups are flattened only to count individual files for the ad
                        // threshold.
                        val flatList = ArrayList<FileData>()
                        savedItems.forEach { item -> flatList.addAll(item.files) }
                        val files = ArrayList(flatList.map { it.file })

                        // The container is shown only with at least three files and
                        // BillingPrices.ready false: groups holding 1 and 2 files give 3 and show
                        // it, a single group of 2 hides it.
                        if (files.size < 3) ViewUtils.hide(binding.nativeAdContainer)
                        else if (!BillingPrices.ready) ViewUtils.show(binding.nativeAdContainer)
                        else ViewUtils.hide(binding.nativeAdContainer)

                        // Returns to the top, since switching tabs replaces the whole list.
                        binding.recyclerView.scrollToPosition(0)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.log(e, "Logger")
                }
            }
            2131362818 -> { // Photos Tab
                AdConfig.logEvent(this, "photos_media_preview")
                ViewUtils.hide(binding.nativeAdContainer)
                adapter.submitList(data)
                // Filtering runs on the IO dispatcher and the result is submitted back on Main;
                // until then the empty list submitted above stays on screen.
                CoroutineScope(Dispatchers.IO).launch {
                    val photos = SavedFilesViewModel.filterImages(savedItems)
                    withContext(Dispatchers.Main) {
                        adapter.submitList(photos)
                    }
                }
            }
            2131363143 -> { // Videos Tab
                AdConfig.logEvent(this, "videos_media_preview")
                ViewUtils.hide(binding.nativeAdContainer)
                adapter.submitList(data)
                CoroutineScope(Dispatchers.IO).launch {
                    val videos = SavedFilesViewModel.filterVideos(savedItems)
                    withContext(Dispatchers.Main) {
                        adapter.submitList(videos)
                    }
                }
            }
        }
    }

    /**
     * The loading dialog held in MyTargetLog is dismissed and cleared only while the activity is
     * neither finishing nor destroyed, and any error there is logged so the screen still builds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AdConfig.logEvent(this, "saved_media_fragment_landed")

        // Dismiss a pending loading dialog and register the back handler
        activity?.let { activity ->
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = MyTargetLog.loadingDialog
                    if (dialog != null) {
                        dialog.dismiss()
                        MyTargetLog.loadingDialog = null
                    }
                }
            } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }

            // Tying the callback to viewLifecycleOwner removes it automatically when the view is
            // destroyed.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }

        // RecyclerView setup
        binding.recyclerView.adapter = adapter
        // With both animations off, tab swaps and selection redraws appear immediately.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutAnimation = null

        return binding.root
    }

    /**
     * The cached ad is dropped and the shared selection reset so the next view starts with no ad
     * reused and nothing selected.
     */
    override fun onDestroyView() {
        cachedNativeAd = null
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        SavedFilesHolder.selectedFiles.clear()
        SavedFilesHolder.selectedCount.value = 0
        // The listener is detached before clearCheck because clearing a RadioGroup reports a
        // checked id of -1, which would otherwise overwrite selectedFilter with -1 and lose the
        // remembered tab.
        binding.buttonLinearLayout.setOnCheckedChangeListener(null)
        binding.buttonLinearLayout.clearCheck()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        context.getSharedPreferences("TIME_WRAP_23", Context.MODE_PRIVATE)
        // Only a true value acts, hiding the premium icon and the ad container; false or null
        // leaves both as they are.
        BillingPrices.loading.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) {
                ViewUtils.hide(binding.premiumIcon)
                ViewUtils.hide(binding.nativeAdContainer)
            }
        }
        if (AdConfig.premiumIconMode == 0) {
            ViewUtils.hide(binding.premiumIcon)
        }
        val activity = activity
        if (activity != null) {
            // Each true emission retries poFnShowNativeAdOnSave, which rechecks every ad condition
            // itself before showing anything.
            connectivityObserver.observe().asLiveData().observe(viewLifecycleOwner) { isConnected ->
                if (isConnected == true && !activity.isFinishing) poFnShowNativeAdOnSave(this)
            }
        }
        binding.selectAllButton.setOnClickListener { adapter.selectAll() }
        val shareButton = binding.ivShare
        // The share action sends the files of whatever entries are currently in
        // SavedFilesHolder.selectedFiles.
        shareButton.setOnClickListener(DebouncedClickListener(1200L, shareButton) {
            FileFilters.shareFiles(requireContext(), SavedFilesHolder.selectedFiles.map { it.file })
        })
        val deleteButton = binding.ivDelete
        deleteButton.setOnClickListener(DebouncedClickListener(1200L, deleteButton) {
            SaveFileLambda(this, 4).invoke(deleteButton)
        })
        val premiumButton = binding.premiumIcon
        premiumButton.setOnClickListener(DebouncedClickListener(1200L, premiumButton) {
            SaveFileLambda(this, 5).invoke(premiumButton)
        })
        AdConfig.setSafeClickListener(binding.tryCameraBtn) {
            SaveFileLambda(this, 6).invoke(it)
        }
        // With no remembered tab, start on the "all media" tab
        if (selectedFilter == 0) {
            selectFilter(2131361793)
        }
        // The tab is checked before the listener is attached, so restoring a remembered tab does
        // not call selectFilter here; that tab's filter is applied once updateListVisibility runs
        // with checkedRadioButtonId.
        binding.buttonLinearLayout.check(if (selectedFilter != 0) selectedFilter else 2131361793)
        // Storing the id in the companion lets the chosen tab survive the view being recreated.
        binding.buttonLinearLayout.setOnCheckedChangeListener { _, checkedId ->
            selectedFilter = checkedId
            selectFilter(checkedId)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle; every emission replaces savedItems before
            // the visibility and filter update runs.
            savedFilesViewModel.savedFiles.collect { data ->
                savedItems.clear()
                savedItems.addAll(data)
                updateListVisibility(this@SaveFileFragment)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { ReviewPromptDelay.run(this@SaveFileFragment) }
        SavedFilesHolder.selectedCount.observe(viewLifecycleOwner) { count ->
            // The select-all icon, adShown and the premium icon follow the count.
            SaveFileLambda(this, 2).invoke(count)
            // A positive count shows share and delete through updateVibrationBadge; zero hides
            // them.
            if (count > 0) {
                updateVibrationBadge(this)
            } else {
                ViewUtils.hide(binding.ivShare)
                ViewUtils.hide(binding.ivDelete)
            }
        }
    }

    /**
     * Companion state is shared by every instance of this fragment and outlives any single view.
     */
    companion object {
        /**
         * Zero means no tab has been chosen yet; otherwise it holds the checked radio button id.
         */
        var selectedFilter = 0
        /**
         * Filled by the nativeAdLiveData observer in poFnShowNativeAdOnSave and reused there
         * instead of loading again; cleared in onDestroyView.
         */
        var cachedNativeAd: NativeAd? = null

        /**
         * Shows delete and share only when not already visible, and hides the premium icon while
         * BillingPrices.ready is false.
         */
        @JvmStatic
        fun updateVibrationBadge(fragment: SaveFileFragment) {
            if (!BillingPrices.ready) ViewUtils.hide(fragment.binding.premiumIcon)
            if (fragment.binding.ivDelete.visibility != View.VISIBLE) ViewUtils.show(fragment.binding.ivDelete)
            if (fragment.binding.ivShare.visibility != View.VISIBLE) ViewUtils.show(fragment.binding.ivShare)
        }

        /**
         * With no items only the placeholder shows; otherwise the list controls appear, the
         * checked tab is reapplied and an ad attempt is queued on the Main dispatcher.
         */
        @JvmStatic
        fun updateListVisibility(fragment: SaveFileFragment) {
            val items = fragment.savedItems
            if (items.isEmpty()) {
                ViewUtils.hide(fragment.binding.recyclerView)
                ViewUtils.hide(fragment.binding.buttonLinearLayout)
                ViewUtils.show(fragment.binding.placeholder)
                ViewUtils.hide(fragment.binding.selectAllButton)
            } else {
                ViewUtils.show(fragment.binding.recyclerView)
                ViewUtils.show(fragment.binding.selectAllButton)
                ViewUtils.show(fragment.binding.buttonLinearLayout)
                ViewUtils.hide(fragment.binding.placeholder)
                fragment.selectFilter(fragment.binding.buttonLinearLayout.checkedRadioButtonId)

                CoroutineScope(Dispatchers.Main).launch {
                    poFnShowNativeAdOnSave(fragment)
                }
            }
        }

        /**
         * Conditions are rechecked on every call, so it is safe to call from data updates,
         * connectivity changes and premium state alike.
         */
        @JvmStatic
        fun poFnShowNativeAdOnSave(fragment: SaveFileFragment) {
            val context = fragment.binding.root.context

            // An ad needs a network connection, 3 or more saved files, a non-premium user and the
            // saved-screen flag turned on; otherwise the container is hidden.
            if (AdConfig.isNetworkAvailable(context) &&
                fragment.savedItems.sumOf { it.files.size } >= 3 &&
                !BillingPrices.ready &&
                AdConfig.isSavedNativeEnabled
            ) {
                // Only a MainActivity host supplies nativeAdLoader; under any other host the
                // container is left as it was.
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val placeholder = fragment.binding.nativeAdContainer.adParentWithPlaceHolder
                    val adFrame = fragment.binding.nativeAdContainer.adFrame

                    val ratio = AdConfig.nativeMediaRatio
                    // Fall back to 0.2 when the configured ratio is outside (0, 1)
                    val mediaRatio = if (ratio > 0.0f && ratio < 1.0f) ratio else 0.2f

                    // The CTA colour comes from the configured string when AdConfig.parseColor
                    // returns a value, otherwise from a resource colour; the title and body share
                    // one colour.
                    val config = AdConfiguration(
                        adParent = placeholder,
                        adFrame = adFrame,
                        adStyle = AdConfig.parseAdStyle(AdConfig.nativeAdStyle),
                        adUnitId = AdConfig.nativeAdUnitId,
                        placement = AdConfig.nativeAdPlacement,
                        backgroundColor = ContextCompat.getColor(activity, 2131100557),
                        titleColor = ContextCompat.getColor(activity, 2131100555),
                        bodyColor = ContextCompat.getColor(activity, 2131100555),
                        mediaRatio = mediaRatio,
                        ctaColor = AdConfig.parseColor(AdConfig.nativeCtaColor)
                            ?: ContextCompat.getColor(activity, 2131099801),
                        ctaTextColor = null,
                        collapsible = AdConfig.nativeAdCollapsible
                    )

                    ViewUtils.show(fragment.binding.nativeAdContainer)
                    // The placeholder is styled before any ad is shown so a cached or freshly
                    // loaded ad lands in an already styled layout.
                    ViewUtils.applyAdStyle(
                        placeholder,
                        config.adStyle,
                        config.titleColor,
                        config.titleTextSize,
                        config.bodyTextSize,
                        config.ctaTextSize,
                        config.ctaCornerRadius,
                        config.iconCornerRadius
                    )

                    ViewUtils.show(placeholder.findViewById<View>(2131362455))
                    placeholder.visibility = View.VISIBLE
                    adFrame.visibility = View.VISIBLE

                    // A cached ad is shown without a network load; otherwise the ad is loaded and
                    // shown from the load callback.
                    val adLoader = activity.nativeAdLoader()
                    val ad = cachedNativeAd
                    if (ad != null) {
                        adLoader.showAd(ad, config, false)
                    } else {
                        adLoader.loadAd(config, false) { loadedAd -> adLoader.showAd(loadedAd, config, false) }
                    }

                    try {
                        // Later non-null ads are cached only while the fragment is still added, so
                        // the next call, for example after a reconnect, can reuse them.
                        val currentAd = activity.nativeAdLoader().nativeAdLiveData
                        currentAd.observe(fragment.viewLifecycleOwner) { loadedAd ->
                            if (loadedAd != null && fragment.isAdded) {
                                cachedNativeAd = loadedAd
                            }
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "Logger")
                    }
                }
            } else {
                // Any failed condition hides the container, for example when only two files are
                // saved or the user is premium.
                ViewUtils.hide(fragment.binding.nativeAdContainer)
            }
        }
    }
}
