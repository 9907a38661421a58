// Stand-in for the fragment-library trigger callback (internal, outside code).
package callbacks

fun interface Trigger {
    fun onTrigger()
}
