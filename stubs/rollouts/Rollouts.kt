// Stand-in for Remote Config's rollouts publisher, state factory and subscriber (Firebase, not served).
package rollouts

class RolloutsPublisher(@JvmField val stateFactory: Any, @JvmField val executor: Any)
