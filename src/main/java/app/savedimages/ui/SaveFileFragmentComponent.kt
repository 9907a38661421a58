package app.savedimages.ui

import com.example.timewarpscan.ui.savedImages.SaveFileFragment

/** The fragment component's injector for the gallery. */
interface SaveFileFragmentComponent {
    fun injectSaveFileFragment(fragment: SaveFileFragment)
}
