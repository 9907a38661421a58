/*
 * Serves as the media provider the tests install under MediaStore.AUTHORITY. Images and videos
 * share one in-memory SQLite table, told apart by a kind column taken from the URI. Queries add
 * the caller's selection on top of that kind filter. call() records the URIs of each request in
 * deleteRequests and answers with a PendingIntent under "result". install() clears that shared
 * list and registers a fresh instance; addSaved then writes a small file and inserts its row
 * through insert().
 */
package com.example.timewarpscan.saved

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * Test stand-in for Android's media provider (Robolectric has none): images and videos in one
 * in-memory SQLite table, queried with the app's own selection; the delete-request call is
 * recorded and answered with a pending intent.
 */
class FakeMediaStore : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) opens an in-memory database, so each installed instance starts with an
        // empty table.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, relative_path TEXT, datetaken INTEGER, kind TEXT)")
        return true
    }

    private fun kindOf(uri: Uri) = uri.pathSegments[1]

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        var where = "kind = ?"
        val args = mutableListOf(kindOf(uri))
        // A fourth segment is a row id, as in the URIs insert() returns, so the query narrows to
        // that single row.
        if (uri.pathSegments.size > 3) {
            where += " AND _id = ?"
            args.add(uri.lastPathSegment!!)
        }
        // The caller's selection is wrapped in parentheses so its OR terms stay inside the kind
        // filter. Its arguments follow the kind and id arguments, in the order of their
        // placeholders.
        if (selection != null) {
            where += " AND ($selection)"
            args.addAll(selectionArgs.orEmpty())
        }
        return db.query("files", projection, where, args.toTypedArray(), null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Copying the values before adding kind leaves the caller's ContentValues untouched.
        val row = ContentValues(values).apply { put("kind", kindOf(uri)) }
        // Appends the new row id to the collection URI; query() and delete() read it back as the
        // last segment.
        return Uri.withAppendedPath(uri, db.insert("files", null, row).toString())
    }

    /**
     * Removes the row whose id is the URI's last segment.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("files", "_id = ?", arrayOf(uri.lastPathSegment!!))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // MediaStore.createRequest (API 35) hands the URIs over as ClipData under "clip_data"
        val clip = extras?.getParcelable("clip_data", ClipData::class.java)
        // A missing bundle or clip still records one entry, an empty list, per call.
        deleteRequests.add((0 until (clip?.itemCount ?: 0)).map { clip!!.getItemAt(it).uri })
        val intent = PendingIntent.getActivity(context, 0, Intent("test.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE)
        // Callers find the intent under the "result" key.
        return Bundle().apply { putParcelable("result", intent) }
    }

    companion object {
        /**
         * Shared by every instance and test until install() clears it.
         */
        val deleteRequests = mutableListOf<List<Uri>>()

        fun install(): FakeMediaStore {
            deleteRequests.clear()
            return Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }

    /** Writes a non-empty file under Pictures/ or Movies/ "My Warps" and adds its MediaStore row. */
    fun addSaved(name: String, modified: Long): File {
        val video = name.endsWith(".mp4")
        val dir = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        // The file goes under the public Movies folder for names ending in .mp4 and under Pictures
        // otherwise, in a "My Warps" subfolder.
        val file = File(File(Environment.getExternalStoragePublicDirectory(dir), "My Warps"), name)
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        // The file time and DATE_TAKEN get the same value, so a day taken from either matches.
        file.setLastModified(modified)
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        insert(uri, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            // The relative path matches the folder the file was written into, ending with a slash.
            put(MediaStore.MediaColumns.RELATIVE_PATH, "$dir/My Warps/")
            put(MediaStore.MediaColumns.DATE_TAKEN, modified)
        })
        return file
    }
}
