// Stand-in for Remote Config's rollouts subscriber (Firebase, not served).
package subscription

fun interface RolloutsSubscriber {
    fun onRolloutsStateChanged(state: Any?)
}
