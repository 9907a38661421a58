/*
 * Binds the camera screen's views from a root view. Each property is looked up once with
 * requireViewById while the constructor runs, in declaration order. The constructor can wrap any
 * fragment_my_filters root that is already inflated, and inflate is only one way to get such a
 * root. A missing id aborts construction with IllegalArgumentException, so every listed view must
 * exist in the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader_new.utils.CircularProgressView

/** Hand-written view binding of layout fragment_my_filters (camera screen). */
class FragmentMyFiltersBinding(val root: View) {
    /**
     * Views are found anywhere under root, not just among its direct children. The references are
     * fixed at construction, so views added later are not seen.
     */
    val circularProgress: CircularProgressView = root.requireViewById(R.id.circularProgress)
    val ivCaptureView: ImageView = root.requireViewById(R.id.ivCaptureView)
    val photoCaptureBtn: TextView = root.requireViewById(R.id.photoCaptureBtn)
    val videoCaptureBtn: TextView = root.requireViewById(R.id.videoCaptureBtn)
    val recentImage: ImageView = root.requireViewById(R.id.recentImage)
    val tvVideoDuration: TextView = root.requireViewById(R.id.tvVideoDuration)
    /**
     * viewStubTimer and viewStubToast keep referring to the stubs. Once a stub inflates it leaves
     * the view tree, and calling inflate on it again throws.
     */
    val viewStubTimer: ViewStub = root.requireViewById(R.id.viewStubTimer)
    val viewStubToast: ViewStub = root.requireViewById(R.id.viewStubToast)
    val ivFlash: ImageView = root.requireViewById(R.id.ivFlash)
    val ivTimer: ImageView = root.requireViewById(R.id.ivTimer)
    val ivResolution: ImageView = root.requireViewById(R.id.ivResolution)
    val filterImage: ImageView = root.requireViewById(R.id.filterImage)
    val btnSwitchCamera: ImageView = root.requireViewById(R.id.btnSwitchCamera)
    val ivBack: ImageView = root.requireViewById(R.id.ivBack)
    val ivStopVideo: ImageView = root.requireViewById(R.id.ivStopVideo)
    /**
     * value and tuneBar are bound separately, and nothing here links the SeekBar's progress to the
     * TextView.
     */
    val value: TextView = root.requireViewById(R.id.value)
    val tuneBar: SeekBar = root.requireViewById(R.id.tuneBar)
    val lineSpeedOptionLayout: View = root.requireViewById(R.id.lineSpeedOptionLayout)
    val lineSpeedOptionLayoutText: View = root.requireViewById(R.id.lineSpeedOptionLayoutText)
    val textureView: FrameLayout = root.requireViewById(R.id.textureView)
    val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    val topGroup: View = root.requireViewById(R.id.topGroup)
    val captureBtnParentLayout: View = root.requireViewById(R.id.captureBtnParentLayout)
    val imageOrVideoModeParentLayout: View = root.requireViewById(R.id.imageOrVideoModeParentLayout)
    val timerView: TextView = root.requireViewById(R.id.timerView)

    companion object {
        // @JvmOverloads gives Java one, two and three argument forms. With attach true the view is
        // added to parent after being inflated with attachToRoot false.
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            FragmentMyFiltersBinding(inflater.inflate(R.layout.fragment_my_filters, parent, false).also { if (attach) parent?.addView(it) })
    }
}
