/*
 * Wraps an okio Sink so that the first IOException from write, flush or close is passed to onError
 * and swallowed, not thrown. After that, failed stays true, so later writes discard their bytes,
 * and flush and close do nothing.
 */
package app.sink

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(
    delegate: Sink,
    val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
    var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes byteCount bytes from source, so the caller's buffer drains
            // as if the write had succeeded.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (ioe: IOException) {
                failed = true
                onError(ioe)
            }
        }
    }

    override fun flush() {
        if (!failed) {
            try {
                super.flush()
            } catch (ioe: IOException) {
                failed = true
                onError(ioe)
            }
        }
    }

    override fun close() {
        if (!failed) {
            try {
                super.close()
            } catch (ioe: IOException) {
                failed = true
                onError(ioe)
            }
        }
    }
}
