/*
 * Wraps the language layout as a ViewBinding around a LinearLayout root and seventeen child views.
 * These include the language RecyclerView, several next, apply and done texts, three NativeAdView
 * containers and a RelativeLayout. The inflater-only inflate calls the three-argument form with no
 * parent, which in turn calls bind. bind can also wrap a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.example.timewarpscan.R

/** View binding of `language`, written by hand. */
class LanguageBinding(
    private val rootView: android.widget.LinearLayout,
    val ivBack: android.widget.ImageView,
    val rvLanguages: androidx.recyclerview.widget.RecyclerView,
    val tvLang: android.widget.TextView,
    val ivIcon: android.widget.ImageView,
    val btnApply: android.widget.TextView,
    val nextBtnBottom: android.widget.TextView,
    val nextBtnBottomNew: android.widget.TextView,
    val llRoot: android.widget.LinearLayout,
    val clLanguage: android.widget.LinearLayout,
    val toolbarText: android.widget.TextView,
    val nativeMain: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    val rlNativeBottom: android.widget.RelativeLayout,
    val bottomNav: android.widget.LinearLayout,
    val chb: android.widget.ImageView,
    val tvBtnDone: android.widget.TextView,
    val nativeAdContainerTop: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
    val nativeAdContainerBottom: com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView,
) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * Passing null as parent means the root's layout_ attributes yield no layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LanguageBinding =
            bind(inflater.inflate(R.layout.language, parent, false).also { if (attach) parent?.addView(it) })

        /**
         * All seventeen ids must be present, because each !! throws NullPointerException for a
         * missing one. Arguments are positional and include six TextViews, three ImageViews and
         * three NativeAdViews, so a swap within one type compiles but mis-wires the views.
         */
        @JvmStatic
        fun bind(view: View): LanguageBinding = LanguageBinding(
            view as android.widget.LinearLayout,
            view.findViewById(R.id.ivBack)!!,
            view.findViewById(R.id.rvLanguages)!!,
            view.findViewById(R.id.tvLang)!!,
            view.findViewById(R.id.ivIcon)!!,
            view.findViewById(R.id.btnApply)!!,
            view.findViewById(R.id.nextBtnBottom)!!,
            view.findViewById(R.id.nextBtnBottomNew)!!,
            view.findViewById(R.id.llRoot)!!,
            view.findViewById(R.id.clLanguage)!!,
            view.findViewById(R.id.toolbarText)!!,
            view.findViewById(R.id.nativeMain)!!,
            view.findViewById(R.id.rlNativeBottom)!!,
            view.findViewById(R.id.bottomNav)!!,
            view.findViewById(R.id.chb)!!,
            view.findViewById(R.id.tvBtnDone)!!,
            view.findViewById(R.id.nativeAdContainerTop)!!,
            view.findViewById(R.id.nativeAdContainerBottom)!!,
        )
    }
}
