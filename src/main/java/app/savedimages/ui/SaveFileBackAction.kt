/*
 * Drives the saved-files screen of SaveFileFragment through one callable whose caseIndex picks the
 * action. Case 0 decides whether the native ad container is visible, and case 2 handles a back
 * press. Cases 1 and 3 return callback objects built around the fragment, and any other index
 * inflates the layout and returns a SaveFileBinding. The state read and changed is shared:
 * SavedFilesHolder's selection, SaveFileFragment's static filter and cached native ad,
 * BillingPrices.ready, and the fragment's binding and adapter. Case 1 pairs this class's case 0
 * with EventLambda case 2.
 */
package app.savedimages.ui

import ads.InterstitialAdManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingPrices
import androidx.viewbinding.ViewBindings
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import app.config.AdConfig
import extensions.navigateSafe
import databinding.SaveFileBinding
import extensions.hide
import extensions.show
import media.FileFilters
import app.flow.EventLambda
import savedfiles.SaveFileCallbacks
import adapters.SavedFilesHolder

/**
 * Implements Function0 so an instance can be passed where a no-argument lambda is expected; invoke
 * returns Unit for cases 0 and 2 and an object for the other indexes.
 */
class SaveFileBackAction(
    val fragment: SaveFileFragment,
    val caseIndex: Int
) : Function0<Any?> {

    override fun invoke(): Any? {

        when (caseIndex) {
            // Shows the native ad only when at least three matching files are listed
            0 -> {
                val quality = SaveFileFragment.selectedFilter
                val binding = fragment.binding
                // While no file is selected nothing is changed, so the container keeps whatever
                // visibility it already had.
                if (SavedFilesHolder.selectedFiles.isNotEmpty()) {
                    // Counts files across all saved groups regardless of the filter; two groups
                    // holding one and two files give a total of 3, which passes the threshold
                    // below.
                    val filePaths = fragment.savedItems
                        .flatMap { it.files }
                        .map { it.file }

                    if (filePaths.size < 3) {
                        binding.nativeAdContainer.hide()
                    } else if (!BillingPrices.ready) {
                        if (binding.radioAll.isChecked) {
                            binding.nativeAdContainer.show()
                        } else {
                            // Images and videos are recounted from the full list for the checked
                            // button; with 5 files, 2 images and 3 videos and radioImages checked,
                            // images is 2, radioVideos is not checked, so the container is hidden.
                            if (binding.radioImages.isChecked) {
                                val images = fragment.savedItems
                                    .flatMap { it.files }
                                    .map { it.file }
                                    .filter { file -> FileFilters.isImageFile(file) }

                                if (images.size >= 3) {
                                    binding.nativeAdContainer.show()
                                    // Returning here skips the hide at the end of this branch;
                                    // invoke still yields Unit.
                                    return Unit
                                }
                            }

                            if (binding.radioVideos.isChecked) {
                                val videos = fragment.savedItems
                                    .flatMap { it.files }
                                    .map { it.file }
                                    .filter { file -> FileFilters.isVideoFile(file) }

                                if (videos.size >= 3) {
                                    binding.nativeAdContainer.show()
                                    return Unit
                                }
                            }

                            // Reached when no checked filter button gives at least three matching
                            // files.
                            binding.nativeAdContainer.hide()
                        }
                    } else {
                        binding.nativeAdContainer.hide()
                    }
                }
            }

            // Builds a new case 0 action and an EventLambda case 2 on each call and hands both to
            // one SaveFileCallbacks object.
            1 -> return SaveFileCallbacks(SaveFileBackAction(fragment, 0), EventLambda(fragment, 2))

            // Back press: leaves selection mode first, otherwise leaves the screen
            2 -> {
                when {

                    // An empty selection means the back press leaves the screen; a non-empty one
                    // only ends selection and stays.
                    SavedFilesHolder.selectedFiles.isEmpty() -> {
                        // Resets the shared filter and the radio group and drops the cached native
                        // ad before leaving, so a later visit starts from filter 0 without the old
                        // ad.
                        SaveFileFragment.selectedFilter = 0
                        fragment.binding.buttonLinearLayout.clearCheck()
                        SaveFileFragment.cachedNativeAd = null

                        if (AdConfig.backAdEnabled) {
                            // With no attached activity neither the interstitial nor any
                            // navigation happens; the interstitial's callback runs SaveFileLambda
                            // case 0 with the value the manager passes back.
                            fragment.activity?.let {
                                InterstitialAdManager.showBackInterstitial(
                                    it,
                                    false,
                                    false,
                                    { SaveFileLambda(fragment, 0).invoke(it) })
                            }
                        } else {
                            // Without the back ad, navigateSafe is called directly with the detail
                            // and trending destination IDs.
                            fragment.findNavController().navigateSafe(
                                R.id.savedImagesDetailFragment,
                                R.id.trendingFragment,

                            )
                        }
                    }

                    else -> {
                        // Clearing the set and setting the count to 0 together keep anything
                        // reading selectedCount in step with the emptied selection.
                        SavedFilesHolder.selectedFiles.clear()
                        SavedFilesHolder.selectedCount.value = 0
                        val quality = SaveFileFragment.selectedFilter
                        val binding = fragment.binding

                        // The premium icon is shown again only when BillingPrices.ready is false;
                        // the delete and share icons are hidden in every case.
                        if (!BillingPrices.ready) {
                            binding.premiumIcon.show()
                        }
                        binding.ivDelete.hide()
                        binding.ivShare.hide()
                        // notifyDataSetChanged rebinds every row, so rows drawn while files were
                        // selected are redrawn.
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }

            // Returns a SaveFileBackCallback around the fragment instead of acting.
            3 -> return SaveFileBackCallback(fragment)

            // Inflates the screen's layout and binds its views
            else -> {
                val rootView = fragment.layoutInflater.inflate(2131558675, null, false)
                // missingId always holds the ID being looked up, so when a lookup returns null and
                // return@run leaves the block, it names the absent view.
                var missingId = 2131361793
                run {
                    // Lookups run in order and each must succeed; some results are discarded, but
                    // their absence still aborts the binding.
                    val radioAll = ViewBindings.findChildViewById<RadioButton>(rootView, 2131361793) ?: return@run
                    missingId = 2131362120
                    val group = ViewBindings.findChildViewById<RadioGroup>(rootView, 2131362120) ?: return@run
                    missingId = 2131362375
                    ViewBindings.findChildViewById<ImageView>(rootView, 2131362375) ?: return@run
                    missingId = 2131362408
                    ViewBindings.findChildViewById<ImageView>(rootView, 2131362408) ?: return@run
                    missingId = 2131362411
                    val ivDelete = ViewBindings.findChildViewById<ImageView>(rootView, 2131362411) ?: return@run
                    missingId = 2131362421
                    val ivShare = ViewBindings.findChildViewById<ImageView>(rootView, 2131362421) ?: return@run
                    // The root must be a ConstraintLayout; otherwise the cast throws
                    // ClassCastException instead of the missing-view error.
                    val root = rootView as ConstraintLayout
                    missingId = 2131362731
                    val nativeAdContainer = ViewBindings.findChildViewById<NativeAdView>(rootView, 2131362731) ?: return@run
                    missingId = 2131362818
                    val radioImages = ViewBindings.findChildViewById<RadioButton>(rootView, 2131362818) ?: return@run
                    missingId = 2131362820
                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362820) ?: return@run
                    missingId = 2131362830
                    val premiumIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131362830) ?: return@run
                    missingId = 2131362865
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131362865) ?: return@run
                    missingId = 2131362914
                    val imageView = ViewBindings.findChildViewById<ImageView>(rootView, 2131362914) ?: return@run
                    missingId = 2131363003
                    ViewBindings.findChildViewById<TextView>(rootView, 2131363003) ?: return@run
                    missingId = 2131363005
                    ViewBindings.findChildViewById<TextView>(rootView, 2131363005) ?: return@run
                    missingId = 2131363034
                    ViewBindings.findChildViewById<TextView>(rootView, 2131363034) ?: return@run
                    missingId = 2131363039
                    ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131363039) ?: return@run
                    missingId = 2131363063
                    val textView = ViewBindings.findChildViewById<TextView>(rootView, 2131363063) ?: return@run
                    missingId = 2131363143
                    val radioVideos = ViewBindings.findChildViewById<RadioButton>(rootView, 2131363143) ?: return@run
                    // Reached only when every lookup succeeded; returns straight out of invoke
                    // with the thirteen views the binding takes.
                    return SaveFileBinding(
                        root, radioAll, group, ivDelete, ivShare, nativeAdContainer, radioImages,
                        innerLayout, premiumIcon, recyclerView, imageView, textView, radioVideos
                    )
                }
                // Reached only after a failed lookup; the ID is turned into its resource name for
                // the message.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // Cases 0 and 2 end here with Unit.
        return Unit
    }


}
