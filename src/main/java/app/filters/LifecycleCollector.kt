/*
 * Runs fragment.collectOnResumed each time the view lifecycle reaches RESUMED and cancels it when
 * the lifecycle drops below; run suspends until that lifecycle is destroyed.
 */
package app.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.filters.FilterFragment

class LifecycleCollector(val fragment: FilterFragment) {

    suspend fun run() {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.collectOnResumed()
        }
    }
}
