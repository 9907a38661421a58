package app.sheet

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Drives a side sheet towards [targetState] frame by frame: while [dragHelper] keeps settling,
 * the tracker posts itself again (TaskRunnable kind 8).
 */
class SettleTracker(val behavior: SideSheetBehavior<*>, val dragHelper: ViewDragHelper?, private val sheet: android.view.View) {
    var targetState = SideSheetBehavior.STATE_EXPANDED
    var continuing = false
    private val task = app.language.TaskRunnable(this, 8)

    fun settleTo(state: Int) {
        targetState = state
        if (!continuing) {
            sheet.postOnAnimation(task)
            continuing = true
        }
    }
}
