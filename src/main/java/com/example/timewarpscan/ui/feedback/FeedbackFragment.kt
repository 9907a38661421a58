/*
 * Hosts the feedback screen: the user picks options in an issue or a suggestion section, types
 * details and submits, with an optional native ad at the top. Dependency injection is wired by
 * hand in Hilt's style. A context wrapper and a lazily built FragmentComponentManager back
 * getContext, the layout inflater and the view model factory, and injection runs once on attach.
 * Picked option labels live in the view model's issues list; toggleIssue adds or removes a label,
 * and updateSubmitState enables submit only while the list is non-empty and the details are not
 * blank. Back presses and the top cancel button both go through returnWithResult, which may show
 * an interstitial before navigating.
 */
package com.example.timewarpscan.ui.feedback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ads.InterstitialAdManager

import app.ui.listeners.FeedbackLambda
import app.ui.listeners.SectionCheckedListener
import app.ui.listeners.ImageFragmentInjector
import app.ui.listeners.ImageViewModel

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import databinding.FeedbackBinding
import databinding.FeedbackContentBinding

import extensions.hide
import extensions.show

import logging.logError

import app.ads.AdConfiguration

import app.config.AdConfig.MAIN_NATIVE_1_ID
import app.config.AdConfig.MAIN_NATIVE_ID
import app.config.AdConfig.ctaFeedback
import extensions.navigateSafe
import app.config.AdConfig.feedbackNativeAdSize
import app.config.AdConfig.getActionTextColor
import app.config.AdConfig.getAdSize
import app.config.AdConfig.isAdOn
import app.config.AdConfig.isFeedbackNativeOn
import extensions.logFirebaseEvent
import app.config.AdConfig.mediaFeedbackSize
import app.config.AdConfig.nativeBgAdSize
import extensions.setOnSafeClickListener
import app.config.AdConfig.showInterstitial

/**
 * Implements GeneratedComponentManager so the generated component can be fetched from the fragment
 * itself, which the injection in onAttach relies on.
 */
class FeedbackFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Assigned when the suggestion stub inflates. Reading it before then throws, and the try block
     * in onViewCreated catches that.
     */
    lateinit var suggestionBinding: FeedbackBinding
    /**
     * Created once per fragment instance and reused if the view is recreated, which is why
     * onDestroyView removes the text watcher.
     */
    val binding by lazy { FeedbackContentBinding.inflate(layoutInflater) }

    val viewModel: ImageViewModel by viewModels()

    /**
     * Assigned by the issue stub's inflate listener; the same rule as for suggestionBinding
     * applies.
     */
    lateinit var issueBinding: FeedbackBinding

    /**
     * Wrapper around the host context, built by ensureComponentManager and returned from
     * getContext in place of the host context.
     */
    private var viewComponentManager: ContextWrapper? = null

    /**
     * Read from FragmentGetContextFix when the wrapper is built. While false, getContext returns
     * null whenever the base context is null.
     */
    private var disableGetContextFix = false

    /**
     * Kept so that the exact watcher added in onViewCreated can be removed in onDestroyView.
     */
    private var detailsWatcher: TextWatcher? = null

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the base inflater into a wrapper context, so views this fragment inflates,
        // including the lazy binding, see the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Before attach the base context is null, and unless disableGetContextFix is set that null
        // is returned. Otherwise the wrapper is created if missing and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureComponentManager()
        return viewComponentManager
    }

    /**
     * Wraps the default factory, so viewModels() builds ImageViewModel through the Hilt fragment
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureComponentManager() {
        // The wrapper is built only once. Later calls keep the first wrapper even if the host
        // changes, and onAttach(Activity) checks for that.
        if (viewComponentManager == null) {
            val parent = super.getContext()
            viewComponentManager = FragmentComponentManager.createContextWrapper(parent, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Volatile, so the null check outside the lock sees a manager published by another thread.
     */
    @Volatile
    private var fragmentComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Double-checked locking: the manager is created at most once, and each call returns that
     * manager's generated component.
     */
    override fun generatedComponent(): Any {
        if (fragmentComponentManager == null) {
            synchronized(componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return fragmentComponentManager!!.generatedComponent()
    }

    /**
     * Keeps injection to a single run; both onAttach overloads check it and set it.
     */
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val parent = viewComponentManager
        // Fails when an existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(parent == null || FragmentComponentManager.findActivity(parent) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureComponentManager()
        if(!injected){
            injected = true
            (generatedComponent() as ImageFragmentInjector).injectFeedbackFragment(this)
        }
    }

    override fun onAttach(context: Context) {
        // super.onAttach(context) calls onAttach(Activity) first when the host is an activity; the
        // injected flag then skips a second injection here.
        super.onAttach(context)
        ensureComponentManager()
        if(!injected){
            injected = true
            (generatedComponent() as ImageFragmentInjector).injectFeedbackFragment(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Ad setup runs only while the fragment has an activity; the stub listeners below are
        // registered in every case.
        activity?.also { activity ->
            activity.getSharedPreferences("TIME_WRAP_23", Context.MODE_PRIVATE)

            // With ads off the container is hidden; with ads on but the feedback switch off, it is
            // hidden too and a debug line is logged.
            if (isAdOn(activity)) {
                if (isFeedbackNativeOn) {
                    val mainActivity = this@FeedbackFragment.activity
                    // Any host other than MainActivity leaves the container untouched and requests
                    // no ad.
                    if (mainActivity is MainActivity) {

                        val nativeAdParentWithPlaceHolder =
                            binding.nativeAdContainer.adParentWithPlaceHolder
                        val adFrame = binding.nativeAdContainer.adFrame

                        // Fetch ad IDs, styles, and colors
                        val adId = MAIN_NATIVE_ID
                        val termsAdID = MAIN_NATIVE_1_ID
                        val adSize = getAdSize(feedbackNativeAdSize)
                        val btnColor = ContextCompat.getColor(mainActivity, R.color.white)
                        val primaryTextColor = ContextCompat.getColor(mainActivity, R.color.main_text_color)
                        val secondaryTextColor =
                            ContextCompat.getColor(mainActivity, R.color.main_text_color)
                        // The CTA color from the feedback setting is used when present, otherwise
                        // black.
                        val ctaTextColor =
                            getActionTextColor(ctaFeedback) ?: ContextCompat.getColor(
                                mainActivity,
                                R.color.black
                            )
                        // Only sizes strictly between 0 and 1 are accepted, otherwise 0.2 is used
                        val configuredBgSize = nativeBgAdSize
                        // For example 0.5 stays 0.5, while -1 or 2 becomes 0.2.
                        val backgroundAdSize =
                            if (configuredBgSize > 0.0f && configuredBgSize < 1.0f) configuredBgSize else 0.2f
                        val withMedia = mediaFeedbackSize

                        // Configure the native ad and load it if necessary
                        val config = AdConfiguration(
                            parentContainer = nativeAdParentWithPlaceHolder,
                            adContainer = adFrame,
                            adSize = adSize,
                            adId = adId,
                            termsAdId = termsAdID,
                            btnColor = btnColor,
                            primaryTextColor = primaryTextColor,
                            secondaryTextColor = secondaryTextColor,
                            bgAdSize = backgroundAdSize,
                            ctaTextColor = ctaTextColor,
                            withMedia = withMedia
                        )

                        // Reuse an already loaded ad if there is one, otherwise load a new one
                        val adManager = mainActivity.adManager
                        // A cached ad is populated at once with no new load, so this screen shows
                        // the ad object adManager already holds.
                        val cachedAd = adManager.cachedAd
                        if (cachedAd != null) {
                            adManager.populateAd(
                                nativeAd = cachedAd,
                                config = config,
                                isDelayed = false
                            )
                        } else {
                            // Unlike the exit sheet, this path passes isDelayed false, and it also
                            // passes false to loadNativeAd.
                            adManager.loadNativeAd(
                                config,                  // The configuration for the ad
                                false
                            ) { nativeAd ->
                                adManager.populateAd(
                                    nativeAd = nativeAd,
                                    config = config,
                                    isDelayed = false
                                )
                            }
                        }
                    }
                } else {
                    Log.d("native_ad_log", "native ad on feedback disabled")
                    binding.nativeAdContainer.hide()
                }
            } else {
                binding.nativeAdContainer.hide()
            }
        }
        // These listeners must be registered before onViewCreated shows the stubs, or the two
        // bindings would never be assigned.
        binding.issueStub.setOnInflateListener { _, inflatedView ->
            val binding = FeedbackBinding.bind(inflatedView)
            this.issueBinding = binding
        }
        binding.suggestionStub.setOnInflateListener { _, inflatedView ->
            val binding = FeedbackBinding.bind(inflatedView)
            this.suggestionBinding = binding
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view lifecycle, so the callback goes away when the view is
        // destroyed; while registered and enabled it takes every back press.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(viewLifecycleOwner, backPressedCallback)
        }

        // Initially select "Issues"
        binding.radioGroup.check(R.id.issue_lt)

        // Showing the stubs inflates both layouts
        binding.issueStub.show()
        binding.suggestionStub.show()

        // Keep only the issue layout visible initially
        binding.suggestionStub.hide()


        // Stops the parent from intercepting touches while the field is touched, so the field can
        // scroll inside a scrolling parent. Interception is allowed again when the masked action
        // has the ACTION_UP bit set, since the infix and binds tighter than !=. Returning false
        // leaves the event to the field itself.
        binding.edtDetails.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.actionMasked and MotionEvent.ACTION_UP != 0) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Each edit recomputes the submit state with the current picks, so typing or clearing the
        // details turns the button on or off.
        detailsWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState(viewModel.issues.value)
            }
        }.also { binding.edtDetails.addTextChangedListener(it) }

        // Only clears the details text; the watcher then runs and disables submit.
        binding.btnAdd.setOnClickListener {
            binding.edtDetails.setText("")
        }

        // The arrow navigates up directly, skipping returnWithResult's event and interstitial.
        binding.imgBackArrow.setOnSafeClickListener {
            findNavController().navigateUp()
        }

        binding.btnCancelTop.setOnSafeClickListener {
            returnWithResult()
        }

        // If a stub has not inflated, reading its lateinit binding throws. The exception is
        // logged, and option listeners not yet reached are never set.
        try {
            issueBinding.apply {

                // Each option toggles its own displayed text, so picks are tracked by label. Two
                // options with equal text in the two sections share one entry in the list.
                option2.setOnClickListener {
                    toggleIssue(option2.text.toString())
                }
                option1.setOnClickListener {
                    toggleIssue(option1.text.toString())
                }
                option5.setOnClickListener {
                    toggleIssue(option5.text.toString())
                }
                option4.setOnClickListener {
                    toggleIssue(option4.text.toString())
                }
                option8.setOnClickListener {
                    toggleIssue(option8.text.toString())
                }
                option3.setOnClickListener {
                    toggleIssue(option3.text.toString())
                }
                option6.setOnClickListener {
                    toggleIssue(option6.text.toString())
                }
                option7.setOnClickListener {
                    toggleIssue(option7.text.toString())
                }

            }

            // Suggestion binding

            suggestionBinding.apply {
                option4.setOnClickListener {
                    toggleIssue(option4.text.toString())
                }

                option6.setOnClickListener {
                    toggleIssue(option6.text.toString())
                }

                option5.setOnClickListener {
                    toggleIssue(option5.text.toString())
                }

                option3.setOnClickListener {
                    toggleIssue(option3.text.toString())
                }

                option2.setOnClickListener {
                    toggleIssue(option2.text.toString())
                }

                option1.setOnClickListener {
                    toggleIssue(option1.text.toString())
                }

                option7.setOnClickListener {
                    toggleIssue(option7.text.toString())
                }

                option8.setOnClickListener {
                    toggleIssue(option8.text.toString())
                }


            }

        } catch (e: Exception) {
            Log.d("Logger", e.toString())
        }

        binding.btnSubmit.setOnSafeClickListener {
            FeedbackLambda(this, 3).invoke(binding.btnSubmit as View)
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            // The section switch clears the picks and the text and sets the section's hint.
            SectionCheckedListener(this, 0).onCheckedChanged(group, checkedId)
            // After the shared handler runs, only the checked section's layout is shown; any other
            // id leaves visibility unchanged.
            when (checkedId) {
                binding.issueRadioBtn.id -> {
                    // Once inflated, a ViewStub forwards visibility changes to the layout it
                    // produced, so hiding the other stub hides that section's layout.
                    issueBinding.root.show()
                    binding.suggestionStub.hide()
                }

                binding.suggestionRadioBtn.id -> {
                    suggestionBinding.root.show()
                    binding.issueStub.hide()
                }
            }
        }

        // Keep the submit button in sync with the selected items
        viewModel.issues.observe(viewLifecycleOwner) { list ->
            FeedbackLambda(this, 4).invoke(list)
        }

    }

    override fun onDestroyView() {
        // The lazy binding keeps the same EditText for a recreated view, so without removing the
        // watcher a second one would be added next time.
        viewModel.issues.removeObservers(viewLifecycleOwner)
        detailsWatcher?.let { binding.edtDetails.removeTextChangedListener(it) }
        detailsWatcher = null
        super.onDestroyView()
    }

    /**
     * Appends to the existing list object and reassigns it so observers are notified; a null or
     * empty list is replaced by a new one-item list. No duplicate check is made here, because
     * toggleIssue already checks for membership.
     */
    fun addIssue(issue: String) {
        try {
            if (!viewModel.issues.value.isNullOrEmpty()) {
                val list = viewModel.issues.value
                list?.add(issue)
                viewModel.issues.value = list!!
            } else {
                viewModel.issues.value = mutableListOf(issue)
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    // Removes the item when it is already selected, otherwise adds it
    fun toggleIssue(issue: String) {
        // Trace: from an empty list, toggling A gives [A], toggling B gives [A, B], and toggling A
        // again gives [B]. Removal edits the list in place, then reassigns it to notify observers.
        try {
            val list = viewModel.issues.value
            if (list != null && list.contains(issue)) {
                try {
                    val current = viewModel.issues.value
                    if (current != null) {
                        current.remove(issue)
                        viewModel.issues.value = current
                    }
                } catch (e: Throwable) {
                    Log.d("Logger", e.localizedMessage.toString())
                }
            } else {
                addIssue(issue)
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    /**
     * Enabled only with at least one pick and non-blank details. For example, picks [A] with
     * details of two spaces leave it disabled, and so do no picks with any text.
     */
    fun updateSubmitState(list: List<String>?) {
        binding.btnSubmit.background = if (!list.isNullOrEmpty() && !binding.edtDetails.text.isBlank()) {
            binding.btnSubmit.isEnabled = true
            ContextCompat.getDrawable(binding.root.context, R.drawable.filled_color_button)
        } else {
            binding.btnSubmit.isEnabled = false
            ContextCompat.getDrawable(binding.root.context, R.drawable.disable_feedback_btn)
        }

        // The text color repeats the same test: white when enabled, a faint translucent white
        // otherwise.
        binding.btnSubmit.setTextColor(
            if (!list.isNullOrEmpty() && !binding.edtDetails.text.isBlank()) Color.WHITE
            else Color.parseColor("#1AFFFFFF")
        )
    }

    /**
     * Created enabled, so while registered it replaces the default back behavior with
     * returnWithResult.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            returnWithResult()
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Logs the return event, then navigates; with showInterstitial on, navigation waits for the
     * interstitial flow's callback. Nothing happens when the fragment has no activity.
     */
    fun returnWithResult() {
        activity?.let { activity ->
            logFirebaseEvent("feedback_returned")
            if (showInterstitial) {
                InterstitialAdManager.showBackInterstitial(activity, false, false) {
                    findNavController().navigateSafe(2131362313, 2131361863)
                }
            } else {
                findNavController().navigateSafe(2131362313, 2131361863)
            }
        }
    }

}
