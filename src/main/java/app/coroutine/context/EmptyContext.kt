/*
 * Acts as the context with no elements: lookups find nothing, fold returns its initial value,
 * minusKey returns itself, and plus returns the other context. CombinedContext and ContextFolds
 * recognize an emptied chain by comparing identity with this object.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

public object EmptyContext : CoroutineContext, Serializable {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    public override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
