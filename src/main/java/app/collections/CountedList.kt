package app.collections

/** A read-only list of known size reached by position. */
interface CountedList<T> {
    val size: Int
    operator fun get(index: Int): T
}
