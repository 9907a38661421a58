/*
 * Supplies the settings screen's lazily computed values by the integer kind fixed at construction.
 * Kind 0 handles leaving the screen, either through a back interstitial that then navigates home
 * or by navigating home at once, and returns Unit. Kind 1 returns a ShowAdContinuation for the
 * fragment. Any other kind inflates the settings layout, checks that each required child view is
 * present with the expected type, and returns a SettingsBinding built from the root, or throws
 * naming the first missing view.
 */
package settings

import ads.InterstitialAdManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.settings.SettingsFragment
import app.config.AdConfig
import databinding.SettingsBinding
import androidx.navigation.fragment.NavHostFragment as FragmentNav
import androidx.viewbinding.ViewBindings
import screens.ShowAdContinuation

class SettingsViewBinder(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // When the back ad is enabled, navigation home is deferred to a kind 0
                // SettingsClickHandler run as the ad's callback; if the fragment has no activity,
                // nothing happens.
                if (AdConfig.isBackAdEnabled) {
                    (this.fragment.activity)?.let { activity1 -> InterstitialAdManager.showBackInterstitial(activity1, false, false, SettingsClickHandler(this.fragment, 0)) }
                } else {
                    AdConfig.navigateSafely(FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toHome, null)
                }
                return Unit
            }
            1 -> return ShowAdContinuation(this.fragment)
            else -> {
                // Inflating with no parent and without attaching returns the layout's own root
                // view, which is later cast to ConstraintLayout and bound.
                val view = fragment.layoutInflater.inflate(2131558514, null, false)
                // Every required child must exist; the id looked up last is reported when one is missing
                var missingId = 2131361794
                // Each failed lookup uses return@run, which leaves only this block and falls
                // through to the throw below with missingId still naming the failed view; a child
                // of the wrong type instead makes its cast throw ClassCastException.
                run {
                    val layout = ViewBindings.findChildViewById<View>(view, 2131361794) as LinearLayout? ?: return@run
                    missingId = 2131361795
                    ViewBindings.findChildViewById<View>(view, 2131361795) as ImageView? ?: return@run
                    missingId = 2131361796
                    val textView1 = ViewBindings.findChildViewById<View>(view, 2131361796) as TextView? ?: return@run
                    missingId = 2131361797
                    ViewBindings.findChildViewById<View>(view, 2131361797) as TextView? ?: return@run
                    missingId = 2131362101
                    ViewBindings.findChildViewById<View>(view, 2131362101) as TextView? ?: return@run
                    missingId = 2131362310
                    ViewBindings.findChildViewById<View>(view, 2131362310) as TextView? ?: return@run
                    missingId = 2131362311
                    val textView2 = ViewBindings.findChildViewById<View>(view, 2131362311) as TextView? ?: return@run
                    missingId = 2131362335
                    ViewBindings.findChildViewById<View>(view, 2131362335) as TextView? ?: return@run
                    missingId = 2131362380
                    ViewBindings.findChildViewById<View>(view, 2131362380) as ImageView? ?: return@run
                    // The inflated root must itself be a ConstraintLayout, since the binding is
                    // built on it.
                    val root = view as ConstraintLayout
                    missingId = 2131362760
                    ViewBindings.findChildViewById<View>(view, 2131362760) as NestedScrollView? ?: return@run
                    missingId = 2131362831
                    val innerLayout = ViewBindings.findChildViewById<View>(view, 2131362831) as ConstraintLayout? ?: return@run
                    missingId = 2131362841
                    ViewBindings.findChildViewById<View>(view, 2131362841) as TextView? ?: return@run
                    missingId = 2131362842
                    val textView3 = ViewBindings.findChildViewById<View>(view, 2131362842) as TextView? ?: return@run
                    missingId = 2131362856
                    val textView4 = ViewBindings.findChildViewById<View>(view, 2131362856) as TextView? ?: return@run
                    missingId = 2131362922
                    ViewBindings.findChildViewById<View>(view, 2131362922) as TextView? ?: return@run
                    missingId = 2131362923
                    val textView5 = ViewBindings.findChildViewById<View>(view, 2131362923) as TextView? ?: return@run
                    missingId = 2131363007
                    ViewBindings.findChildViewById<View>(view, 2131363007) as TextView? ?: return@run
                    missingId = 2131363008
                    ViewBindings.findChildViewById<View>(view, 2131363008) as TextView? ?: return@run
                    missingId = 2131363034
                    ViewBindings.findChildViewById<View>(view, 2131363034) as TextView? ?: return@run
                    // Reached only when all lookups succeed; this return leaves invoke itself,
                    // skipping the throw.
                    return SettingsBinding.bind(root)
                }
                // Reports the resource name rather than the raw id so the message identifies the
                // missing view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
