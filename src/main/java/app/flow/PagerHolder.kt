/*
 * Holds a mutex that callers lock around the shared PageSource.
 */
package app.flow

import androidx.paging.PagingConfig
import kotlinx.coroutines.sync.Mutex

class PagerHolder(config: PagingConfig) {
    val scope: Mutex = Mutex()
    val pageSource: PageSource = PageSource(config)
}
