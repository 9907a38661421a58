package callbacks

import android.net.Uri
import androidx.fragment.app.Fragment
import app.preview.coroutines.SoundViewHolder
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment

/**
 * Row click of a sound list. Kind 1 (LocalFragment): the clicked sound becomes the selection and
 * plays through the sound screen's player; a click that clears the selection (null) stops it.
 */
class FragmentSheetProvider(val fragment: Fragment, val kind: Int) : (SoundModel?, SoundViewHolder?) -> Unit {
    override fun invoke(model: SoundModel?, holder: SoundViewHolder?) {
        when (kind) {
            1 -> {
                val page = fragment as LocalFragment
                page.viewModel.selectSound(model)
                val player = (page.parentFragment as? SoundFragment)?.mediaHelper ?: return
                if (model != null) player.play(Uri.fromFile(model.file), 0) else player.stop()
            }
        }
    }
}
