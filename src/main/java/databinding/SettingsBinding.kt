/*
 * Binds the settings layout, whose root is a ScrollView. It keeps six row layouts (premium, app
 * language, share, rate us, feedback and privacy policy), the language text and the premium banner
 * text. Both inflate overloads finish in bind, which casts the root and finds each child with !!.
 * Any id missing from the layout, or a root that is not a ScrollView, throws while the binding is
 * built rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `settings`, written by hand. */
class SettingsBinding(
    private val rootView: android.widget.ScrollView,
    val premiumParentLayout: android.widget.LinearLayout,
    val AppLanguageParentLayout: android.widget.LinearLayout,
    val shareAppParentLayout: android.widget.LinearLayout,
    val rateUsParentLayout: android.widget.LinearLayout,
    val feedBackParentLayout: android.widget.LinearLayout,
    val privacyPolicyParentLayout: android.widget.LinearLayout,
    val language: android.widget.TextView,
    val premiumBanner: android.widget.TextView,
) : ViewBinding {
    /**
     * Returns the ScrollView type itself, so callers get scroll methods without casting.
     */
    override fun getRoot(): android.widget.ScrollView = rootView

    companion object {
        /**
         * Shortcut for a detached root with no parent layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingsBinding = inflate(inflater, null, false)

        /**
         * The parent only supplies layout params during inflation. The view is added afterwards
         * only when attach is true, and a null parent leaves it detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SettingsBinding =
            bind(inflater.inflate(R.layout.settings, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * The field AppLanguageParentLayout keeps the capitalised id as it stands in the layout.
         */
        @JvmStatic
        fun bind(view: View): SettingsBinding = SettingsBinding(
            view as android.widget.ScrollView,
            view.findViewById(R.id.premiumParentLayout)!!,
            view.findViewById(R.id.AppLanguageParentLayout)!!,
            view.findViewById(R.id.shareAppParentLayout)!!,
            view.findViewById(R.id.rateUsParentLayout)!!,
            view.findViewById(R.id.feedBackParentLayout)!!,
            view.findViewById(R.id.privacyPolicyParentLayout)!!,
            view.findViewById(R.id.language)!!,
            view.findViewById(R.id.premiumBanner)!!,
        )
    }
}
