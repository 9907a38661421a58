/*
 * Three OutputStream adapters: one forwards writes to a FileOutputStream but ignores close, one
 * sends bytes to a ByteSink, and one writes into an okio Buffer.
 */
package app.datastore

import okio.Buffer
import java.io.FileOutputStream
import java.io.OutputStream

private class StreamAdapter(
  private val fos: FileOutputStream,
) : OutputStream() {
  // The underlying stream is left open.
  override fun close() {
  }

  override fun flush() {
    fos.flush()
  }

  /**
   * All writes and flush pass straight through to fos.
   */
  override fun write(b: ByteArray) {
    fos.write(b)
  }

  override fun write(bytes: ByteArray, offset: Int, length: Int) {
    fos.write(bytes, offset, length)
  }

  override fun write(oneByte: Int) {
    fos.write(oneByte)
  }
}

private class StreamAdapter2(
  private val sink: ByteSink,
) : OutputStream() {
  override fun write(b: Int) {
    // The int is narrowed by toByte to its low 8 bits, so 0x1FF is written as 0xFF.
    write(byteArrayOf(b.toByte()), 0, 1)
  }

  override fun write(b: ByteArray, off: Int, len: Int) {
    // ByteSink takes offset and length before the array. The inherited single-array write reaches
    // this method with offset 0 and the full length.
    sink.writeBytes(off, len, b)
  }
}

private class StreamAdapter3(
  private val sink: Buffer,
) : OutputStream() {
  override fun write(b: Int) {
    sink.writeByte(b)
  }

  override fun write(data: ByteArray, off: Int, len: Int) {
    sink.write(data, off, len)
  }
  /**
   * The template inserts the sink's own text followed by the literal ".outputStream()".
   */
  override fun toString(): String = "$sink.outputStream()"
}
