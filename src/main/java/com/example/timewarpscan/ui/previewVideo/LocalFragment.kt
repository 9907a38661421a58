/*
 * Lists sounds from the activity-scoped SoundViewModel in a RecyclerView through SoundAdapter. On
 * each view creation it starts fetchLocalAndRemoteVideos. It must sit inside a SoundFragment,
 * whose media helper supplies the player. The fields job, listener and pendingCallback hold
 * playback state that other classes read and update. onPause clears the row selection when the
 * view model holds no click listener.
 */
package com.example.timewarpscan.ui.previewVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import callbacks.FragmentSheetProvider
import common.DataManager
import dagger.hilt.android.AndroidEntryPoint
import app.preview.coroutines.MediaPreviewFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preview.coroutines.SoundAdapter
import app.preview.coroutines.SoundViewHolder
import media.MediaPlayerHelper
import android.media.MediaPlayer
import app.sounds.SoundCallback
import app.preview.coroutines.SoundViewModel
import viewbinding.FragmentLocalBinding

@AndroidEntryPoint
class LocalFragment: Fragment {

    companion object{
        const val DEFAULT_INDEX = 0
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: FragmentLocalBinding? = null

    /**
     * onPause reads it with !!, which relies on pause always coming before onDestroyView clears
     * it.
     */
    internal var adapter: SoundAdapter? = null
    var previewDialog: MediaPreviewFragment? = null
    @Inject
    lateinit var dataManager: DataManager
    /**
     * Shared by every fragment of the activity, so the sound list and clickListener outlive this
     * page.
     */
    val viewModel: SoundViewModel by activityViewModels()
    private var scope: CoroutineScope? = null
    /** Scope of the playback poll of the selected row (SoundListCollector, PlaybackPollJob). */
    internal var job: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /** The row whose progress ring the poll updates. */
    internal var listener: SoundViewHolder? = null
    /** The page plays through its sound screen's player. */
    internal val mediaPlayerHelper: MediaPlayerHelper get() = (parentFragment as SoundFragment).mediaHelper
    /** The player of the row being played. */
    internal val videoPlayer: MediaPlayer? get() = mediaPlayerHelper.player
    /** Callback handed over with a sound to play (EventLambda kind 1). */
    internal var pendingCallback: SoundCallback? = null

    constructor():super()

    constructor(videoPath:String):this()

    init {
        scope = CoroutineScope(Dispatchers.Main)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentLocalBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter's rows report to this page through FragmentSheetProvider kind 1.
        adapter = SoundAdapter(FragmentSheetProvider(this, 1))
        binding!!.rvSounds.adapter = adapter!!
        // With no item animator, rows refreshed by notifyItemChanged redraw without a change
        // animation.
        binding!!.rvSounds.itemAnimator = null
        binding!!.rvSounds.clearAnimation()
        binding!!.rvSounds.layoutAnimation = null
        // Each emitted list is diffed into the adapter; the observer ends with the view.
        viewModel.sounds.observe(getViewLifecycleOwner(), Observer { list ->
            adapter?.submitList(list)
        })

        with(viewLifecycleOwner){
            // Runs in the view's lifecycle scope, so the fetch is cancelled if the view is
            // destroyed first and repeats on every view creation.
            lifecycleScope.launch {
                viewModel.fetchLocalAndRemoteVideos(requireContext())
            }
        }
    }

    override fun onPause() {
        // The old row is refreshed before selectedPosition is reset to -1, so its selected look is
        // redrawn as cleared.
        if (viewModel.clickListener.value == null) {
            adapter!!.notifyItemChanged(adapter!!.selectedPosition)
            adapter!!.selectedPosition = -1
        }
        super.onPause()
    }
    override fun onDestroyView() {
        // Dropped so the adapter and views are not kept after the view is gone.
        adapter = null
        binding = null
        super.onDestroyView()
    }
}
