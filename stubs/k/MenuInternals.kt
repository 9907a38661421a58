// Stand-ins for the shrunk appcompat menu internals app/compat/CompatWrapper names: a marker
// interface, and the action menu presenter's root menu (d), open submenu id (A) and callback (g),
// which the real ActionMenuPresenter keeps non-public.
package k

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

interface m0_2

class o_2 {
    @JvmField var d: MenuBuilder? = null
    @JvmField var A = 0
    @JvmField var g: MenuPresenter.Callback? = null
}
