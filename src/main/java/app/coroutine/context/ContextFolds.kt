/*
 * Supplies two shared fold functions that CombinedContext uses for toString and plus, with kind
 * choosing the branch. Any kind other than 0 takes the merging branch, which always returns a
 * context whose outermost node holds the continuation interceptor whenever one is present.
 */
package app.coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

// kind 0 joins elements into a string, kind 1 adds an element to a context keeping the interceptor outermost
public class ContextFolds(@JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val FOLD_TO_STRING: ContextFolds = ContextFolds(0)

        @JvmField
        val FOLD_COMBINE: ContextFolds = ContextFolds(1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (this.kind) {
            0 -> {
                val ac = p1 as String
                val el = p2 as CoroutineContext.Element
                // The first element gives only its text, and each later one is appended after a
                // comma; for example, folding A and then B gives "A, B".
                if (ac.length == 0) el.toString() else ac + ", " + el
            }

            else -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first makes the new element replace an existing one
                // instead of sitting beside it.
                val minusKey = acc.minusKey(element.key)
                if (minusKey === EmptyContext)
                    element
                else {
                    // When an interceptor is present, it is taken out and placed in the outermost
                    // node, so get finds it at the first node it checks.
                    val interceptor: ContinuationInterceptor? =
                        minusKey.get(ContinuationInterceptor.Key)
                    if (interceptor == null)
                        CombinedContext(element, minusKey)
                    else {
                        val left = minusKey.minusKey(ContinuationInterceptor.Key)
                        val ac2 =
                            if (left === EmptyContext)
                                CombinedContext(interceptor, element)
                            else
                                CombinedContext(
                                    interceptor,
                                    CombinedContext(element, left)
                                )
                        ac2
                    }
                }
            }
        }
}
