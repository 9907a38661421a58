package com.example.timewarpscan.models

import android.net.Uri

/** The collection and the column names a saved-media query uses. */
data class MediaStoreInfo(
    val uri: Uri,
    val idColumn: String,
    val dataColumn: String?,
    val relativePathColumn: String,
)
