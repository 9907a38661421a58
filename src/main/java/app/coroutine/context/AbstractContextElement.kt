package app.coroutine.context

import kotlin.coroutines.CoroutineContext

/**
 * A single element acts as a one-element context. Lookup, removal and addition are those of
 * CoroutineContext.Element.
 */
public abstract class AbstractContextElement(
    override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {
    /**
     * A lone element folds exactly once: the operation gets the initial value and this element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<CoroutineContext.Element>.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = super<CoroutineContext.Element>.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext = super<CoroutineContext.Element>.plus(context)
}
