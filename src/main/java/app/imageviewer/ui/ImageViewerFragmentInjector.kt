package app.imageviewer.ui

import com.example.timewarpscan.ui.imageView.ImageViewerFragment

/** The fragment component's injector for the viewer. */
interface ImageViewerFragmentInjector {
    fun injectImageViewerFragment(fragment: ImageViewerFragment)
}
