/*
 * Presents bytes spread over several arrays as one byte string without copying them up front. For
 * segment s, directory[s] is its running end offset in the logical string and
 * directory[segments.size + s] the start of its bytes in segments[s]. get, rangeEquals, startsWith
 * and write walk the segments; utf8, toByteArray, toAsciiLowercase and toString flatten them with
 * joinSegments first.
 */
package bytestring

import common.Util
import app.config.AdConfig
import java.security.MessageDigest

/**
 * Example: segments [A, B] with directory [5, 9, 3, 0] map logical bytes 0..4 to A[3..7] and 5..8
 * to B[0..3], for a size of 9; the inherited data is only EMPTY.data.
 */
class SegmentedByteString(
    @Transient
    val segments: Array<ByteArray>,
    @Transient
    val directory: IntArray
) : ByteString(EMPTY.data) {

    override fun base64(): String {
        throw NullPointerException()
    }

    override fun hash(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        var pos = 0
        // Segments are fed in order; pos holds the previous running end, so segmentSize - pos is
        // this segment's byte count.
        segments.forEachIndexed { s, _ ->
            val segmentOffset = directory[segments.size + s]
            val segmentSize = directory[s]
            digest.update(segments[s], segmentOffset, segmentSize - pos)
            pos = segmentSize
        }
        return ByteString(digest.digest())
    }

    override val size: Int get() = directory[segments.size - 1]

    override fun utf8(): String = ByteString(this.joinSegments()).utf8()

    override fun toByteArray(): ByteArray = this.joinSegments()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return when {
            // Two strings are equal when the other has the same size and its bytes match this
            // one's over that whole length.
            other is ByteString && other.size == size && startsWith(other, size) -> true
            else -> false
        }
    }


    /** Returns the byte at [pos]. */
    override operator fun get(pos: Int): Byte {
        // Checks pos against the total length before any array is read.
        Util.checkOffsetAndCount((directory[segments.size - 1]).toLong(), pos.toLong(), 1)
        // The result is used as the index of the segment holding pos.
        val s = AdConfig.segment(this, pos)
        val segmentOffset = if (s == 0) 0 else directory[s - 1]
        val segmentPos = directory[segments.size + s]
        // Example with directory [5, 9, 3, 0]: pos 6 gives s 1, segmentOffset 5 and segmentPos 0,
        // so B[1] is returned.
        return segments[s][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Out-of-range offsets or counts on either side give false instead of throwing.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }
        var pos = offset
        var otherPos = otherOffset
        val endOffset = byteCount + offset

        var segment = AdConfig.segment(this, pos)
        while (pos < endOffset) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val nextSegmentOffset = directory[segment]
            val segmentPos = directory[segments.size + segment]

            // The bytes compared in this segment stop at whichever comes first, the segment's
            // running end or endOffset.
            val count = minOf(endOffset, nextSegmentOffset - segmentOffset + segmentOffset) - pos

            if (!Util.arrayRangeEquals(
                    segments[segment], (segmentPos + (pos - segmentOffset)), other, otherPos, count
                )
            ) {
                return false
            }
            otherPos += count
            pos += count
            segment++
        }
        return true
    }

    override fun hashCode(): Int {
        // Zero marks an uncached value, so a string whose hash really is zero is recomputed on
        // each call.
        var result = cachedHashCode
        if (result != 0) return result
        result = 1
        var segmentOffset = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            val end = nextSegmentOffset - segmentOffset + segmentPos
            (segmentPos until end).forEach {
                // Bytes are folded into a base-31 polynomial that starts from 1, in logical order
                // across segments.
                result = (31 * result + segment[it])
            }
            segmentOffset = nextSegmentOffset
        }
        cachedHashCode = result
        return result
    }

    override fun startsWith(prefix: ByteString, offset: Int): Boolean {
        // Here offset is the number of leading bytes compared, not a start position; more than
        // size gives false.
        val remaining = size - offset
        if (remaining < 0) return false
        var s = AdConfig.segment(this, 0)
        var pos = 0
        var otherPos = 0
        while (pos < offset) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentPos = directory[s]
            val segmentSize = directory[segments.size + s]

            val count = minOf(offset, segmentPos - segmentOffset + segmentOffset) - pos
            if (!prefix.rangeEquals(otherPos, segments[s], (segmentSize + (pos - segmentOffset)), count)) {
                return false
            }
            otherPos += count
            pos += count
            s++
        }
        return true
    }

    override fun toAsciiLowercase(): ByteString = ByteString(this.joinSegments()).toAsciiLowercase()

    /**
     * Returns a copy of the byte buffers that together form the [data]. Equivalent to [toByteArray]
     * but implemented by flattening the segmented representation.
     */
    override fun joinSegments(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        var segmentPos = 0
        for (s in segments.indices) {
            val segmentOffset = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segment = segments[s]
            // additionalPos is this segment's byte count, the gap between consecutive running
            // ends.
            val additionalPos = nextSegmentOffset - segmentPos
            segment.copyInto(result, resultPos, segmentOffset, segmentOffset + additionalPos)
            resultPos += additionalPos
            segmentPos = nextSegmentOffset
        }
        return result
    }

    override fun write(buffer: Buffer, offset: Int) {

        var pos = 0
        var s = AdConfig.segment(this, pos)
        while (pos < offset) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentPos = directory[s]
            val segmentSize = directory[segments.size + s]

            // Only the first offset bytes are written, and each chunk stops at its segment's
            // running end.
            val additionalBytes = minOf(offset, segmentPos - segmentOffset + segmentOffset) - pos
            val seg = Segment(
                data = segments[s],
                pos = (segmentSize + (pos - segmentOffset)),
                limit = (segmentSize + (pos - segmentOffset)) + additionalBytes,
                shared = true
            )
            // An empty buffer gets the segment as a one-element circular list; otherwise it is
            // appended after the tail, head.prev.
            if (buffer.head == null) {
                seg.prev = seg
                seg.next = seg.prev
                buffer.head = seg.next
            } else {
                buffer.head!!.prev!!.append(seg)
            }
            pos += additionalBytes
            s++
        }
        buffer.size += offset
    }

    /** Returns this byte string as a string.  */
    override fun toString(): String = ByteString(joinSegments()).toString()


}
