package savedfiles

import android.view.View
import com.example.timewarpscan.ui.savedImages.data.FileData

/** The gallery adapter's two callbacks: selection changed, and a thumbnail tapped. */
class SaveFileCallbacks(
    val onSelectionChanged: () -> Any?,
    val onThumbnailClick: (FileData, View) -> Any?,
)
