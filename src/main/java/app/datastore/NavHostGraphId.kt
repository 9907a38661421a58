package app.datastore

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

/** The navigation graph id of a NavHostFragment, kept in its arguments under the host's own key. */
internal var NavHostFragment.graphId: Int
    get() = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
    set(value) {
        (arguments ?: Bundle().also { arguments = it }).putInt("android-support-nav:fragment:graphId", value)
    }
