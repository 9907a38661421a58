package app.iterators

/** A read-only sequence reached by position. */
interface IndexedItems<T> {
    val size: Int
    operator fun get(index: Int): T
}
