package app.premium

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.example.timewarpscan.R
import shared.PremiumOptionListener

/**
 * The paywall's options dialog: lists the reasons for not buying and hands the chosen one's text to
 * [listener] (a paywall fragment); closing it without a choice reports onDismiss.
 */
class SuggestionDialogFragment(private val listener: PremiumOptionListener) {
    var dialog: AlertDialog? = null

    fun show() {
        val context = (listener as Fragment).requireContext()
        val reasons = listOf(R.string.premium_too_costly, R.string.request_a_trial, R.string.need_more_discount, R.string.nothing_worked)
            .map { context.getString(it) }.toTypedArray()
        var chosen = false
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.premium_options)
            .setItems(reasons) { _, which -> chosen = true; listener.onOptionSelected(reasons[which]) }
            .setOnDismissListener { if (!chosen) listener.onDismiss() }
            .show()
    }
}
