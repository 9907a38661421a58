/*
 * Shows the result page and, each time it resumes, fills the bottom container with the preloaded
 * non-priority native ad when the user is not ad-free and ads are enabled. onCreateView sets pref,
 * observes BillingPrices.loading and wires the next button before returning the lazily inflated
 * root. onResume then builds an AdConfiguration, styles the container with it and hands the ad to
 * MainActivity's ad manager.
 */
package ui.ads

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

import dagger.hilt.android.AndroidEntryPoint

import databinding.ResultBinding

import app.ads.AdConfiguration
import app.ads.NativeAdLoader
import app.billing2.BillingPrices
import app.datastore.CallbackAdapter
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.config.AdConfig
import helpers.PreferenceStore
import listeners.ClickDispatcher
import androidx.lifecycle.Observer
import views.ViewUtils

@AndroidEntryPoint
class ResultAdFragment : Fragment() {
    val viewModel: AdViewModel by activityViewModels()
    /**
     * This is assigned only in onCreateView when an activity is present, and it is read on every
     * onResume.
     */
    lateinit var pref: PreferenceStore
    val binding: ResultBinding by lazy {
        ResultBinding.inflate(layoutInflater)
    }

    companion object {
        const val START_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { pref = PreferenceStore(it) }
        BillingPrices.loading
            .observe(viewLifecycleOwner, Observer(CallbackAdapter(this, 15)))
        binding.nextButton.setOnClickListener(ClickDispatcher(this, 8))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val adFree =  pref.isAdFree()
        if(!adFree && AdConfig.isEnabled(this)){

            if(NativeAdLoader.nonPriorityAd!=null){

                val activity = activity
                // Only MainActivity supplies the adManager used below, so any other host leaves
                // the container untouched.
                if(activity==null || activity !is MainActivity) return
                val adParentWithPlaceHolder = binding.nativeAdContainerBottom.adParentWithPlaceHolder
                val adFrame = binding.nativeAdContainerBottom.adFrame
                // Unlike onboarding, the stroke color is looked up from a fixed hex string and
                // parsed directly if that lookup returns null. bgColor is set to the same string.
                val adConfig = AdConfiguration(
                    adParent = adParentWithPlaceHolder,
                    adFrame = adFrame,
                    adStyle = AdConfig.style(100),
                    remoteKey = AdConfig.introAdKey,
                    textPrimaryColor = ContextCompatHelper.getColor(activity, R.color.eight),
                    textSecondaryColor = ContextCompatHelper.getColor(activity, R.color.six),
                    ctaTextColor = ContextCompatHelper.getColor(activity, R.color.six),
                    strokeColor = if (AdConfig.colorOrNull("#17a975") != null) AdConfig.colorOrNull("#17a975")
                        else Color.parseColor("#17a975"),
                    // Out-of-range ratios fall back to 0.2
                    alpha = if (AdConfig.alphaRatio > 0.0f && AdConfig.alphaRatio < 1.0f) AdConfig.alphaRatio else 0.2f,
                    rounded = AdConfig.rounded,
                    bgColor = "#17a975"
                )

                val adManager = activity.adManager
                // Styling is applied to the parent before the container and its status text are
                // shown, so they appear already styled.
                ViewUtils.applyAdStyle(
                    adParentWithPlaceHolder,
                    adConfig.adStyle,
                    adConfig.strokeColor,
                    adConfig.bgColor,
                    adConfig.alpha,
                    adConfig.rounded,
                    adConfig.cornerRadius,
                    adConfig.strokeWidth
                )
                ViewUtils.show(binding.nativeAdContainerBottom)
                ViewUtils.show(adParentWithPlaceHolder.findViewById<View>(R.id.adStatusText))
                adParentWithPlaceHolder.visibility = View.VISIBLE
                adFrame.visibility = View.VISIBLE
                // nonPriorityAd is read again here. Only if it has become null since the check
                // above is adState set to 2 instead of populating.
                NativeAdLoader.nonPriorityAd?.let {
                    adManager.populateAd(
                        it,
                        adConfig,
                        false
                    )
                } ?: run {
                    viewModel.adState.value = 2
                }
            }
        }
    }

    /**
     * Showing or hiding this page starts no player and changes no ad views, since the ad work
     * happens in onResume.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        activity
    }


}
