package views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide

/** View helpers: visibility, margins, manual layout of measured children, system bars. */
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Margins in dp. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val c = view.context
        params.setMargins(dpToPx(left, c), dpToPx(top, c), dpToPx(right, c), dpToPx(bottom, c))
        view.layoutParams = params
    }

    @JvmStatic
    fun measureView(view: View, width: Int, height: Int, mode: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
    }

    @JvmStatic
    fun layoutTopLeft(view: View, top: Int, left: Int) =
        view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)

    @JvmStatic
    fun layoutTopRight(view: View, top: Int, right: Int) =
        view.layout(right - view.measuredWidth, top, right, top + view.measuredHeight)

    @JvmStatic
    fun layoutBottomLeft(view: View, bottom: Int, left: Int) =
        view.layout(left, bottom - view.measuredHeight, left + view.measuredWidth, bottom)

    @JvmStatic
    fun layoutBottomRight(view: View, bottom: Int, right: Int) =
        view.layout(right - view.measuredWidth, bottom - view.measuredHeight, right, bottom)

    /** Lays the measured view out in the middle of the given box. */
    @JvmStatic
    fun centerView(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val l = left + (right - left - view.measuredWidth) / 2
        val t = top + (bottom - top - view.measuredHeight) / 2
        view.layout(l, t, l + view.measuredWidth, t + view.measuredHeight)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic fun hideSystemUi(controller: WindowInsetsControllerCompat) = hideSystemBars(controller)
    @JvmStatic fun showSystemUi(controller: WindowInsetsControllerCompat) = showSystemBars(controller)

    /** Full screen while a screen is shown: bars hidden on register, back on unregister. */
    @JvmStatic fun register(controller: WindowInsetsControllerCompat) = hideSystemBars(controller)
    @JvmStatic fun unregister(controller: WindowInsetsControllerCompat) = showSystemBars(controller)

    /**
     * Gives an ad placeholder its frame: a rounded (style 0 keeps square corners) background
     * whose stroke is the first colour among [attrs] (an Int or a "#rrggbb" text) and whose fill
     * is the second, at the first ratio in (0, 1) as opacity.
     */
    @JvmStatic
    fun applyAdStyle(view: View?, adStyle: Int, vararg attrs: Any?) {
        view ?: return
        val colors = attrs.mapNotNull {
            when (it) {
                is Int -> it
                is String -> try { Color.parseColor(it) } catch (e: IllegalArgumentException) { null }
                else -> null
            }
        }
        val alpha = attrs.filterIsInstance<Float>().firstOrNull { it > 0f && it < 1f }
        view.background = GradientDrawable().apply {
            cornerRadius = if (adStyle == 0) 0f else dpToPx(12, view.context).toFloat()
            colors.getOrNull(0)?.let { setStroke(dpToPx(1, view.context), it) }
            colors.getOrNull(1)?.let { fill ->
                setColor(if (alpha != null) Color.argb((alpha * 255).toInt(), Color.red(fill), Color.green(fill), Color.blue(fill)) else fill)
            }
        }
    }

    /** Hides the system bars (a swipe brings them back for a moment), and shows them again. */
    @JvmStatic fun hideSystemBars(controller: androidx.core.view.WindowInsetsControllerCompat) {
        controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
    }
    @JvmStatic fun showSystemBars(controller: androidx.core.view.WindowInsetsControllerCompat) =
        controller.show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
}
