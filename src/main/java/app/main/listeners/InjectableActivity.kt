package app.main.listeners

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.util.Objects

/** Base activity that owns its component manager and the holder kept by the retained view model. */
abstract class InjectableActivity : g.m_2(), B7.b_2<Any> {

    // Holder taken from the retained view model; its extras are cleared in onDestroy.
    private var viewModelHolder: z7.j_2? = null

    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    @Volatile
    private var componentManager: z7.b_2? = null
    private val componentLock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener(g.l_2(this, 1))
    }


    // Created lazily with double-checked locking.
    fun getComponentManager(): z7.b_2 {
        // The second check inside the lock keeps racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = z7.b_2(this)
                }
            }
        }

        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // The default factory from super is wrapped with the component's map. requireNonNull fails
        // at once if super returned null.
        val javaPackage = super.getDefaultViewModelProviderFactory()
        val entryPoint = P5.k_2.x(y7.a_2::class.java, this)
        val viewModelComponent = entryPoint.a()
        val f = y7.f_2(
            viewModelComponent.c as Map<*, *>,
            Objects.requireNonNull(javaPackage),
            viewModelComponent.d as x7.a_2
        )
        return f
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is only set up when the application is a B7.b_2. Otherwise viewModelHolder
        // stays null and onDestroy changes nothing.
        if (this.application is B7.b_2<*>) {
            val retainedManager = getComponentManager().f
            val owner = retainedManager.b
            val factory = y7.d_2(1, retainedManager, retainedManager.c)
            val holder = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
                .get(z7.d_2::class.java).c
            viewModelHolder = holder
            // Filled only when unset, so an existing value is kept.
            if (holder.a == null) {
                holder.a = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips this when onCreate never stored a holder.
        viewModelHolder?.a = null
    }

}
