package ads

import androidx.fragment.app.Fragment
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

/** A banner shown in [container] on [fragment]'s screen, unless the user is premium. */
class BannerAd(val fragment: Fragment, val container: ViewGroup) {
    var adView: AdView? = null
}
