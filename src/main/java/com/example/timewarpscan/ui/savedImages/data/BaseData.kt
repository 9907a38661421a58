package com.example.timewarpscan.ui.savedImages.data

/** The saved files of one day (`dd-MM-yyyy`). */
data class BaseData(val date: String, val files: List<FileData>)
