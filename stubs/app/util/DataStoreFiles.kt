// Stand-in for androidx.datastore's dataStoreFile (datastore-android is not on the build): the
// file under the app's files/datastore folder.
package app.util

import android.content.Context
import java.io.File

object DataStoreFiles {
    @JvmStatic
    fun dataStoreFile(context: Context, fileName: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileName")
}
