/*
 * Supplies an empty list for any context. Instance is a shared, reusable object.
 */
package app.datastore2

import android.content.Context

class ContextNoOpHandler : (Context) -> List<Any?> {
    override fun invoke(context: Context): List<Any?> = emptyList()

    companion object {
        val Instance: ContextNoOpHandler = ContextNoOpHandler()
    }
}
