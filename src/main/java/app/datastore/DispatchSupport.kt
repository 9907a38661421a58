package app.datastore

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavViewModelStoreProvider
import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.flow.CombinedLoadStates
import kotlin.coroutines.CoroutineContext

/** The controller a navigator's state belongs to. */
internal interface NavControllerHandle {
    val context: Context
    val viewModel: NavViewModelStoreProvider?
    fun hostLifecycleState(): Lifecycle.State
}

/** A navigator's view of the back stack: the controller it works for. */
internal class NavigatorState(val controller: NavControllerHandle)

/** Moves to a destination of its own kind; null when it did not navigate. */
internal abstract class Navigator<D : NavDestination> {
    abstract val state: NavigatorState
    abstract fun navigate(destination: D, args: Bundle?, navOptions: NavOptions?): NavDestination?
}

/** Makes back stack entries. */
internal object BackStackEntryFactory {
    fun create(
        context: Context,
        destination: NavDestination,
        arguments: Bundle?,
        hostLifecycleState: Lifecycle.State,
        viewModel: NavViewModelStoreProvider?,
    ): NavBackStackEntry = NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, viewModel)
}

/** A fragment navigator's pending operations (fragment tag, is a pop) and its view observers. */
internal interface NavStateHolder {
    val pendingOps: List<Pair<String, Boolean>>
    fun fragmentViewObserver(entry: NavBackStackEntry): LifecycleObserver
}

/** Combines the source and mediator load states into the states a list shows. */
internal class ValueCallback<T> {
    fun computeNewState(previous: CombinedLoadStates?, source: LoadStates, remote: LoadStates?): CombinedLoadStates {
        val refresh = when {
            remote == null -> source.refresh
            source.refresh is LoadState.Loading || remote.refresh is LoadState.Loading -> LoadState.Loading
            remote.refresh is LoadState.Error -> remote.refresh
            else -> source.refresh
        }
        val prepend = if (remote == null || remote.prepend is LoadState.NotLoading) source.prepend else remote.prepend
        val append = if (remote == null || remote.append is LoadState.NotLoading) source.append else remote.append
        return CombinedLoadStates(refresh, prepend, append, source, remote)
    }
}

/** Marks a slot with no element in it. */
internal object ChannelMarkers {
    @JvmField
    val SENTINEL = Any()
}

/** A channel that hands elements it could not deliver to [onUndeliveredElement]. */
internal class UndeliveredChannel(val onUndeliveredElement: (Any?) -> Unit)

/** A select clause in progress and the context it runs in. */
internal class SelectState(val context: CoroutineContext)

/** Calls [onUndelivered]; what it throws is returned (added to [previous] if there was one). */
internal fun callUndeliveredElementCatching(onUndelivered: (Any?) -> Unit, element: Any?, previous: Throwable?): Throwable? {
    try {
        onUndelivered(element)
    } catch (e: Throwable) {
        if (previous != null && previous.cause !== e) {
            previous.addSuppressed(e)
        } else {
            return RuntimeException("Exception in undelivered element handler for $element", e)
        }
    }
    return previous
}
