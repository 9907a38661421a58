/*
 * Runs the onboarding pager screen. It logs a view event when created, hides the system bars and
 * registers a back-press callback while building its view, then connects a ViewPager2 to a pager
 * adapter, a dots indicator and a page-change callback. It keeps the pager in step with
 * currentPage on the activity-scoped AdViewModel. On teardown it resets adIsShow to 0 and removes
 * any BillingPrices.loading observers tied to this view's lifecycle.
 */
package com.example.timewarpscan.ui.onboarding

import logging.ErrorLogger

import app.billing2.BillingPrices

import premium.BackPressCallback

import ui.ads.AdViewModel
import onboarding.OnboardingPagerAdapter

import pager.PageChangeCallback

import databinding.OnboardingPagerBinding

import extensions.logEvent

import views.ViewUtils

import androidx.core.view.WindowInsetsControllerCompat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : Fragment() {
    /**
     * Inflated once per fragment instance, so a later onCreateView returns this same root.
     */
    val binding by lazy { OnboardingPagerBinding.inflate(layoutInflater) }
    private val insetsController by lazy {
        activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }
    var pagerAdapter: OnboardingPagerAdapter? = null
    /**
     * Scoped to the activity, so its values are shared with other fragments there and outlive this
     * fragment's view.
     */
    private val viewModel by activityViewModels<AdViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A failure while logging the event is caught and reported, so it cannot abort onCreate.
        try {
            logEvent("feature_onboarding_screen_view")
        } catch (e: Throwable) {
            ErrorLogger.logError(e, "Logger")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedPreferences =
            activity?.getSharedPreferences("TIME_WRAP_23", Context.MODE_PRIVATE)


        // ViewPager adapter
        pagerAdapter = OnboardingPagerAdapter(childFragmentManager, lifecycle)
        binding.myPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
        }

        // Attach dots indicator
        binding.dotsIndicator.setViewPager2(
            binding.myPager
        )

        // Page change listener
        binding.myPager.registerOnPageChangeCallback(
            PageChangeCallback(this, 2)
        )

        viewModel.adIsShow.observe(viewLifecycleOwner) { isVisible ->
        }
        // "Next" on a page sets currentPage; the pager follows it.
        viewModel.currentPage.observe(viewLifecycleOwner) { page ->
            if (page != null && page != binding.myPager.currentItem) binding.myPager.currentItem = page
        }
    }

    override fun onDestroyView() {
        // Resets the shared flag before the view goes away, so later screens read 0.
        viewModel.adIsShow.value = 0
        BillingPrices.loading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The controller is null when there is no activity, and then this step is skipped.
        insetsController?.let { ViewUtils.hideSystemUi(it) }

        // The callback is enabled and bound to the view lifecycle, so it is removed when this view
        // is destroyed.
        val callback = BackPressCallback(true)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    companion object {
        @JvmField
        var currentPage = 0
    }

}
