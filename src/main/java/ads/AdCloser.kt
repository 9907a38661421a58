package ads

import android.content.Context

/**
 * Start-up ad helper that StartupTask builds on the IO dispatcher with the application. The tree
 * shows no more of its work than holding the application context.
 */
class AdCloser(context: Context) {
    val appContext: Context = context.applicationContext ?: context
}
