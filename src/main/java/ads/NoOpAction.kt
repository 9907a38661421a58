/*
 * Shared () -> Unit that does nothing, for callbacks that need no action.
 */
package ads

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
