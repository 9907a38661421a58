package settings

import ads.InterstitialAdManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.settings.SettingsFragment
import app.config.AdConfig
import databinding.SettingsBinding
import navigation.FragmentNav

class SettingsViewBinder(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 handles leaving for home, kind 1 returns a ShowAdContinuation, and every other kind
     * inflates the settings layout and binds it.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // When the back ad is enabled, it is shown first and the move to home is left to
                // SettingsClickHandler kind 0.
                if (AdConfig.isBackAdEnabled) {
                    (this.fragment.activity)?.let { activity1 -> InterstitialAdManager.showBackInterstitial(activity1, false, false, SettingsClickHandler(this.fragment, 0)) }
                } else {
                    AdConfig.navigateSafely(FragmentNav.findNavController(fragment), R.id.settingsFragment, R.id.toHome, null)
                }
                // Unit is returned so this kind still yields a value of type Any?.
                return Unit
            }
            1 -> return ShowAdContinuation(this.fragment)
            else -> {
                // With no parent and attachToRoot false, the inflated view stays detached until
                // the caller attaches it.
                val view = fragment.layoutInflater.inflate(2131558514, null, false)
                // Every required child must exist; the id looked up last is reported when one is missing
                var missingId = 2131361794
                // A missing child leaves the run block early, and only a complete lookup returns
                // the binding straight from invoke.
                run {
                    val layout = com.bumptech.glide.c_2.b0(2131361794, view) as LinearLayout? ?: return@run
                    missingId = 2131361795
                    com.bumptech.glide.c_2.b0(2131361795, view) as ImageView? ?: return@run
                    missingId = 2131361796
                    val textView1 = com.bumptech.glide.c_2.b0(2131361796, view) as TextView? ?: return@run
                    missingId = 2131361797
                    com.bumptech.glide.c_2.b0(2131361797, view) as TextView? ?: return@run
                    missingId = 2131362101
                    com.bumptech.glide.c_2.b0(2131362101, view) as TextView? ?: return@run
                    missingId = 2131362310
                    com.bumptech.glide.c_2.b0(2131362310, view) as TextView? ?: return@run
                    missingId = 2131362311
                    val textView2 = com.bumptech.glide.c_2.b0(2131362311, view) as TextView? ?: return@run
                    missingId = 2131362335
                    com.bumptech.glide.c_2.b0(2131362335, view) as TextView? ?: return@run
                    missingId = 2131362380
                    com.bumptech.glide.c_2.b0(2131362380, view) as ImageView? ?: return@run
                    // The root is cast without a null check, so a root of another type throws a
                    // ClassCastException, not the missing-view error.
                    val root = view as ConstraintLayout
                    missingId = 2131362760
                    com.bumptech.glide.c_2.b0(2131362760, view) as NestedScrollView? ?: return@run
                    missingId = 2131362831
                    val innerLayout = com.bumptech.glide.c_2.b0(2131362831, view) as ConstraintLayout? ?: return@run
                    missingId = 2131362841
                    com.bumptech.glide.c_2.b0(2131362841, view) as TextView? ?: return@run
                    missingId = 2131362842
                    val textView3 = com.bumptech.glide.c_2.b0(2131362842, view) as TextView? ?: return@run
                    missingId = 2131362856
                    val textView4 = com.bumptech.glide.c_2.b0(2131362856, view) as TextView? ?: return@run
                    missingId = 2131362922
                    com.bumptech.glide.c_2.b0(2131362922, view) as TextView? ?: return@run
                    missingId = 2131362923
                    val textView5 = com.bumptech.glide.c_2.b0(2131362923, view) as TextView? ?: return@run
                    missingId = 2131363007
                    com.bumptech.glide.c_2.b0(2131363007, view) as TextView? ?: return@run
                    missingId = 2131363008
                    com.bumptech.glide.c_2.b0(2131363008, view) as TextView? ?: return@run
                    missingId = 2131363034
                    com.bumptech.glide.c_2.b0(2131363034, view) as TextView? ?: return@run
                    return SettingsBinding(root, layout, textView1, textView2, innerLayout, textView3, textView4, textView5)
                }
                // The id is turned into its resource name so the error message names the view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
