package tracking

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Reports each resumed screen (fragment class) to the attribution log. */
class TenjinFragmentLifecycleObserver : FragmentManager.FragmentLifecycleCallbacks() {
    var lastScreen: String? = null
        private set

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        lastScreen = f.javaClass.simpleName
        Log.d("TenjinScreen", "screen ${f.javaClass.simpleName}")
    }
}
