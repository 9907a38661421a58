// Stand-in for navigation-ui's menu/destination matching (navigation-ui is not served).
package navmenu

import app.nav.Destination

object NavigationMenus {
    /** True when the destination or one of its parent graphs has the menu item's id. */
    @JvmStatic
    fun matchDestination(destination: Destination, id: Int): Boolean {
        var node: Destination? = destination
        while (node != null) {
            if (node.id == id) return true
            node = node.parent
        }
        return false
    }
}
