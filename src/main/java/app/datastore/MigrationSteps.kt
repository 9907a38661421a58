package app.datastore

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** A message handed to the store's actor. */
internal abstract class MigrationStep

/** The state a store's data is in (read, failed...). */
internal abstract class MigrationOutcome

/** Runs the migrations' transform over the current data. */
internal fun interface MigrationCallback<T> {
    suspend operator fun invoke(transform: MigrateEachContinuation)
}

/** An actor: messages queue in [channel] and [action] handles them one at a time in [scope]. */
internal class ParallelGroup(
    val scope: CoroutineScope,
    val action: suspend (Any?) -> Unit,
) {
    val channel: Channel<Any?> = Channel(Channel.UNLIMITED)
    val count: AtomicInteger = AtomicInteger(0)
}

/** Takes bytes with the offset and length before the array. */
internal interface ByteSink {
    fun writeBytes(off: Int, len: Int, bytes: ByteArray)
}

/** A store of one file: [produceFile] names it; a file may back one active store at a time. */
internal class DataStoreImpl(val produceFile: () -> File) {
    companion object {
        val activeFiles: MutableSet<String> = mutableSetOf()
        val activeFilesLock = Any()
    }
}
