/*
 * Routes the image viewer's callbacks by a mode fixed at construction. Mode 0 navigates away, and
 * modes 1 to 3 recast the argument to a View and run the View overload. Mode 4 stores a VideoView
 * on the fragment, and any other mode hides the native ad container when passed true. The View
 * overload shares the file on screen, opens a delete confirmation dialog, or goes back.
 */
package app.imageviewer.ui

import actions.ClickActions
import android.app.AlertDialog
import android.view.View
import android.widget.VideoView
import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import databinding.DialogDeleteBinding
import extensions.logEvent
import extensions.safeNavigate
import extensions.setOnSafeClickListener
import logging.logError
import app.config.AdConfig
import extensions.hide

/** Callbacks of the image viewer; [mode] selects which one this instance runs. */
class ImageViewerClickActions(
    private val fragment: ImageViewerFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            // Navigates away from the viewer.
            0 -> fragment.findNavController().safeNavigate(2131362384, 2131361872)
            1, 2, 3 -> invoke(arg as View)
            4 -> fragment.videoView = arg as VideoView
            else -> {
                // Negative modes and modes above 4 also land here, so the argument must be a
                // Boolean or the cast throws.
                val hideAd = arg as Boolean
                if (hideAd) {
                    fragment.binding.nativeAdContainer.hide()
                }
            }
        }
    }

    fun invoke(view: View) {
        when (mode) {
            1 -> {
                fragment.logEvent("file_share_clk")
                try {
                    // The first visible item is taken as the file on screen. With no items the
                    // position is -1, so indexing throws and the catch logs it.
                    val position = fragment.layoutManager.findFirstVisibleItemPosition()
                    val context = fragment.context
                    if (context != null) {
                        val file = fragment.fileList[position].file
                        AdConfig.shareFile(fragment.requireActivity(), file)
                    }
                } catch (e: Throwable) {
                    logError(e, "Logger")
                }
            }
            2 -> {
                fragment.logEvent("file_delete_clk")
                val dialogBinding = DialogDeleteBinding.inflate(fragment.layoutInflater)
                dialogBinding.messageText.text = fragment.context?.getString(2132017397)
                val dialog = AlertDialog.Builder(fragment.binding.root.context)
                    .setView(dialogBinding.root)
                    .create()
                // The delete button hands the fragment and dialog to ClickActions, while cancel
                // only dismisses the dialog.
                dialogBinding.deleteButton.setOnSafeClickListener(ClickActions(13, fragment, dialog))
                dialogBinding.cancelButton.setOnSafeClickListener(DismissDialogClickListener(dialog, 0))
                // Clears the default dialog window background so only the inflated view draws.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
            }
            else -> fragment.onBackClick()
        }
    }
}
