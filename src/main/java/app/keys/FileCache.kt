package app.keys

import app.session.WriteTarget
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Keys waiting to be written for a session: a marked [keysReference] holds changes not yet
 * written; TaskRunnable kind 12 writes them through [store].
 */
class FileCache(store: MetadataStore, id: String, val isInternal: Boolean) : WriteTarget(store, id) {
    val pendingWrite = AtomicReference<Runnable?>(null)
    val keysReference = AtomicMarkableReference(KeysMap(), false)
}
