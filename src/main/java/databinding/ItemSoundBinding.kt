package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.example.timewarpscan.ui.views.circularprogressbar.CircularProgressIndicator

/**
 * Hand-written view binding of layout item_sound (SoundAdapter looks the views up itself).
 */
class ItemSoundBinding(
    @JvmField val root: LinearLayout,
    @JvmField val border: View,
    @JvmField val playIcon: ImageView,
    @JvmField val progress: CircularProgressIndicator,
    @JvmField val cover: ImageFilterView,
    @JvmField val frame: FrameLayout,
    @JvmField val artist: TextView,
    @JvmField val title: TextView,
)
