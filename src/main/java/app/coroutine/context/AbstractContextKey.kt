/*
 * Marks a key built on a base key with an element mapper; when the base key is itself one of these
 * keys, topKey is taken from it, so any depth of nesting points at the same first non-nested base
 * key.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext

public abstract class AbstractContextKey(
    baseKey: CoroutineContext.Key<*>,
    mapper: (CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key<CoroutineContext.Element> {

    @JvmField
    public val mapper: Function1<*, *> = mapper

    // Nested keys resolve to the outermost base key
    @JvmField
    public val topKey: CoroutineContext.Key<*> = if (baseKey is AbstractContextKey) {
        baseKey.topKey
    } else {
        baseKey
    }
}
