/*
 * Queries MediaStore for photos or videos saved under a "My Warps" folder in the public Pictures
 * or Movies directory. It returns them newest-taken first as FileData, keeping only files that
 * exist and are non-empty. On Android Q and later it filters by RELATIVE_PATH and resolves each
 * content URI to a path through CoroutineLauncher. Below Q it filters and reads paths directly
 * from the DATA column.
 */
package app.export2

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.models.MediaStoreInfo
import com.example.timewarpscan.ui.savedImages.data.FileData
import common.CoroutineLauncher
import model.MediaKind
import java.io.File

class SavedMediaQuery(
    private val repository: AppRepository,
    private val mediaType: MediaKind
) {

    suspend fun invoke(): List<FileData> {
        val files = mutableListOf<FileData>()

        // The data column is null from Q on, and that null drives both the projection and the
        // later branches.
        val mediaInfo = if (mediaType == MediaKind.PHOTO) {
            MediaStoreInfo(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.RELATIVE_PATH
            )
        } else {
            MediaStoreInfo(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media._ID,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.RELATIVE_PATH
            )
        }

        // Projection of ID and DATA; DATA is null on Q+ and left out.
        val projection = listOfNotNull(
            mediaInfo.idColumn,
            mediaInfo.dataColumn
        ).toTypedArray()

        // Build selection + args in a single Pair
        val (selection, selectionArgs) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The relative-path pattern such as "Pictures/My Warps/%" matches files in that folder
            // and in any subfolder.
            Pair(
                "${mediaInfo.relativePathColumn} LIKE ?", // The path column string
                arrayOf(
                    if (mediaType == MediaKind.PHOTO)
                        "${Environment.DIRECTORY_PICTURES}/My Warps/%"
                    else
                        "${Environment.DIRECTORY_MOVIES}/My Warps/%"
                ) // The arguments for the selection
            )
        } else {
            // The leading % lets the pattern match anywhere in the absolute DATA path under the
            // public directory.
            Pair(
                "${mediaInfo.dataColumn} LIKE ?", // The column string
                arrayOf(
                    "%${
                        Environment.getExternalStoragePublicDirectory(
                            if (mediaType == MediaKind.PHOTO)
                                Environment.DIRECTORY_PICTURES
                            else
                                Environment.DIRECTORY_MOVIES
                        )
                    }/My Warps/%"
                ) // The arguments for the selection
            )
        }

        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

        // A null cursor skips the loop, and the method returns an empty list.
        repository.application.contentResolver.query(
            mediaInfo.uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(mediaInfo.idColumn)
            // The DATA index is only needed below Q, where dataColumn is non-null, so the !! holds
            // there.
            val dataIndex = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                cursor.getColumnIndexOrThrow(mediaInfo.dataColumn!!)
            } else null

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                val contentUri = Uri.withAppendedPath(mediaInfo.uri, id.toString())
                val filePath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // A row whose DATA value is null throws here.
                    cursor.getString(dataIndex!!)!!
                } else {
                    // The path lookup can yield null, which is handled by the continue below.
                    CoroutineLauncher.getPathFromUri(repository.application, contentUri)
                }

                // Rows with no resolvable path are skipped rather than failing the whole query.
                val file = File(filePath ?: continue)
                // This drops MediaStore rows whose file is gone or zero bytes long.
                if (file.exists() && file.length() > 0) {
                    files.add(FileData(file))
                }
            }
        }

        return files
    }
}
