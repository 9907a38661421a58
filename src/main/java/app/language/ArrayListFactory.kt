/*
 * Hands out a new empty list on every call, shared through one zero-arity instance.
 */
package app.language

import kotlin.jvm.internal.Lambda

/** Supplies a new empty [ArrayList]. */
class ArrayListFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = arrayListOf<Any>()

    companion object {
        @JvmField
        val instance = ArrayListFactory(0)
    }
}
