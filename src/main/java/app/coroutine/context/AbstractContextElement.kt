package app.coroutine.context

import app.util.CloseableUtil
import kotlin.coroutines.CoroutineContext

/**
 * A single element acts as a one-element context. Lookup, removal and addition are delegated to
 * CloseableUtil with this element.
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
        CloseableUtil.getElement(this, key) as E?

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = CloseableUtil.minusKey(this, key)

    override fun plus(context: CoroutineContext): CoroutineContext = CloseableUtil.plus(this, context)
}
