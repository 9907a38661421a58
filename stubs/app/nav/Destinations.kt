// Stand-in for the navigation-ui view of a nav controller and its destinations (navigation-ui is
// not served; the 2.7.7 NavOptions constructor and 3-argument findNode are not public).
package app.nav

import android.content.Context
import android.os.Bundle

interface Destination {
    val id: Int
    val parent: DestinationGraph?
}

interface DestinationGraph : Destination {
    val startDestination: Destination?
    fun findNode(id: Int, start: DestinationGraph?, searchParents: Boolean): Destination?
}

interface ActivityDestination : Destination

class NavigationOptions(
    val singleTop: Boolean,
    val restoreState: Boolean,
    val popUpTo: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val popEnterAnim: Int,
    val popExitAnim: Int
)

interface NavigationController {
    val context: Context
    fun currentDestination(): Destination?
    fun graph(): DestinationGraph
    fun navigate(id: Int, args: Bundle?, options: NavigationOptions?, extras: Any?)
}
