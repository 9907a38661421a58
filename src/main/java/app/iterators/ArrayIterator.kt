/*
 * Iterates several kinds of source through one class, with kind selecting how source is read. Kind
 * 0 reads IndexedItems, 1 reads ViewGroup children, 2 to 5 read byte, int, long and short arrays,
 * 6 reads a CountedList, and any other value reads an object array. index is the shared cursor
 * that next advances. Only the ViewGroup kind supports remove.
 */
package app.iterators

import android.view.ViewGroup
import app.collections.CountedList

class ArrayIterator : MutableIterator<Any?> {
    var index: Int = 0
    val source: Any
    val kind: Int
    constructor(array: Array<*>) {
        source = array
        kind = 7
    }
    constructor(array: IntArray) {
        source = array
        kind = 3
    }
    constructor(array: LongArray) {
        source = array
        kind = 4
    }
    constructor(array: ShortArray) {
        source = array
        kind = 5
    }
    constructor(array: ByteArray) {
        source = array
        kind = 2
    }

    /**
     * kind must match the type of source, or the first hasNext or next call throws a
     * ClassCastException.
     */
    constructor(source: Any, kind: Int) {
        this.source = source
        this.kind = kind
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as IndexedItems<*>).size
        1 -> index < (source as ViewGroup).childCount
        6 -> index < (source as CountedList<*>).size
        2 -> index < (source as ByteArray).size
        3 -> index < (source as IntArray).size
        4 -> index < (source as LongArray).size
        5 -> index < (source as ShortArray).size
        else -> index < (source as Array<*>).size
    }

    // Primitive arrays are handed out as their unsigned counterparts.
    override fun next(): Any? = when (kind) {
        0 -> (source as IndexedItems<*>)[index++]
        // A null child throws after index has already advanced.
        1 -> (source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
        6 -> {
            if (!hasNext()) throw NoSuchElementException()
            (source as CountedList<*>)[index++]
        }
        // Values are read unsigned, so a byte of -1 comes back as UByte 255.
        2 -> (source as ByteArray)[checkIndex((source).size)].toUByte()
        3 -> (source as IntArray)[checkIndex((source).size)].toUInt()
        4 -> (source as LongArray)[checkIndex((source).size)].toULong()
        5 -> (source as ShortArray)[checkIndex((source).size)].toUShort()
        else -> {
            try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The cursor is stepped back, so a call past the end leaves index unchanged.
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }

    /**
     * Returns the current index and then advances it; at or past size it throws without advancing.
     */
    private fun checkIndex(size: Int): Int = index.also { if (it >= size) throw NoSuchElementException(index.toString()); index++ }

    override fun remove() {
        when (kind) {
            0, 6 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            // Removes the child last returned by next and steps the cursor back, so the following
            // child is not skipped.
            1 -> (source as ViewGroup).removeViewAt(--index)
            2, 3 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    companion object {
        @JvmStatic
        fun of(array: Array<*>): ArrayIterator = ArrayIterator(array)
    }
}
