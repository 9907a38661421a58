// Stand-in for okio's ByteString base with the Buffer/Segment ring it writes into (okio's
// constructor and these members are internal): what bytestring/SegmentedByteString overrides and
// calls, over one plain byte array.
package bytestring

import common.Util
import java.security.MessageDigest

open class ByteString(@JvmField val data: ByteArray) {
    @Transient
    @JvmField
    var cachedHashCode = 0

    open val size: Int get() = data.size

    open fun base64(): String = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)

    open fun hash(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun utf8(): String = String(data, Charsets.UTF_8)

    open fun toByteArray(): ByteArray = data.copyOf()

    open operator fun get(pos: Int): Byte = data[pos]

    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    /** True when the first [offset] bytes equal [prefix]'s. */
    open fun startsWith(prefix: ByteString, offset: Int): Boolean = prefix.rangeEquals(0, data, 0, offset)

    open fun toAsciiLowercase(): ByteString =
        ByteString(ByteArray(data.size) { val b = data[it]; if (b in 65..90) (b + 32).toByte() else b })

    open fun joinSegments(): ByteArray = data

    open fun write(buffer: Buffer, offset: Int) = buffer.write(data, 0, offset)

    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size == size && other.rangeEquals(0, data, 0, size)

    override fun hashCode(): Int {
        if (cachedHashCode == 0) cachedHashCode = data.contentHashCode()
        return cachedHashCode
    }

    override fun toString(): String = "[size=$size]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}

/** A slice of an array, linked in a ring with the buffer's other segments. */
class Segment(@JvmField val data: ByteArray, @JvmField var pos: Int, @JvmField var limit: Int, @JvmField var shared: Boolean) {
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    /** Links [segment] after this one and returns it. */
    fun append(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }
}

class Buffer {
    @JvmField var head: Segment? = null
    @JvmField var size = 0L

    fun write(source: ByteArray, offset: Int, byteCount: Int) {
        val segment = Segment(source.copyOfRange(offset, offset + byteCount), 0, byteCount, false)
        val first = head
        if (first == null) {
            segment.prev = segment
            segment.next = segment
            head = segment
        } else {
            first.prev!!.append(segment)
        }
        size += byteCount
    }
}
