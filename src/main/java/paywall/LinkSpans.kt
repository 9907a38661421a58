/*
 * Clickable text spans that open a fixed web page in the browser; the terms and privacy spans
 * differ only in the address they pass.
 */
package paywall

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

const val TERMS_URL = "https://privacy.example/terms"
const val PRIVACY_URL = "https://privacy.example/policy"

/** Opens [url] in the browser when the spanned text is tapped. */
open class LinkSpan(private val context: Context, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The new-task flag lets a context that is not an activity start the browser.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class TermsSpan(context: Context) : LinkSpan(context, TERMS_URL)

class PrivacySpan(context: Context) : LinkSpan(context, PRIVACY_URL)
