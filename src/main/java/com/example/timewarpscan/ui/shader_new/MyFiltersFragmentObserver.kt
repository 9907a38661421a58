/*
 * Adapts a function to a LiveData Observer, passing each changed value straight to it.
 */
package com.example.timewarpscan.ui.shader_new

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Delegating class replacing the inline lambda for Observer registration.
 */
class MyFiltersFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function compare equal, and hashCode matches this, so map
     * lookups treat them as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
