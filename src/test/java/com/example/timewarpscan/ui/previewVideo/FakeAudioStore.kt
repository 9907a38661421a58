/*
 * Serves audio rows from an in-memory SQLite table registered under MediaStore's authority, so
 * ContentResolver queries on the external audio URI reach it. install registers the provider. add
 * inserts a row with a fixed artist, size and album, and query passes the caller's projection,
 * selection, arguments and sort order straight to SQLite. Writes made through the resolver are
 * ignored.
 */
package com.example.timewarpscan.ui.previewVideo

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** Test stand-in for the device's MediaStore audio table (Robolectric has none), queried with the app's selection. */
class FakeAudioStore : ContentProvider() {
    /**
     * Set in onCreate, so add and query need the provider created first, which install does
     * through Robolectric.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path opens a database that lives only in memory.
        db = SQLiteDatabase.create(null)
        // Column names follow MediaStore's audio columns, so the app's projection and selection
        // run unchanged; is_music lets a selection tell music apart from other sounds.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, _data TEXT, duration INTEGER, _display_name TEXT, _size INTEGER, album_id INTEGER, is_music INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? =
        if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) db.query("audio", projection, selection, args, null, null, sort) else null

    fun add(title: String, path: String, duration: Long, music: Boolean = true) {
        db.insert("audio", null, ContentValues().apply {
            put("title", title); put("artist", "Artist"); put("_data", path); put("duration", duration)
            // is_music is stored as 1 or 0 from the music flag.
            put("_display_name", title); put("_size", 10); put("album_id", 1); put("is_music", if (music) 1 else 0)
        })
    }

    /**
     * Resolver writes are no-ops: insert returns null and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): FakeAudioStore = Robolectric.setupContentProvider(FakeAudioStore::class.java, MediaStore.AUTHORITY)
    }
}
