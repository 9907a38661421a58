/*
 * Plays a muted, looping intro video from a raw resource while this page is visible.
 * setMenuVisibility(true) builds and starts a new ExoPlayer. setMenuVisibility(false) and
 * onDestroyView stop, release and null it, so player is the state those methods share.
 * onViewCreated binds BillingPrices.loading to a CallbackAdapter for the view's lifetime and
 * routes next-button taps through a ClickDispatcher.
 */
package ui.ads

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.example.timewarpscan.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.IntroBinding

import app.billing2.BillingPrices
import app.datastore.CallbackAdapter
import listeners.ClickDispatcher
import androidx.lifecycle.Observer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import views.ViewUtils

@AndroidEntryPoint
class IntroVideoFragment : Fragment() {
    val viewModel: AdViewModel by activityViewModels()
    var player: ExoPlayer? = null
    /**
     * Lazy, so onCreateView and setMenuVisibility work on the same inflated views, and the first
     * access inflates them.
     */
    val binding: IntroBinding by lazy {
        IntroBinding.inflate(layoutInflater)
    }

    companion object {
        const val START_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.getSharedPreferences("TIME_WRAP_23", Context.MODE_PRIVATE)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreated views do not stack observers.
        BillingPrices.loading
            .observe(viewLifecycleOwner, Observer(CallbackAdapter(this, 17)))
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 9))
    }
    override fun setMenuVisibility(menuVisible: Boolean) {
        if(activity!=null){
            ViewUtils.hide(binding.nativeAdContainerBottom)
        }
        if (menuVisible) {
            val builder = ExoPlayer.Builder(binding.root.context)
            player = builder.build()
            binding.playerView.player = player
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            // Builds an android.resource URI whose path is the numeric resource ID, which
            // ExoPlayer resolves to the raw video.
            val mediaItem = MediaItem.fromUri(
                Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .path(R.raw.intro.toString())
                    .build())
            player?.apply {
                setMediaItem(mediaItem)
                setRepeatMode(Player.REPEAT_MODE_ONE)
                prepare()
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                setVolume(0f)
                seekToDefaultPosition()
                play()
            }
        } else {
            player?.stop()
            player?.release()
            // Nulling the field makes later ?. calls no-ops, and the next visible call builds a
            // fresh player.
            player = null
        }
    }

    override fun onDestroyView() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroyView()
    }

}
