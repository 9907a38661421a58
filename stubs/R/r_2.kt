// Stand-in for the shrunk accessibility command app/compat/CompatWrapper answers (viewpager2's
// page-forward action).
package R

fun interface r_2 {
    fun s(view: android.view.View): Boolean
}
