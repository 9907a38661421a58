/*
 * Shows the exit confirmation as a bottom sheet. It makes the sheet's container and its window
 * transparent, optionally fills a native ad slot, and closes the whole task when the exit button
 * is tapped. The ad slot is filled only when four conditions hold: ads are on, the billing loading
 * flag is false, both the main and exit native switches are on, and the host is MainActivity. In
 * that case an AdConfiguration is built from AdConfig values and colors and handed to the
 * activity's adManager, which loads the ad and then populates it. A companion flag records whether
 * a sheet view currently exists.
 */
package com.example.timewarpscan.ui.dialogs

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.ui.prompts.BottomSheetBase

import app.billing2.BillingPrices

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

import databinding.ExitDialogBinding

import extensions.hide

import logging.logError

import app.ads.AdConfiguration

import app.config.AdConfig.MAIN_NATIVE_ID
import app.config.AdConfig.MAIN_TERMS_AD_ID
import app.config.AdConfig.ctaExit
import app.config.AdConfig.exitDialogNativeAdSize
import app.config.AdConfig.getActionTextColor
import app.config.AdConfig.getAdSize
import app.config.AdConfig.isAdOn
import app.config.AdConfig.isExitNativeOn
import app.config.AdConfig.isMainNativeOn
import app.config.AdConfig.mediaExit
import app.config.AdConfig.nativeBgAdSize
import extensions.setClickAction as safeClickListener

// ────────────────────────────────────────────────────
// For Separate Exit View Dialog
// ────────────────────────────────────────────────────
class ExitDialogBottomSheet : BottomSheetBase() {

    /**
     * Inflated once per sheet instance on first access, so every call to onCreateView returns the
     * same root view.
     */
    private val binding by lazy { ExitDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If the parent is null or not a View, the cast throws and the error is only logged,
            // leaving the container background unchanged.
            val parent = view.parent as View
            parent.setBackgroundColor(Color.parseColor("#00000000"))
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
        // Set before any ad work, so the flag is true for the whole time the view exists,
        // including when the ad is skipped.
        sheetShowing = true
        // A null billing loading value fails the comparison with false, so until billing has
        // reported a value the container is hidden, just as when ads are off.
        val showBottomNativeAd = isAdOn(view.context)

        // Ads are only shown once the purchase state is known to be "not purchased"
        if (showBottomNativeAd && BillingPrices.loading.value == false) {
            // Both switches must be on; if either is off, the container is hidden and a debug log
            // line is written.
            if (isMainNativeOn && isExitNativeOn) {
                // If there is no activity, or the host is not MainActivity, no ad is requested and
                // the container stays as laid out.
                activity?.let { activity ->
                    if (activity is MainActivity) {

                        // Retrieve parent containers with placeholders
                        val nativeAdParentWithPlaceHolder =
                            binding.nativeAdContainer.adParentWithPlaceHolder
                        val adFrame = binding.nativeAdContainer.adFrame

                        // Fetch ad IDs, styles, and colors
                        val adId = MAIN_NATIVE_ID
                        val termsAdID = MAIN_TERMS_AD_ID
                        val exitAdSize = getAdSize(exitDialogNativeAdSize)
                        val btnColor = ContextCompat.getColor(activity, R.color.white)
                        val primaryTextColor =
                            ContextCompat.getColor(activity, R.color.main_text_color)
                        val secondaryTextColor =
                            ContextCompat.getColor(activity, R.color.main_text_color)
                        // The CTA color from the exit setting is used when getActionTextColor
                        // returns one; a null result falls back to black.
                        val ctaTextColor =
                            getActionTextColor(ctaExit) ?: ContextCompat.getColor(
                                activity,
                                R.color.black
                            )
                        // Only sizes strictly between 0 and 1 are accepted, otherwise 0.2 is used
                        val configuredBgSize = nativeBgAdSize
                        // For example 0.35 is kept, while 0, 1.0 or 1.5 all become 0.2.
                        val backgroundAdSize =
                            if (configuredBgSize > 0.0f && configuredBgSize < 1.0f) configuredBgSize else 0.2f
                        val withMedia = mediaExit

                        // Configure the native ad and load it
                        val config = AdConfiguration(
                            parentContainer = nativeAdParentWithPlaceHolder,
                            adContainer = adFrame,
                            adSize = exitAdSize,
                            adId = adId,
                            termsAdId = termsAdID,
                            btnColor = btnColor,
                            primaryTextColor = primaryTextColor,
                            secondaryTextColor = secondaryTextColor,
                            bgAdSize = backgroundAdSize,
                            ctaTextColor = ctaTextColor,
                            withMedia = withMedia
                        )

                        // Load the native ad through the activity's ad manager
                        val adManager = activity.adManager
                        // The callback gets the loaded ad and hands it back to the same adManager
                        // with the same config, so the ad fills this sheet's placeholder and
                        // frame.
                        adManager.loadNativeAd(
                            config,                  // The configuration for the ad
                            true
                        ) { nativeAd ->
                            adManager.populateAd(
                                nativeAd = nativeAd,
                                config = config,
                                isDelayed = true
                            )
                        }
                    }
                }
            } else {
                Log.d("native_ad_log", "native ad on exit disabled")
                binding.nativeAdContainer.hide()
            }
        } else {
            // Reached when ads are off or when billing loading is not known to be false.
            binding.nativeAdContainer.hide()
        }

        // This sets the background of the dialog's window, not the host activity's.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.exitBtn.safeClickListener {
            // Exit leaves the app: every activity of the task finishes.
            activity?.finishAffinity()
            // Runs even when activity is null, so the sheet still closes.
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before the base class tears the view down, so the flag is already false once the
        // view is gone.
        sheetShowing = false
        super.onDestroyView()
    }


    companion object {
        /**
         * Process-wide and shared by every instance; it holds the state set by whichever sheet
         * last created or destroyed its view.
         */
        var sheetShowing = false
    }

    override fun getTheme(): Int {
        // Style the sheet's dialog is built with; the window background is still forced
        // transparent in onViewCreated.
        return R.style.CustomBottomSheetDialog
    }
}
