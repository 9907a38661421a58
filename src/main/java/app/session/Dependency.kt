/*
 * Pairs a coroutine Mutex with an optional SessionObserver that can be reassigned and is null by
 * default.
 */
package app.session

import kotlinx.coroutines.sync.Mutex as MutexLock
import sessions.SessionObserver

data class Dependency(
    val mutex: MutexLock,
    var subscriber: SessionObserver? = null,
)
