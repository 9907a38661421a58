/*
 * Binds the gallery layout save_file. It keeps a RadioGroup holding the all, images and videos
 * radio buttons, the delete, share and select-all icons, and the recycler view of items. It also
 * keeps a placeholder with its try camera button, a premium icon and a native ad container.
 * inflate hands the detached view to bind, which casts the root to ConstraintLayout and forces
 * every lookup with !!. A layout missing any of the twelve ids fails here with
 * NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

/** View binding of the gallery layout `save_file`, written by hand. */
class SaveFileBinding(
    val root: ConstraintLayout,
    val radioAll: RadioButton,
    val buttonLinearLayout: RadioGroup,
    val ivDelete: ImageView,
    val ivShare: ImageView,
    val nativeAdContainer: NativeAdView,
    val radioImages: RadioButton,
    val placeholder: ConstraintLayout,
    val premiumIcon: ImageView,
    val recyclerView: RecyclerView,
    val selectAllButton: ImageView,
    val tryCameraBtn: TextView,
    val radioVideos: RadioButton,
) {
    companion object {
        /**
         * No parent is given, so the root is detached and its XML layout params wait until it is
         * added.
         */
        fun inflate(inflater: LayoutInflater): SaveFileBinding = bind(inflater.inflate(R.layout.save_file, null, false))

        /**
         * The placeholder is bound as a ConstraintLayout and the radio buttons as RadioButton,
         * matching the constructor's parameter types.
         */
        fun bind(view: View): SaveFileBinding = SaveFileBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.radioAll)!!,
            view.findViewById(R.id.buttonLinearLayout)!!,
            view.findViewById(R.id.ivDelete)!!,
            view.findViewById(R.id.ivShare)!!,
            view.findViewById(R.id.nativeAdContainer)!!,
            view.findViewById(R.id.radioImages)!!,
            view.findViewById(R.id.placeholder)!!,
            view.findViewById(R.id.premiumIcon)!!,
            view.findViewById(R.id.recyclerView)!!,
            view.findViewById(R.id.selectAllButton)!!,
            view.findViewById(R.id.tryCameraBtn)!!,
            view.findViewById(R.id.radioVideos)!!,
        )
    }
}
