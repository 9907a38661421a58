// Stand-in for navigation's id display name helper (navigation internal).
package resources

import android.content.Context
import android.content.res.Resources

object ResourceNames {
    /** The resource name of the id, or the number itself when it is no resource. */
    @JvmStatic
    fun displayName(id: Int, context: Context): String =
        try {
            context.resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            id.toString()
        }
}
