package fragments

import androidx.fragment.app.Fragment

/** Checks on a fragment's state. */
object FragmentChecks {
    /** True when the fragment is added and has its view, so its views may be touched. */
    @JvmStatic
    fun isReady(fragment: Fragment): Boolean = fragment.isAdded && fragment.view != null
}
