package storage

import android.os.Environment
import java.io.File

object StorageUtils {
    /** Movies/My Warps on shared storage, created when missing; recordings are written here. */
    fun getVideoDirectory(): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "My Warps").apply { mkdirs() }
}
