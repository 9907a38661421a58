/*
 * Builds one of four lazily created objects for the language fragment, picked by id. The choices
 * are the language list adapter wired to a LanguageClickLambda with id 0, a back-press callback,
 * the screen's view binding, or a window insets controller. The binding case inflates the layout
 * with no parent and looks up each required child in a fixed order. It records each id before its
 * lookup, so the first missing view ends the chain with a NullPointerException naming it. The
 * insets case reads fragment.binding, so it must run after that binding exists.
 */
package app.language

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentLanguageBinding
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.language.LanguageFragment
import kotlin.jvm.internal.Lambda
import languages.LanguagesAdapter

/** Creates the language screen's lazily built parts; [id] selects which one. */
class LanguageProvider(
    private val fragment: LanguageFragment,
    private val id: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The return type is Any? because each id yields an unrelated type; a caller must cast the
     * result to the type its own id produces.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // The adapter's selection callback is id 0, which logs the picked code and
                // restores the unchecked done-button styling.
                LanguagesAdapter(
                    fragment.pref,
                    fragment.languages,
                    LanguageClickLambda(fragment, 0)
                )
            }

            1 -> {
                LanguageBackCallback(fragment)
            }

            2 -> {
                // With a null parent and attachToRoot false, the inflated root is not added to any
                // view group here.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_language, null, false)
                // viewId always holds the id about to be looked up, so the exception at the end
                // names exactly the first view that was not found.
                var viewId = R.id.done
                // A missing child gives null and fails the check below; a child of the wrong type
                // would instead throw ClassCastException at this cast.
                val done = ViewBindings.findChildViewById<View>(view, R.id.done) as TextView?
                if (done != null) {
                    viewId = R.id.headerLayout
                    // headerLayout only has to exist; it is not kept or passed to the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.headerLayout) as ConstraintLayout?) != null) {
                        viewId = R.id.bottomNav
                        val bottomNav = ViewBindings.findChildViewById<View>(view, R.id.bottomNav) as LinearLayout?
                        if (bottomNav != null) {
                            viewId = R.id.ivBack
                            val ivBack = ViewBindings.findChildViewById<View>(view, R.id.ivBack) as ImageView?
                            if (ivBack != null) {
                                viewId = R.id.ivIcon
                                val ivIcon = ViewBindings.findChildViewById<View>(view, R.id.ivIcon) as ImageFilterView?
                                if (ivIcon != null) {
                                    // The root is cast without a check, so a layout whose root is
                                    // not a ConstraintLayout fails here with ClassCastException,
                                    // not with the named NullPointerException.
                                    val root = view as ConstraintLayout
                                    viewId = R.id.nativeAdContainerBottom
                                    val nativeAdContainerBottom =
                                        ViewBindings.findChildViewById<View>(view, R.id.nativeAdContainerBottom) as NativeAdView?
                                    if (nativeAdContainerBottom != null) {
                                        viewId = R.id.nativeAdContainerTop
                                        val nativeAdContainerTop =
                                            ViewBindings.findChildViewById<View>(view, R.id.nativeAdContainerTop) as NativeAdView?
                                        if (nativeAdContainerTop != null) {
                                            viewId = R.id.pageTitle
                                            val pageTitle = ViewBindings.findChildViewById<View>(view, R.id.pageTitle) as TextView?
                                            if (pageTitle != null) {
                                                viewId = R.id.rvLanguages
                                                val rvLanguages =
                                                    ViewBindings.findChildViewById<View>(view, R.id.rvLanguages) as RecyclerView?
                                                if (rvLanguages != null) {
                                                    viewId = R.id.chb
                                                    val chb = ViewBindings.findChildViewById<View>(view, R.id.chb) as ImageView?
                                                    if (chb != null) {
                                                        viewId = R.id.toolbar
                                                        // Like headerLayout, toolbar, tvHeader and tvTitle
                                                        // are required to exist but are not handed to the
                                                        // binding.
                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout?) != null) {
                                                            viewId = R.id.tvHeader
                                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tvHeader) as TextView?) != null) {
                                                                viewId = R.id.tvLanguage
                                                                val tvLanguage =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.tvLanguage) as TextView?
                                                                if (tvLanguage != null) {
                                                                    viewId = R.id.tvBtnDone
                                                                    val tvBtnDone =
                                                                        ViewBindings.findChildViewById<View>(view, R.id.tvBtnDone) as TextView?
                                                                    if (tvBtnDone != null) {
                                                                        viewId = R.id.tvTitle
                                                                        if ((ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?) != null) {
                                                                            // The arguments are positional: the root, then
                                                                            // eleven children in this order. Swapping two of the
                                                                            // same type, such as the TextViews, would still
                                                                            // compile but bind the wrong views.
                                                                            return FragmentLanguageBinding(
                                                                                root, done, bottomNav, ivBack,
                                                                                ivIcon, nativeAdContainerBottom,
                                                                                nativeAdContainerTop, pageTitle,
                                                                                rvLanguages, chb, tvLanguage, tvBtnDone
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed check in the chain lands here; getResourceName turns the numeric
                // viewId into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
            }

            else -> {
                // Yields null when the fragment has no activity or the activity has no window;
                // otherwise the controller is created for that window with rlNativeBottom as its
                // view.
                fragment.activity?.window?.let {
                    WindowInsetsControllerCompat(it, fragment.binding.rlNativeBottom)
                }
            }
        }
    }
}
