// Stand-in for the library-internal accessor app/compat/CompatWrapper calls (appcompat has no public
// one): reads appcompat Toolbar's private menu host (field mMenuHostHelper), whose public
// onPrepareMenu tells every registered MenuProvider to prepare the menu.
package app.compat

import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper

object ToolbarMenuHost {
    @JvmStatic
    fun of(toolbar: Toolbar): MenuHostHelper {
        val field = Toolbar::class.java.getDeclaredField("mMenuHostHelper")
        field.isAccessible = true
        return field.get(toolbar) as MenuHostHelper
    }
}
