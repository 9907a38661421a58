/*
 * Handles a tap on one item of a speed list, an options menu or a dots indicator. The item's
 * position is fixed when the listener is made, and kind chooses the branch. Kinds 0 and 1 have
 * their own branches; every other kind treats target as a DotsIndicator.
 */
package listeners

import ads.banner.AdChoicesMenuController
import ads.banner.OptionsAdapter

import android.view.View


import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

import choices.AdOption

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager as PagerBridge

class IndicatorClickListener(
    val target: Any,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewHolder: Any = target
        when (kind) {
            0 -> {
                val holder = viewHolder as SpeedOptionsAdapter
                val currentSelection =
                    holder.selectedIndex // Index of the currently selected option
                val dialogFragment = holder.panel

                // Tapping the already selected speed skips the change but still closes the window;
                // with index 2 selected, tapping position 2 only dismisses.
                if (position != currentSelection) {
                    // Selection has changed, apply the chosen value
                    PlayerControlPanel.setPlaybackSpeed(dialogFragment, holder.speeds[position])
                }
                // Dismiss the window after applying the change
                dialogFragment.settingsWindow.dismiss()
            }

            1 -> {
                val onActionClick = viewHolder as OptionsAdapter
                // Out-of-range positions are ignored, and a null controller drops the action.
                if (position >= 0 && position < onActionClick.options.size) {
                    val option = onActionClick.options[position] as AdOption
                    val controller = onActionClick.controllerRef.get() as AdChoicesMenuController?
                    controller?.onActionClicked(option)
                }
            }

            else -> {
                val dotsIndicator = viewHolder as DotsIndicator
                if (dotsIndicator.dotsClickable) {
                    val pager = dotsIndicator.pager
                    // With no pager the count is taken as 0, so no position passes and the !!
                    // below runs only with a pager; with 3 pages, position 3 is ignored.
                    if (position < (if (pager != null) (pager as PagerBridge).count else 0)) {
                        val currentPager = dotsIndicator.pager!!
                        val bridge = currentPager as PagerBridge
                        // The bridge moves the attached ViewPager2 or ViewPager, scrolling smoothly.
                        bridge.setCurrentItem(position, true)
                    }
                }
            }
        }
    }
}
