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
import com.bumptech.glide.c_2
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import common.backAdEnabled
import common.fragmentNavigate
import databinding.SaveFileBinding
import extensions.hide
import extensions.show
import media.FileFilters
import app.flow.EventLambda
import savedfiles.SaveFileCallbacks
import adapters.SavedFilesHolder

/**
 * Each caseIndex selects a different action. 0 refreshes native ad visibility, 1 builds the
 * callbacks, 2 handles back press, 3 builds the back callback, and any other value inflates the
 * layout.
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
                // With nothing selected, the ad container keeps whatever visibility it already
                // had.
                if (SavedFilesHolder.selectedFiles.isNotEmpty()) {
                    val filePaths = fragment.savedItems
                        .flatMap { it.files }
                        .map { it.file }

                    // Counts files across all saved groups. Fewer than three hides the ad whatever
                    // filter is checked.
                    if (filePaths.size < 3) {
                        binding.nativeAdContainer.hide()
                    } else if (!BillingPrices.ready) {
                        if (binding.radioAll.isChecked) {
                            binding.nativeAdContainer.show()
                        } else {
                            if (binding.radioImages.isChecked) {
                                val images = fragment.savedItems
                                    .flatMap { it.files }
                                    .map { it.file }
                                    .filter { file -> FileFilters.isImageFile(file) }

                                // Returns early so the hide below does not run.
                                if (images.size >= 3) {
                                    binding.nativeAdContainer.show()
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

                            // Reached when no radio button is checked, or when the checked filter
                            // matches fewer than three files. For example, with 5 files of which 2
                            // are images and Images checked, the ad is hidden.
                            binding.nativeAdContainer.hide()
                        }
                    } else {
                        // While BillingPrices.ready is set, the ad is always hidden.
                        binding.nativeAdContainer.hide()
                    }
                }
            }

            // Pairs the ad refresh (case 0) with FragmentLambda case 2.
            1 -> return SaveFileCallbacks(SaveFileBackAction(fragment, 0), EventLambda(fragment, 2))

            // Back press: leaves selection mode first, otherwise leaves the screen
            2 -> {
                when {

                    // The filter, radio group and cached native ad are reset before leaving, so
                    // the screen opens fresh next time.
                    SavedFilesHolder.selectedFiles.isEmpty() -> {
                        SaveFileFragment.selectedFilter = 0
                        fragment.binding.buttonLinearLayout.clearCheck()
                        SaveFileFragment.cachedNativeAd = null

                        if (backAdEnabled) {
                            // With no attached activity, the back press does nothing.
                            fragment.activity?.let {
                                InterstitialAdManager.showBackInterstitial(
                                    it,
                                    false,
                                    false,
                                    { SaveFileLambda(fragment, 0).invoke(it) })
                            }
                        } else {
                            fragment.findNavController().fragmentNavigate(
                                R.id.saveFileFragment,
                                R.id.mainFragment,

                            )
                        }
                    }

                    else -> {
                        // Clears the selection and zeroes the count before redrawing, so the list
                        // shows no selection marks.
                        SavedFilesHolder.selectedFiles.clear()
                        SavedFilesHolder.selectedCount.value = 0
                        val quality = SaveFileFragment.selectedFilter
                        val binding = fragment.binding

                        if (!BillingPrices.ready) {
                            binding.premiumIcon.show()
                        }
                        binding.ivDelete.hide()
                        binding.ivShare.hide()
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }

            3 -> return SaveFileBackCallback(fragment)

            // Inflates the screen's layout and binds its views
            else -> {
                // Inflated without a parent, so the view is not attached here.
                val rootView = fragment.layoutInflater.inflate(2131558675, null, false)
                // missingId is updated before each lookup, so the exception names the first view
                // not found.
                var missingId = 2131361793
                run {
                    val radioAll = c_2.b0(2131361793, rootView) as RadioButton? ?: return@run
                    missingId = 2131362120
                    val group = c_2.b0(2131362120, rootView) as RadioGroup? ?: return@run
                    missingId = 2131362375
                    // Some views are looked up only to require their presence and are not passed
                    // to the binding.
                    c_2.b0(2131362375, rootView) as ImageView? ?: return@run
                    missingId = 2131362408
                    c_2.b0(2131362408, rootView) as ImageView? ?: return@run
                    missingId = 2131362411
                    val ivDelete = c_2.b0(2131362411, rootView) as ImageView? ?: return@run
                    missingId = 2131362421
                    val ivShare = c_2.b0(2131362421, rootView) as ImageView? ?: return@run
                    // Unchecked cast: a root that is not a ConstraintLayout throws
                    // ClassCastException.
                    val root = rootView as ConstraintLayout
                    missingId = 2131362731
                    val nativeAdContainer = c_2.b0(2131362731, rootView) as NativeAdView? ?: return@run
                    missingId = 2131362818
                    val radioImages = c_2.b0(2131362818, rootView) as RadioButton? ?: return@run
                    missingId = 2131362820
                    val innerLayout = c_2.b0(2131362820, rootView) as ConstraintLayout? ?: return@run
                    missingId = 2131362830
                    val premiumIcon = c_2.b0(2131362830, rootView) as ImageView? ?: return@run
                    missingId = 2131362865
                    val recyclerView = c_2.b0(2131362865, rootView) as RecyclerView? ?: return@run
                    missingId = 2131362914
                    val imageView = c_2.b0(2131362914, rootView) as ImageView? ?: return@run
                    missingId = 2131363003
                    c_2.b0(2131363003, rootView) as TextView? ?: return@run
                    missingId = 2131363005
                    c_2.b0(2131363005, rootView) as TextView? ?: return@run
                    missingId = 2131363034
                    c_2.b0(2131363034, rootView) as TextView? ?: return@run
                    missingId = 2131363039
                    c_2.b0(2131363039, rootView) as ConstraintLayout? ?: return@run
                    missingId = 2131363063
                    val textView = c_2.b0(2131363063, rootView) as TextView? ?: return@run
                    missingId = 2131363143
                    val radioVideos = c_2.b0(2131363143, rootView) as RadioButton? ?: return@run
                    return SaveFileBinding(
                        root, radioAll, group, ivDelete, ivShare, nativeAdContainer, radioImages,
                        innerLayout, premiumIcon, recyclerView, imageView, textView, radioVideos
                    )
                }
                // Reached only when a lookup returned null and left the run block.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        return Unit
    }


}
