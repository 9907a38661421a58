package app.export

import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

/**
 * Extractors factory that supplies no extractors, and a completion listener
 * that ignores the finished task.
 */
class MediaExportCallback() : ExtractorsFactory, OnCompleteListener<Any?> {

    /**
     * Always returns an empty array, so no extractor is ever offered.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf()
    }

    override fun onComplete(task: Task<Any?>) {
        // The task result is never inspected; only the static filter is read.
        val flag = SaveFileFragment.selectedFilter
    }
}
