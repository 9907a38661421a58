/*
 * Handles clicks in the feedback sheet: indexes 0 to 5 toggle the text of the matching suggestion
 * chip, and any other index finishes the flow. Finishing clears the stored feedback flag in a
 * coroutine and dismisses the sheet. If the view model holds selected suggestions, it builds a
 * report from device fields, those suggestions and a timestamp and sends it by email intent;
 * otherwise it shows a toast.
 */
package app.preview.coroutines

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.FeedbackDialogBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import logging.ErrorLogger

class FeedbackClickListener(
    val sheet: FeedbackDialogBottomSheet,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion1.text.toString())
            1 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion2.text.toString())
            2 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion3.text.toString())
            3 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion4.text.toString())
            4 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion5.text.toString())
            5 -> sheet.toggleSuggestion(sheet.getBinding().tvSuggestion6.text.toString())
            else -> {
                val sp = sheet.preferenceStore
                // The save runs in the preference store's coroutine scope rather than the sheet's,
                // and dismissal does not wait for it.
                sp.launch {
                    sp.saveFeedbackFlag(false)
                }
                sheet.dismiss()

                if (!sheet.getViewModel().selectedSuggestions.value.isNullOrEmpty()) {
                    val instance = Calendar.getInstance()
                    val formattedDate: String =
                        SimpleDateFormat("dd-MMMM-yyyy HH:mm:ss").format(instance.time)
                    // The report lists device, model, brand and manufacturer, then one selected
                    // suggestion per line, then the time formatted as day, full month name, year
                    // and 24-hour clock.
                    val s = "Device Info:\n\n" +
                            "Device:${Build.DEVICE}" +
                            "\nModel:${Build.MODEL}" +
                            "\nbrand:${Build.BRAND}" +
                            "\nmanufacturer :${Build.MANUFACTURER}" + "\n\n" +
                            "Issues marked by User:\n" +
                            sheet.getViewModel().selectedSuggestions.value
                                ?.joinToString(separator = "\n") + "\n\n" +
                            " $formattedDate"
                    Log.d("result", "sendFeedback: $s")
                    try {
                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        intent.type = "plain/text/images"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Time Warp")
                        intent.putExtra(Intent.EXTRA_TEXT, s)
                        // The intent is limited to one mail app package; if that app is absent,
                        // startActivity throws and the error is logged, and the selection stays
                        // because clearSelection comes after.
                        intent.setPackage("com.google.android.gm")
                        sheet.startActivity(intent)
                        sheet.getViewModel().clearSelection()
                    } catch (e: Throwable) {
                        ErrorLogger.log(e, "Logger")
                    }
                } else {
                    if (!sheet.getViewModel().selectedSuggestions.value.isNullOrEmpty())
                        Toast.makeText(
                            sheet.context,
                            sheet.getString(R.string.rating_successfull),
                            Toast.LENGTH_SHORT
                        ).show()
                    else Toast.makeText(
                        sheet.context,
                        sheet.getString(R.string.rating_not_successfull),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
