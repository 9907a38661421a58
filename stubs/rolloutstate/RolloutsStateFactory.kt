// Stand-in for Remote Config's rollouts state factory (Firebase, not served): the rollout
// assignments of a fetched config.
package rolloutstate

import config.ConfigContainer

class RolloutsStateFactory {
    fun create(container: ConfigContainer): Set<Any> = container.rollouts.toSet()
}
