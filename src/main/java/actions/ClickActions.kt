/*
 * Runs the click action picked by kind; only kind 13 acts, and any other kind does nothing. For
 * kind 13, target must be an ImageViewerFragment and extra an AlertDialog, or the casts throw.
 */
package actions

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.imageviewer.ui.deleteFilesAndReload
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import kotlinx.coroutines.launch

/** Click actions by [kind]; 13 confirms the viewer's delete dialog: close it, delete the shown file. */
class ClickActions(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (kind) {
            13 -> {
                val fragment = target as ImageViewerFragment
                (extra as AlertDialog).dismiss()
                // The file deleted is the one at the first visible position of the fragment's
                // list.
                val file = fragment.fileList[fragment.layoutManager.findFirstVisibleItemPosition()].file
                fragment.viewLifecycleOwner.lifecycleScope.launch { deleteFilesAndReload(file, fragment) }
            }
        }
    }
}
