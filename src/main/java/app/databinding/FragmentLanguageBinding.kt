/*
 * Holds the views of the language screen as typed fields, so screen code reaches them without
 * lookups. The constructor takes every view already found, and getRoot returns the layout that
 * holds them all.
 */
package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** View binding of `fragment_language`, written by hand; app.language.LanguageProvider binds it. */
class FragmentLanguageBinding(
    private val rootView: ConstraintLayout,
    val done: TextView,
    val bottomNav: LinearLayout,
    val ivBack: ImageView,
    val ivIcon: ImageFilterView,
    val nativeAdContainerBottom: NativeAdView,
    val nativeAdContainerTop: NativeAdView,
    val pageTitle: TextView,
    val rvLanguages: RecyclerView,
    val chb: ImageView,
    val tvLanguage: TextView,
    val tvBtnDone: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type rather than a plain View, so callers get the layout's own
     * type without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
