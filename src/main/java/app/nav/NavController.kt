package app.nav

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import navigation.NavBackStackEntryState

/**
 * The navigation controller state the copied NavHostFragment body (ViewFactoryLambda kind 5) sets
 * up: navigators, lifecycle owner, view model, graph and the state to restore.
 */
open class NavController(val context: Context) {
    val navigatorProvider = NavigatorProvider()
    var lifecycleOwner: LifecycleOwner? = null
    val lifecycleObserver = LifecycleEventObserver { _, _ -> }
    var viewModel: NavControllerViewModel? = null
    val backQueue = ArrayDeque<Any>()
    val backStackMap = mutableMapOf<Int, String?>()
    val backStackStates = mutableMapOf<String, ArrayDeque<NavBackStackEntryState>>()
    var navigatorStateToRestore: Bundle? = null
    var backStackToRestore: Array<Parcelable>? = null
    var deepLinkHandled = false
    val navInflater: Lazy<NavInflater> = lazy { NavInflater(context, navigatorProvider) }
    var graph: NavGraph? = null
        private set

    init {
        navigatorProvider.addNavigator(androidx.navigation.NavGraphNavigator(navigatorProvider))
    }

    fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        this.graph = graph
    }

    /** The state kept across recreation, or null when there is none. */
    fun saveState(): Bundle? {
        if (backStackMap.isEmpty() && !deepLinkHandled) return null
        return Bundle().apply {
            putIntArray("android-support-nav:controller:backStackDestIds", backStackMap.keys.toIntArray())
            putStringArrayList("android-support-nav:controller:backStackIds", ArrayList(backStackMap.values))
            putBoolean("android-support-nav:controller:deepLinkHandled", deepLinkHandled)
        }
    }

    /** Puts [entry] (the one just navigated to [node] with [args]) on top of the back stack. */
    fun addEntryToBackStack(
        node: androidx.navigation.NavDestination, args: Bundle?, entry: androidx.navigation.NavBackStackEntry,
        restoredEntries: List<androidx.navigation.NavBackStackEntry>,
    ) {
        backQueue.addLast(entry)
    }
}
