/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element and a
 * left context that is either another node or a final single element. Lookups and containment
 * checks walk leftward in loops rather than by recursion. fold visits the leftmost element first.
 * plus hands each added element to ContextFolds.FOLD_COMBINE. Equality compares sizes first and
 * then checks that each element is present in the other chain, so element order does not matter.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

public class CombinedContext(
    @JvmField val element: CoroutineContext.Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext,
    Serializable {

    /**
     * Starts at 2 for this node's element plus the element at the chain's end, then adds one per
     * further node to the left; for example, a node over a node over a single element gives 3.
     */
    public fun size(): Int {
        var cur: CombinedContext = this
        var size = 2
        while (true) {
            val leftContext =
                cur.left as? CombinedContext
                    ?: return size
            cur = leftContext
            size++
        }
    }

    /**
     * Checks this node's element first and then moves left, so the first match nearest this node
     * is returned; at the non-combined end, that context's own get gives the answer, which may be
     * null.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            var leftContext = cur.element.get(key)
            if (leftContext != null) {
                return leftContext
            }
            val next: CoroutineContext = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                leftContext = next.get(key)
                return leftContext
            }
        }
    }

    /**
     * Folding left before applying the operation to this node's element means elements are visited
     * leftmost first, with this node's element last.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * If this node's element has the key, it is dropped by returning left. Otherwise removal
     * recurses into left: the result is this node unchanged when nothing was removed, and the bare
     * element when left became EmptyContext, so no node ever wraps an empty left.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element.get(key)?.let {
            return left
        }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * An EmptyContext argument returns this as is; otherwise each element of the argument is
     * folded into this chain, and an existing element with the same key is replaced.
     */
    @Suppress("UNCHECKED_CAST")
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else
            context.fold(
                this,
                ContextFolds.FOLD_COMBINE as Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext>
            )

    /**
     * The size check comes first, so chains of different length are rejected before the membership
     * walk checks that every element of this chain is in other.
     */
    override fun equals(other: Any?): Boolean = this === other || other is CombinedContext &&
            other.size() == size() &&
            other.containsAll(this)

    /**
     * Adding hashes recursively gives the sum over all elements, so the result does not depend on
     * element order, in line with equals.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    /**
     * Gives, for example, [A, B] with elements in fold order, leftmost first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        StringBuilder()
            .append("[")
            .append(
                fold(
                    "",
                    ContextFolds.FOLD_TO_STRING as Function2<String, CoroutineContext.Element, String>
                )
            )
            .append("]")
            .toString()

    // True when every element of the given context is present here
    private fun containsAll(context: CombinedContext): Boolean {
        // The end of the given chain is cast to an element, so the walk expects each chain to end
        // in an element and not in an empty context.
        var cur: CombinedContext = context
        while (true) {
            if (!contains(cur.element)) {
                return false
            }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * An element counts as present only when the lookup by its key returns an equal element, not
     * merely one with the same key.
     */
    private operator fun contains(element: CoroutineContext.Element): Boolean =
        this[element.key] == element
}
