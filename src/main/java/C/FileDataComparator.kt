package C

import com.example.timewarpscan.ui.savedImages.data.FileData

/**
 * Orders saved media; kind 4 puts the most recently modified file first.
 */
class FileDataComparator(private val kind: Int) : Comparator<FileData> {
    override fun compare(a: FileData, b: FileData): Int = when (kind) {
        4 -> b.file.lastModified().compareTo(a.file.lastModified())
        else -> a.file.lastModified().compareTo(b.file.lastModified())
    }
}
