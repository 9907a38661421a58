// Stand-in for Remote Config's activation internals (Firebase, not served): the activated-config
// store, the activation step and its exceptions.
package configsync

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ConfigContainer
import java.util.concurrent.Executor

open class ConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)

class ConfigClientException(message: String, cause: Throwable?, val code: Int) : ConfigException(message, cause)

class ConfigStore {
    @Volatile var current: ConfigContainer? = null

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        current = container
        return Tasks.forResult(container)
    }
}

class RemoteConfig(@JvmField val executor: Executor) {
    @JvmField val activatedStore = ConfigStore()
}

/** Activation succeeds when the activated config was stored. */
class ActivationContinuation(private val remoteConfig: RemoteConfig) : Continuation<ConfigContainer, Boolean> {
    override fun then(task: Task<ConfigContainer>): Boolean = task.isSuccessful
}
