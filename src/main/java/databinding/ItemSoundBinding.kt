package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.example.timewarpscan.ui.views.circularprogressbar.CircularProgressIndicator

/**
 * Hand-written view binding of layout item_sound (SoundAdapter looks the views up itself). a root,
 * b border, c play icon, d progress ring, e cover, f frame, g artist, h title.
 */
class ItemSoundBinding(
    @JvmField val a: LinearLayout,
    @JvmField val b: View,
    @JvmField val c: ImageView,
    @JvmField val d: CircularProgressIndicator,
    @JvmField val e: ImageFilterView,
    @JvmField val f: FrameLayout,
    @JvmField val g: TextView,
    @JvmField val h: TextView,
)
