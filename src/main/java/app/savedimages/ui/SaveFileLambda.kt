/*
 * Holds the fragment's click and observer callbacks in one function class whose integer kind picks
 * the behaviour; the generic invoke forwards kinds 3 to 6 to the View overload. Share and delete
 * act on the shared SavedFilesHolder selection. Before Android R, delete goes through a
 * confirmation dialog and then deleteFilesSafe, which removes the files, reloads the saved items
 * and calls refreshViews; from R on, it is handed to the fragment's requestDeleteMedia.
 */
package app.savedimages.ui

import android.app.AlertDialog
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing2.BillingPrices
import app.config.RemoteConfigKeys
import databinding.DialogDeleteBinding
import app.config.AdConfig
import media.FileFilters
import logging.ErrorLogger
import androidx.navigation.fragment.NavHostFragment
import adapters.SavedFilesHolder
import views.ViewUtils
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.example.timewarpscan.utils.states.CaptureMode
import kotlinx.coroutines.launch

/**
 * Click and observer callbacks of [SaveFileFragment]; [kind] selects which one this instance runs.
 */
class SaveFileLambda (
   private val fragment: SaveFileFragment,
   private val kind: Int,
) : (Any?) -> Any {

    /**
     * Handles the view-click kinds: 3 shares, 4 deletes, 5 opens the premium screen, and every
     * other kind, including 6, opens the camera.
     */
    fun invoke(it: View) {
        if (this.kind == 3) {
            // Logs any throwable from the block. Because the clearing below sits in the same
            // block, a throw from shareFiles leaves the selection as it was.
            fun safeRun(block: () -> Unit) {
                try { block() } catch (e: Throwable) { ErrorLogger.log(e, "Logger") }
            }
            safeRun {
                val ctx = fragment.context
                if (ctx != null) {
                    FileFilters.shareFiles(
                        ctx,
                        SavedFilesHolder.selectedFiles.map { it.file }.toMutableList()
                    )
                }
                // The selection is cleared even when the context is null and nothing was shared.
                SavedFilesHolder.selectedFiles.clear()
                SavedFilesHolder.selectedCount.value = 0
                fragment.adapter.notifyDataSetChanged()
            }
            return
        }
        if (this.kind == 4) {
            val paths = SavedFilesHolder.selectedFiles.map { it.file }
            // From Android R on, deletion is left to the fragment's requestDeleteMedia, and any
            // throwable is dropped by runCatching without being logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                runCatching {
                    val ctx = fragment.binding.root.context
                    fragment.requestDeleteMedia(ctx, paths)
                }
            } else {
                // onConfirm launches in the fragment's lifecycleScope, so the delete is tied to
                // that lifecycle and the click returns without waiting for it.
                val onConfirm: () -> Unit = {
                    fragment.lifecycleScope.launch { deleteFilesSafe(this, paths, fragment) }
                }
                val dialogBinding = DialogDeleteBinding.inflate(fragment.layoutInflater)
                dialogBinding.messageText.text = fragment.context?.getString(2132017397)
                val dialog = AlertDialog.Builder(fragment.binding.root.context)
                    .setView(dialogBinding.root)
                    .create()
                // Confirming starts the delete and closes the dialog at once; cancel only closes
                // it and leaves the selection unchanged.
                AdConfig.setClickListener(dialogBinding.deleteButton) {
                    onConfirm()
                    dialog.dismiss()
                }
                AdConfig.setClickListener(dialogBinding.cancelButton) {
                    dialog.dismiss()
                }
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
            }
            return
        }
        if (this.kind == 5) {
            AdConfig.logEvent(this.fragment, "premium_from_saved")
            MyApplication.currentScreen = "saved"
            AdConfig.navigateSafely(NavHostFragment.findNavController(this.fragment), 2131362890, 2131361919)
            return
        }
        val checkedId: Int = this.fragment.binding.buttonLinearLayout.checkedRadioButtonId
        // Any checked id other than these two, including none checked, selects VIDEO; for example,
        // 2131362818 selects PHOTO.
        if (checkedId != 2131361793 && this.fragment.binding.buttonLinearLayout.checkedRadioButtonId != 2131362818) {
            this.fragment.captureViewModel.captureMode = CaptureMode.VIDEO
        } else {
            this.fragment.captureViewModel.captureMode = CaptureMode.PHOTO
        }
        // The filter is cleared both on the radio group and in the shared selectedFilter before
        // leaving the screen.
        this.fragment.binding.buttonLinearLayout.clearCheck()
        SaveFileFragment.selectedFilter = 0
        AdConfig.logEvent(this.fragment, "cam_clk_from_bottom_bar")
        // Without an activity the method stops here, after the capture mode and filter have
        // already been reset.
        val activity = this.fragment.activity ?: return
        // The cast requires the host to be MainActivity; the remote-config check picks between two
        // camera destinations.
        if (AdConfig.isAllowed(activity as MainActivity, RemoteConfigKeys.camera)) {
            AdConfig.navigateSafely(NavHostFragment.findNavController(this.fragment), 2131362890, 2131361917)
        } else {
            AdConfig.navigateSafely(NavHostFragment.findNavController(this.fragment), 2131362890, 2131361915)
        }
    }

    override fun invoke(it: Any?): Any {
        if (this.kind == 0) {
            AdConfig.navigateSafely(NavHostFragment.findNavController(this.fragment), 2131362890, 2131363059)
            return Unit
        }

        if (this.kind == 1) {
            // The argument must be a FileData. The result is true when that item no longer appears
            // among any saved item's files.
            val item = it as FileData
            val allFiles = this.fragment.savedItems.flatMap { it.files }
            return !allFiles.contains(item)
        }

        if (this.kind == 2) {
            // A null or non-zero count is compared with the number of files under the checked
            // radio button: all files, images, or otherwise videos.
            val count = it as Int?
            if (count == null || count != 0) {
                val checked = this.fragment.binding.radioAll.isChecked
                val size = if (checked) {
                    this.fragment.savedItems.flatMap { it.files }.size
                } else if (this.fragment.binding.radioImages.isChecked) {
                    val mapped = this.fragment.savedItems.flatMap { it.files }.map { it.file }
                    mapped.filter { FileFilters.isImageFile(it) }.size
                } else {
                    val mapped = this.fragment.savedItems.flatMap { it.files }.map { it.file }
                    mapped.filter { FileFilters.isVideoFile(it) }.size
                }
                // Example: with radioAll checked and five files, a count of 5 means everything is
                // selected, giving the second icon and adShown true; a count of 3 keeps the first
                // icon and adShown false.
                if (count == null || count != size) {
                    SaveFileFragment.updateVibrationBadge(this.fragment)
                    this.fragment.binding.selectAllButton.setImageResource(2131231672)
                    this.fragment.adShown = false
                } else {
                    SaveFileFragment.updateVibrationBadge(this.fragment)
                    this.fragment.binding.selectAllButton.setImageResource(2131231353)
                    this.fragment.adShown = true
                }
            } else {
                // A zero count hides delete and share and resets the select-all icon; the premium
                // icon is shown only while BillingPrices.ready is false and premiumIconMode is
                // non-zero.
                if (!BillingPrices.ready && AdConfig.premiumIconMode != 0) {
                    ViewUtils.show(this.fragment.binding.premiumIcon)
                }
                this.fragment.adShown = false
                ViewUtils.hide(this.fragment.binding.ivDelete)
                ViewUtils.hide(this.fragment.binding.ivShare)
                this.fragment.binding.selectAllButton.setImageResource(2131231672)
                this.fragment.adapter.notifyDataSetChanged()
            }
            return Unit
        }

        // These kinds need a View argument; any other argument type makes the cast throw.
        if (this.kind == 3 || this.kind == 4 || this.kind == 5 || this.kind == 6) {
            invoke(it as View)
            return Unit
        }

        // Every remaining kind expects a Boolean. True hides the ad container and premium icon and
        // asks MainActivity to hide its bottom layout; false changes nothing.
        if (it as Boolean) {
            ViewUtils.hide(this.fragment.binding.nativeAdContainer)
            ViewUtils.hide(this.fragment.binding.premiumIcon)
            (this.fragment.activity as? MainActivity)?.hideBottomLayout()
        }
        return Unit
    }
}
