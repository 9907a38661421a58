/*
 * Reacts to a callback value. With type 0 the value is the list of selected chip titles: each
 * child of the sheet's main view gets the active background if its text is in that list and the
 * default one otherwise, and the list is then passed to bindSuggestions. Any other type dismisses
 * the sheet.
 */
package app.preview.coroutines

import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.FeedbackDialogBottomSheet
import logging.ErrorLogger

class FeedbackChipsCallback(
    val sheet: FeedbackDialogBottomSheet,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (type) {
        0 -> {
            val chipTitles = p1 as List<String>?

            try {
                val con = sheet.getBinding().mainView
                // Each child is styled inside its own runCatching, so a child that is not a
                // TextView, or a null list, only logs and leaves that child's background as it
                // was.
                for (view in con.children) runCatching {
                    view.background = if (chipTitles!!.isNotEmpty()) {
                        val title = (view as TextView).text.toString()
                        if (chipTitles.contains(title))
                            ContextCompat.getDrawable(sheet.getBinding().root.context, R.drawable.chip_active_background)
                        else
                            ContextCompat.getDrawable(sheet.getBinding().root.context, R.drawable.chip_defualt_background)
                    } else ContextCompat.getDrawable(sheet.getBinding().root.context, R.drawable.chip_defualt_background)
                }.onFailure {
                    Log.d("Logger", it.localizedMessage.toString())
                }
                sheet.bindSuggestions(sheet, chipTitles)
            } catch (e: Throwable) {
                ErrorLogger.log(e, "Logger")
            }
        }

        else -> {
            sheet.dismiss()
        }
    }
}
