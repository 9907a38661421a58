package app.main.listeners

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/** Base activity that owns its component manager and the holder kept by the retained view model. */
abstract class InjectableActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    // Holder taken from the retained component; its extras are cleared in onDestroy.
    private var viewModelHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    init {
        // Fields are injected as soon as the activity has a context, before onCreate runs.
        addOnContextAvailableListener { inject() }
    }

    // Created lazily with double-checked locking.
    fun getComponentManager(): ActivityComponentManager {
        // The second check inside the lock keeps racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /** Sets the @Inject fields of the activity once, through the activity component. */
    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        }
    }

    // The default factory from super is wrapped with the component's view-model map.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only set up when the application is a GeneratedComponentManager.
        // Otherwise viewModelHolder stays null and onDestroy changes nothing.
        if (this.application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            viewModelHolder = holder
            // Filled only when unset, so an existing value is kept.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips this when onCreate never stored a holder.
        viewModelHolder?.clear()
    }
}
