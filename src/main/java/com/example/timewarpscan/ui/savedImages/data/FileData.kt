package com.example.timewarpscan.ui.savedImages.data

import java.io.File

/** One saved photo or video of the gallery. */
data class FileData(val file: File)
