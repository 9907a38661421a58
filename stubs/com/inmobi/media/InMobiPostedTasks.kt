// Stand-ins for InMobi SDK internals (the SDK is not served) whose tasks are posted through
// app.language.TaskRunnable and listeners.ClickDispatcher. Without the SDK no InMobi ad, audio or
// web view exists, so each task and click has nothing to act on.
package com.inmobi.media

import android.view.View
import android.webkit.WebView

class A2_2 { companion object { @JvmStatic fun a(owner: A2_2) {} } }
class C1_2 { companion object { @JvmStatic fun a(owner: C1_2) {} } }
class G0_2 { companion object { @JvmStatic fun a(owner: G0_2) {} } }
class N_2 { companion object { @JvmStatic fun a(owner: N_2) {} } }
class Q3_2 { companion object { @JvmStatic fun a(owner: Q3_2) {} } }
class S1_2 { companion object { @JvmStatic fun a(webView: WebView) {} } }
class S9 { companion object { @JvmStatic fun a(owner: S9) {} } }
class W9 { companion object { @JvmStatic fun a(owner: W9) {} } }
class k_2
class X0_2 {
    companion object {
        @JvmStatic fun b(url: String) {}
        @JvmStatic fun b(owner: k_2) {}
    }
}
class b_2 { companion object { @JvmStatic fun b(owner: b_2) {} } }
class b1_2 { companion object { @JvmStatic fun a(owner: b1_2) {} } }
class Y7_2 { companion object { @JvmStatic fun a(owner: Y7_2, view: View) {} } }
class b2_2 { companion object { @JvmStatic fun a(owner: b2_2, view: View) {} } }
class z6_2 { companion object { @JvmStatic fun a(owner: z6_2, view: View) {} } }
