// Stand-in for androidx.webkit's internal WebView provider factory in its shrunk form (the
// 1.12.1 interface has more members): features, WebView provider, statics and converter.
package W1

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface y_2 {
    fun a(): Array<String>
    fun createWebView(view: WebView?): WebViewProviderBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
