/*
 * When value is true, passes the fragment's nav controller, the blankFragment id and the action to
 * postEditFragment to AdConfig.navigate; false does nothing.
 */
package app.main.listeners

import androidx.navigation.fragment.findNavController
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.BlankFragment
import app.config.AdConfig

fun flagObserverJob(value: Boolean, fragment: BlankFragment) {
    if (value) {
        AdConfig.navigate(
            fragment.findNavController(),
            R.id.blankFragment,
            R.id.action_blankFragment_to_postEditFragment
        )
    }
}
