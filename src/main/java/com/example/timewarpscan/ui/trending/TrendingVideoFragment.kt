package com.example.timewarpscan.ui.trending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import feed.BaseFeedFragment
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.flow.EventLambda
import app.reels.ReelsState
import app.trending.TrendingConnectivityCollector
import app.trending.TrendingDataObserver
import app.trending.TrendingLifecycleLauncher
import app.trending.TrendingVideoGridAdapter
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import data.SaveFileService
import databinding.FragmentTrendingVideoBinding
import kotlinx.coroutines.launch

/**
 * Trending tab: the paged reels feed (50 a page, shuffled; the bundled list when the server
 * fails), with offline, progress and empty states. A tap opens the reels player at that reel;
 * back asks with the exit sheet.
 */
class TrendingVideoFragment : BaseFeedFragment() {
    override lateinit var connectivityObserver: SaveFileService
    val trendingViewModel: ReelsState by activityViewModels()
    private val bindingLazy = lazy { FragmentTrendingVideoBinding.inflate(layoutInflater) }
    val binding: FragmentTrendingVideoBinding get() = bindingLazy.value
    val adapter = TrendingVideoGridAdapter(EventLambda(this, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.trendingVideosRv.layoutManager = GridLayoutManager(view.context, 2)
        binding.trendingVideosRv.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { TrendingConnectivityCollector(this@TrendingVideoFragment).collect(this) }
        viewLifecycleOwner.lifecycleScope.launch { TrendingDataObserver(this@TrendingVideoFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { TrendingLifecycleLauncher(this@TrendingVideoFragment).observe() }
        // Backing out of the app from the home tab asks first, with the exit sheet.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            ExitDialogBottomSheet().show(childFragmentManager, "exit")
        }
    }
}
