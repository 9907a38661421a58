/*
 * Ascending comparator delegating to compareTo, whose reversed() returns the ReverseOrder
 * singleton.
 */
package ordering

import java.util.Comparator

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
