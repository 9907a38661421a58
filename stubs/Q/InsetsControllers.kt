// Stand-ins for androidx.core's WindowInsetsControllerCompat implementations (private classes):
// the API 30 form over a view or a platform controller, and the older form over a view.
package Q

import android.view.View
import android.view.WindowInsetsController

class E_2(view: View?) {
    @JvmField var d: View? = view
    @JvmField var f: WindowInsetsController? = null
}

class C_2(@JvmField val view: View)
