/*
 * Acts as one callback for the feedback screen, with the type given at construction choosing the
 * action. Type 0 opens the premium screen. Types 1 to 3 pass a View to the overloaded invoke,
 * which returns a result, hides the top card, or composes and sends the feedback mail. Any other
 * type treats the value as the current list of selected labels and repaints the chips of the shown
 * section. Sending reads the view model's issues and the details field, and clears both once the
 * mail app has been started.
 */
package app.ui.listeners

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import extensions.hide
import helpers.hideKeyboard
import extensions.logEvent
import logging.logException
import extensions.navigateSafe
import androidx.navigation.fragment.NavHostFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class FeedbackLambda(val fragment: FeedbackFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateSafe(R.id.feedbackFragment, R.id.action_feedback_to_premium)
            }

            1, 2, 3 -> {
                // Kotlin resolves this call to the View overload below, not to this method,
                // because the cast argument is a View; a value that is not a View throws
                // ClassCastException here.
                invoke(value as View)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectedList = value as List<String>?
                try {
                    // The checked section decides which stub's chips are repainted; the other
                    // section's binding is left untouched.
                    var currBinding =
                        if (fragment.binding.radioGroup.checkedRadioButtonId == R.id.issue_lt) {
                            fragment.issueBinding
                        } else {
                            fragment.suggestionBinding
                        }

                    currBinding.root.children.forEach {
                        try {
                            // With a null list the !! throws inside the per-child try, so each
                            // child only logs and keeps its background; an empty list resets every
                            // child to the stroke drawable.
                            if (selectedList!!.isNotEmpty()) {
                                it.background =
                                    if (selectedList.contains((it as TextView).text.toString())) {
                                        ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.button_background_rounded_primary)
                                    } else {
                                        ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.button_background_rounded_stroke)
                                    }
                            } else {
                                it.background = ContextCompat.getDrawable(fragment.binding.root.context, R.drawable.button_background_rounded_stroke)
                            }
                        } catch (ex: Throwable) {
                            Log.d("Logger", ex.localizedMessage.toString())
                        }
                    }

                    // Runs after all chips are repainted, with the same list, null included.
                    fragment.updateSubmitState(selectedList)
                } catch (e: Throwable) {
                    logException(e, "Logger")
                }
            }
        }
    }

    fun invoke(view: View) {
        when (type) {
            1 -> {
                fragment.returnWithResult()
            }

            2 -> {
                fragment.binding.topCard.hide()
            }

            else -> {
                fragment.logEvent("feedback_submit")

                // Hide the keyboard if it is visible
                fragment.binding.edtDetails.clearFocus()
                view.hideKeyboard()

                // Submitting needs at least one selected issue and non-blank details; when both
                // are missing, only the missing-issue message is shown.
                if (fragment.viewModel.issues.value.isNullOrEmpty() || fragment.binding.edtDetails.text.isNullOrBlank()) {
                    if (fragment.viewModel.issues.value.isNullOrEmpty()) {
                        Toast.makeText(fragment.context, fragment.getString(R.string.feedback_issue_txt), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(fragment.context, fragment.getString(R.string.feedback_hint_issue_other), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val calendar = Calendar.getInstance()
                    // Pattern gives the day, full month name, year and 24-hour time, formatted
                    // with the default locale.
                    val simpleDateFormat = SimpleDateFormat("dd-MMMM-yyyy HH:mm:ss")
                    val timeNdDate = simpleDateFormat.format(calendar.time)

                    val deviceName = Build.DEVICE
                    val model = Build.MODEL
                    val brand = Build.BRAND
                    val manufacturer = Build.MANUFACTURER

                    // Generate device info string
                    val deviceString = "Device Info:\n\n" +
                            "Device:$deviceName\n" +
                            "Model:$model\n" +
                            "brand:$brand\n" +
                            "manufacturer :$manufacturer\n\n" +
                            "Issues marked by User:\n" +
                            fragment.viewModel.issues.value?.joinToString(separator = "\n")

                    // Append user input text if available
                    val userInput = if (!fragment.binding.edtDetails.text.isNullOrBlank()) {

                        // The details are trimmed and set off from the issue list by a blank line
                        // and their own header.
                        val txtInput = "\n\nUser Text feedback:\n\n" + fragment.binding.edtDetails.text.toString().trim()
                        "$deviceString$txtInput"

                    } else deviceString

                    // Append timestamp
                    val finalBody = "$userInput\n\n $timeNdDate"

                    Log.d("result", "sendFeedback: $finalBody")

                    // Start the intent with the final body
                    try {
                        // Recipient, subject and body travel as extras, and setPackage pins the
                        // intent to a single mail app, so startActivity throws instead of offering
                        // a chooser when that app is absent.
                        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        intent.type = "plain/text/images"
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Time Warp")
                        intent.putExtra(Intent.EXTRA_TEXT, finalBody)
                        intent.setPackage("com.google.android.gm")
                        fragment.startActivity(intent)

                        // The reset runs only after startActivity returns; if it throws, the catch
                        // below logs and the typed text and selected issues stay for another try.
                        fragment.binding.edtDetails.setText("")
                        fragment.viewModel.clearIssues()
                    } catch (e: Throwable) {
                        logException(e, "Logger")
                    }
                }
            }
        }
    }
}
