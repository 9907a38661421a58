/*
 * Shows an onboarding page with a muted, looping result video and, on the first pager page, a
 * native ad in the bottom container. setMenuVisibility drives both. Becoming visible builds and
 * starts a new ExoPlayer, becoming hidden releases it, and onDestroy releases whatever player
 * remains. The ad path reads pref, set in onCreateView, and shared state in AdConfig,
 * NativeAdLoader and BillingPrices. From these it decides whether to show the preloaded priority
 * ad, load a new one or hide the container.
 */
package ui.ads

import android.content.ContentResolver
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.onboarding.OnboardingFragment

import dagger.hilt.android.AndroidEntryPoint

import app.ads.AdConfiguration
import app.ads.NativeAdLoader
import app.billing2.BillingPrices
import app.datastore.CallbackAdapter
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.config.AdConfig
import databinding.OnboardingBinding
import helpers.PreferenceStore
import listeners.ClickDispatcher
import androidx.lifecycle.Observer
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.ui.prompts.AdVisibilityListener
import views.ViewUtils

@AndroidEntryPoint
class OnboardingAdFragment : Fragment() {
    val viewModel: AdViewModel by activityViewModels()
    /**
     * This is assigned only in onCreateView when an activity is present, and it must be set before
     * setMenuVisibility reaches the ad checks.
     */
    lateinit var pref: PreferenceStore

    var player: ExoPlayer? = null

    val binding: OnboardingBinding by lazy {
        OnboardingBinding.inflate(layoutInflater)
    }

    companion object {
        const val START_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { pref = PreferenceStore(it) }
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer lives as long as the view, so it is removed when the view is destroyed.
        BillingPrices.loading
            .observe(viewLifecycleOwner, Observer(CallbackAdapter(this, 14)))
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 7))
    }

    /**
     * The player is released in onDestroy rather than onDestroyView, so it can outlive the
     * fragment's view until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        if (menuVisible) {
            val builder = ExoPlayer.Builder(binding.root.context)
            player = builder.build()
             binding.playerView.player = player
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            val mediaItem = MediaItem.fromUri(
                Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .path(R.raw.result.toString())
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
            player = null
        }

         // Ads are considered only when the page becomes visible and
         // OnboardingFragment.currentPage is 0.
         if(menuVisible && OnboardingFragment.currentPage==0){

             // The checks short-circuit from left to right, with the ad-free preference first. A
             // missing preloaded priority ad alone is enough to send control to the hiding branch.
             if (
                 !pref.isAdFree() &&
                 AdConfig.isEnabled(this) &&
                 AdConfig.showOnboarding && NativeAdLoader.priorityAd !=null) {
                 if(AdConfig.nativeOnboardingEnabled){
                     activity?.let {
                         if(it is MainActivity){
                     val adParentWithPlaceHolder = binding.nativeAdContainerBottom.adParentWithPlaceHolder
                     val adFrame = binding.nativeAdContainerBottom.adFrame
                     // strokeColor takes the remote override color when colorOrNull returns
                     // non-null, otherwise a fixed hex color. For alpha, a ratio of 0.5 stays 0.5,
                     // while 0.0 or 1.0 become 0.2.
                     val adConfig = AdConfiguration(
                         adParent = adParentWithPlaceHolder,
                         adFrame = adFrame,
                         adStyle = AdConfig.style(AdConfig.styleOnboarding),
                         remoteKey =  AdConfig.onboardingAdKey,
                         textPrimaryColor = ContextCompatHelper.getColor(it, R.color.eight),
                         textSecondaryColor = ContextCompatHelper.getColor(it, R.color.six),
                         ctaTextColor = ContextCompatHelper.getColor(it, R.color.six),
                         strokeColor = if (AdConfig.colorOrNull(AdConfig.overrideColorKey) != null) AdConfig.colorOrNull(AdConfig.overrideColorKey)
                             else Color.parseColor("#B2FBA5"),
                         // Out-of-range ratios fall back to 0.2
                         alpha = if (AdConfig.alphaRatio > 0.0f && AdConfig.alphaRatio < 1.0f)  AdConfig.alphaRatio else 0.2f,
                         rounded = AdConfig.rounded
                     )
                     // The ad manager comes from MainActivity, which is why this branch runs only
                     // when the host is one.
                     val adManager = it.adManager
                             // priorityAd is read again at this point. It is shown directly only
                             // while BillingPrices.ready is false and the bottom slot is enabled.
                             if(NativeAdLoader.priorityAd !=null && !BillingPrices.ready && AdConfig.bottomEnabled){
                                 adManager.populateAd(
                                     NativeAdLoader.priorityAd!!,
                                     adConfig,
                                     false
                                 )
                             }else{
                                 // Otherwise a new native ad is requested for the same views, with
                                 // an AdVisibilityListener tied to this manager and config.
                                 adManager.loadNativeAd(
                                     adConfig,
                                     false,
                                     adVisibilityListener = AdVisibilityListener(adManager,adConfig, 4)
                                 )
                             }

                         }
                         }
                 } else {
                     Log.d("native_ad_log", "native ad on OnBoarding disabled")
                     // With the onboarding native ad switched off, the container is hidden even
                     // though every other check passed.
                     ViewUtils.hide(binding.nativeAdContainerBottom)
                 }
             }
             else{
                 // This also covers an ad-free user or a missing priority ad. When the page is
                 // hidden or not on page 0, the container is left as it was.
                 ViewUtils.hide(binding.nativeAdContainerBottom)
             }
      }
    }

}
