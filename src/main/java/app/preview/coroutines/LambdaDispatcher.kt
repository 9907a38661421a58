/*
 * Implements three single-argument callbacks behind one function type; the constructor's integer
 * picks the branch on every call, and the companion keeps one shared instance per type.
 */
package app.preview.coroutines

import android.widget.EditText

/**
 * Shared single-argument callbacks; [lambdaType] selects which one runs.
 */
class LambdaDispatcher(private val lambdaType: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (lambdaType) {
            0 -> it as Boolean
            // Throws ClassCastException when the argument is not an EditText.
            1 -> (it as EditText).isCursorVisible = true
            else -> it as Boolean
        }
    }

    companion object {
        val NO_OP_BOOLEAN = LambdaDispatcher(0)
        val CURSOR_VISIBLE = LambdaDispatcher(1)
        val NO_OP_BOOLEAN_ALT = LambdaDispatcher(2)
    }
}
