package com.example.timewarpscan.models

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle; only coverImage and lastModified may be null.
 */
@Keep
@Parcelize
data class SoundModel(var id: Long, var file: File, var title: String, var artist: String, var data: String, var duration: String, var size: Long, var extension: String, var albumId: Long, var coverImage: Uri?, var lastModified: String?,var filePath: String) :
    Parcelable
