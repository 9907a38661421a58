/*
 * Gathers the preview screen's click and navigation actions into one function object, chosen by an
 * integer type. invoke splits the types by argument kind, and then onViewClick or onResult runs
 * the matching branch. Types 0 and 1 and every other non-view type navigate with the same two
 * destination ids and differ only in how they find the NavController. Type 2 can create a type 1
 * handler that runs after an interstitial ad. Branches wrapped in runCatching log failures; types
 * 4, 5 and 6 are not wrapped.
 */
package app.preview.coroutines

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ads.InterstitialAdManager
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import com.example.timewarpscan.ui.previewVideo.PreviewBeforeSave
import app.config.AdConfig
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Click and navigation callbacks of [PreviewBeforeSave]; [handlerType] selects the action.
 * Types 2 to 6 receive the clicked [View], all others a [String].
 */
class PreviewClickHandler(
    private val preview: PreviewBeforeSave,
    private val handlerType: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (handlerType) {
            // An argument of the wrong type throws ClassCastException here, before any branch
            // runs.
            2, 3, 4, 5, 6 -> onViewClick(it as View)
            else -> onResult(it as String)
        }
    }

    /**
     * Reached only for types 2 to 6, so the else branch below handles type 6 alone.
     */
    private fun onViewClick(view: View) {
        when (handlerType) {
            2 -> {
                runCatching {
                    // The event name depends on isFromPic: true logs "retake_image", false logs
                    // "retake_video".
                    AdConfig.logEvent(preview, "retake_${if (preview.isFromPic) "image" else "video"}")
                    if (!preview.isFromPic) {
                        preview.onVideoSaved()
                    } else {
                        preview.previewViewModel.saveBitmap(
                            preview.binding.root.context,
                            null
                        )
                        val activity = preview.activity
                        // When the fragment is detached, activity is null and neither the ad nor
                        // the navigation runs.
                        if (activity != null) {
                            InterstitialAdManager.showAndLoadInterstitial(
                                activity,
                                AdConfig.interstitialAdId
                            ) {
                                // The callback's argument goes to invoke, which for type 1 casts
                                // it to String before navigating.
                                PreviewClickHandler(preview, 1)(it)
                            }
                        }
                    }
                }.onFailure { e ->
                    android.util.Log.d("Logger", e.toString())
                }
            }
            3 -> {
                runCatching {
                    // The preference defaults to true, so a missing key takes the navigation
                    // branch; once it is false, saving starts directly.
                    if (preview.sp.preferences.getBoolean("first_time_media_capture", true)) {
                        // While the exit sheet's flag is set, this tap does nothing.
                        if (!ExitDialogBottomSheet.sheetShowing) {
                            AdConfig.navigate(preview.findNavController(), 2131362839, 2131361912)
                        }
                    } else {
                        preview.startSaveProcess()
                    }
                }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
            }
            4 -> {
                // A null context, as on a detached fragment, skips the dialog.
                preview.context?.let {
                    preview.showDiscardDialog(
                        it as ViewComponentManager.FragmentContextWrapper
                    )
                }
            }
            5 -> {
                AdConfig.logEvent(preview, "add_sound_clk")
                // The video path is passed under the key "videoPath" in the navigation arguments.
                AdConfig.navigate(
                    preview.findNavController(),
                    2131362839,
                    2131361911,
                    bundleOf("videoPath" to preview.videoPath)
                )
            }
            else -> {
                // Resume video playback if not playing
                val player = preview.exoPlayer
                // A tap while playing changes nothing, and a missing player is ignored.
                if (player != null && !player.isPlaying) {
                    preview.exoPlayer?.play()
                }
            }
        }
    }

    /**
     * value is never read; each branch differs only in where it gets the NavController.
     */
    private fun onResult(value: String) {
        when (handlerType) {
            0 -> {
                runCatching {
                    AdConfig.navigate(preview.findNavController(), 2131362839, 2131361913)
                }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
            }
            1 -> {
                runCatching {
                    // Uses the static NavHostFragment lookup rather than the fragment extension
                    // used by type 0.
                    AdConfig.navigate(NavHostFragment.findNavController(preview), 2131362839, 2131361913)
                }.onFailure { e ->
                    runCatching {
                        // A null localizedMessage is logged as the text "null", because toString
                        // on null returns that.
                        Log.d("Logger", e.localizedMessage.toString())
                    }.onFailure { e1 -> android.util.Log.d("Logger", e1.toString()) }
                }
            }
            else -> {
                runCatching {
                    val root = preview.binding.root
                    // Looks the controller up from the binding's root view instead of the
                    // fragment.
                    AdConfig.navigate(root.findNavController(), 2131362839, 2131361913)
                }.onFailure { e -> android.util.Log.d("Logger", e.toString()) }
            }
        }
    }
}
