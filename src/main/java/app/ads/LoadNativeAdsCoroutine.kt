/*
 * Loads the priority onboarding native ad and then the regular one, each only when its AdConfig
 * flag is on, and stores each result in a shared NativeAdLoader field.
 */
package app.ads

import app.config.AdConfig
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadNativeAds(nativeAdLoader: NativeAdLoader) {

    if (AdConfig.onboardingPriorityEnabled) {

        // Awaiting the async block at once makes the two loads run one after the other, not in
        // parallel.
        val priorityAd = async { nativeAdLoader.loadOnboardingAd(AdConfig.onboardingPriorityAdId) }.await()
        // The field is written even when the load returns null, replacing any earlier ad.
        NativeAdLoader.priorityAd = priorityAd

        if (priorityAd != null) {
            try {
                // Any exception from attaching the empty listener is logged rather than thrown.
                priorityAd.setOnPaidEventListener { }
            } catch (e: Throwable) {
                ErrorLogger.log(e, "Logger")
            }
        }

    }

    if (AdConfig.onboardingEnabled) {

        val nonPriorityAd = async { nativeAdLoader.loadOnboardingAd(AdConfig.onboardingAdId) }.await()
        NativeAdLoader.nonPriorityAd = nonPriorityAd

        if (nonPriorityAd != null) {
            try {
                nonPriorityAd.setOnPaidEventListener { }
            } catch (e: Throwable) {
                ErrorLogger.log(e, "Logger")
            }
        }

    }
}
