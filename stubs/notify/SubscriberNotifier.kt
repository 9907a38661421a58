// Stand-in for Remote Config's subscriber notification task (Firebase, not served).
package notify

import subscription.RolloutsSubscriber

class SubscriberNotifier(private val subscriber: RolloutsSubscriber?, private val state: Any?, private val kind: Int) : Runnable {
    override fun run() {
        subscriber?.onRolloutsStateChanged(state)
    }
}
