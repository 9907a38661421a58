// Stand-in for paging's cancelable channel-flow completion handler (paging internal): kind 6
// closes the producer's channel once the controlling job completes.
package callbacks

import kotlinx.coroutines.channels.SendChannel

class ScopeCallback(private val scope: SendChannel<*>, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.close()
    }
}
