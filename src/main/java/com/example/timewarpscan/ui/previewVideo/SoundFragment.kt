/*
 * Lets the user pick a sound for a video on a two-page ViewPager2, with two radio buttons to
 * switch pages and a search box above them. The selected sound, the search request and pendingPath
 * all live in the activity-scoped SoundViewModel, so the screen that opened this one sees the same
 * selection. Typed text goes straight to requestSounds, and a non-empty pendingPath hides the
 * tabs. Back and Done either clear the search, go on to the video cutter (possibly after an
 * interstitial), or pop this destination. The binding exists only between onCreateView and
 * onDestroyView, and the many !! uses rely on that.
 */
package com.example.timewarpscan.ui.previewVideo

import ads.InterstitialAdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.SoundBinding
import media.MediaPlayerHelper
import app.billing2.BillingPrices
import app.preview.coroutines.HiltSoundFragmentBase
import app.preview.coroutines.LocalPagerAdapter
import app.preview.coroutines.SoundViewModel
import com.example.timewarpscan.models.SoundModel
import app.config.AdConfig
import helpers.hideKeyboard
import utils.ifVerified
import extensions.popBackStackSafely
import utils.startQuietNav

@AndroidEntryPoint
class SoundFragment : HiltSoundFragmentBase() {

    /**
     * Assigned in onCreateView and set to null in onDestroyView, so every binding!! access must
     * happen while the view exists.
     */
    internal var binding: SoundBinding? = null
    /**
     * Created in onViewCreated with this fragment as owner and dropped in onDestroyView, so it
     * never outlives the view it feeds.
     */
    private var searchAdapter: LocalPagerAdapter? = null
    /**
     * Scoped to the activity, so it is the same instance that VideoEditorFragment observes for
     * selectedSound.
     */
    internal val viewModel by activityViewModels<SoundViewModel>()
    /**
     * Built once per fragment instance and registered with viewLifecycleOwner, so it is removed
     * again when the view is destroyed.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
    }
    /**
     * Read from the "videoPath" argument in onViewCreated, or "" if it is absent; it is passed on
     * unchanged to the pager adapter and to the cutter.
     */
    private lateinit var videoPath: String
    /**
     * True when the "fromEdit" argument says the editor opened this screen; it changes what back
     * does once a sound is chosen.
     */
    private var fromEdit: Boolean = false

    @Inject
    lateinit var mediaHelper: MediaPlayerHelper

    /**
     * Cases are checked in order. Opened from the editor with a sound chosen: go on to the cutter
     * with isAudioSelected = true. Otherwise, a non-empty pendingPath: clear the search and stay
     * here. Otherwise: clear the request and pop R.id.sound, first showing a back interstitial
     * when ads are enabled.
     */
    fun handleBackPress() {
        if (fromEdit && viewModel.selectedSound.value != null) {
            proceedWithPermission(true)
        } else if (viewModel.pendingPath.value.isNullOrEmpty().not()) {
            // Clearing the text fires the text watcher, which calls requestSounds(""); the
            // explicit requestSounds(null) on the next line runs after it.
            binding!!.searchSound.setText("")
            viewModel.requestSounds(null)
            binding!!.root.hideKeyboard()
        } else {
            viewModel.requestSounds(null)
            if (AdConfig.adsEnabled) {
                val currentActivity = activity
                if (currentActivity != null) {
                    InterstitialAdManager.showBackInterstitial(currentActivity, false, false) {
                        findNavController().popBackStackSafely(R.id.sound)
                    }
                }
            } else {
                findNavController().popBackStackSafely(R.id.sound)
            }
        }
    }

    /**
     * Looks up each required child in turn and updates missingId before each lookup. The first
     * lookup that returns null therefore drops through to the exception, which names that view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.frag_sound, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnDone
        val btnDoneView = ViewBindings.findChildViewById<TextView>(root, R.id.btnDone)
        if (btnDoneView != null) {
            val textView = btnDoneView
            missingId = R.id.radioOne
            val radioOneView = ViewBindings.findChildViewById<AppCompatRadioButton>(root, R.id.radioOne)
            if (radioOneView != null) {
                val radioButton = radioOneView
                missingId = R.id.radioTwo
                val radioTwoView = ViewBindings.findChildViewById<AppCompatRadioButton>(root, R.id.radioTwo)
                if (radioTwoView != null) {
                    val radioButton2 = radioTwoView
                    missingId = R.id.radioGroup
                    val radioGroupView = ViewBindings.findChildViewById<RadioGroup>(root, R.id.radioGroup)
                    if (radioGroupView != null) {
                        val radioGroup = radioGroupView
                        missingId = R.id.ivBack
                        val ivBackView = ViewBindings.findChildViewById<ImageView>(root, R.id.ivBack)
                        if (ivBackView != null) {
                            val imageView = ivBackView
                            // The layout's root must itself be a ConstraintLayout, or this cast
                            // throws a ClassCastException.
                            val constraintLayout = root as ConstraintLayout
                            missingId = R.id.viewPager
                            val pagerView = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPager)
                            if (pagerView != null) {
                                val pager = pagerView
                                missingId = R.id.searchSound
                                val searchView = ViewBindings.findChildViewById<EditText>(root, R.id.searchSound)
                                if (searchView != null) {
                                    val editText = searchView
                                    missingId = R.id.layout
                                    val layoutView = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layout)
                                    if (layoutView != null) {
                                        // The root ConstraintLayout fills two slots of
                                        // SoundBinding: once as the root and once more in a later
                                        // position.
                                        val newBinding = SoundBinding(
                                            constraintLayout, textView, radioButton, radioButton2, radioGroup,
                                            imageView, constraintLayout, pager, editText, layoutView
                                        )
                                        this.binding = newBinding
                                        return newBinding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId then holds the id of the first view that
        // was not found.
        val string = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + string)
    }

    /**
     * Clears the search request kept in the shared view model, so it does not carry over into the
     * next visit to this screen.
     */
    override fun onDestroyView() {
        viewModel.requestSounds(null)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        searchAdapter = null
        binding = null

        super.onDestroyView()
    }

    /**
     * Playback stops whenever the screen leaves the foreground; onResume decides whether it starts
     * again.
     */
    override fun onPause() {
        super.onPause()
        mediaHelper.pause()
    }

    /**
     * Resumes only if the selected sound's file still exists. With no selection, or a deleted
     * file, it stops the helper and clears the selection.
     */
    override fun onResume() {
        super.onResume()
        val file = viewModel.selectedSound.value?.file
        if (file != null && file.exists()) {
            mediaHelper.resume()
        } else {
            mediaHelper.stop()
            viewModel.selectSound(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives "" and false.
        videoPath = arguments?.getString("videoPath") ?: ""
        fromEdit = arguments?.getBoolean("fromEdit") ?: false

        // Drop the selection once its file no longer exists
        viewLifecycleOwner.lifecycleScope.launch {
            // Null selections and files that still exist are left as they are; only a selection
            // pointing to a missing file is cleared.
            viewModel.selectedSound.collect { sound ->
                val file = sound?.file
                if (file != null && !file.exists()) {
                    viewModel.selectSound(null)
                }
            }
        }
        // Runs on the view model's scope on the IO dispatcher, so the refresh continues even if
        // this view is destroyed first.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.refreshLocalSounds()
        }

        val currentActivity = activity
        if (currentActivity != null) {
            // The pages belong to this screen, so they go with its view.
            searchAdapter = LocalPagerAdapter(videoPath, this)
            binding!!.viewPager.adapter = searchAdapter
        }

        binding!!.searchSound.ifVerified(
            function = { }
        )

        // Switch pages when a tab is checked
        binding!!.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioOne) {
                // Switch to Local tab (LOCAL = 0, REMOTE = 1)
                binding!!.viewPager.setCurrentItem(0, true)
            } else {
                // Switch to Remote tab (LOCAL = 0, REMOTE = 1)
                binding!!.viewPager.setCurrentItem(1, true)
            }
        }

        binding!!.btnDone.ifVerified(
            function = {
                val currentFile = viewModel.selectedSound.value?.file
                if (currentFile != null && currentFile.exists()) {
                    mediaHelper.pause()
                    proceedWithPermission(false)
                } else {
                    viewModel.requestSounds(null)
                    findNavController().popBackStackSafely(R.id.sound)
                }
            }
        )

        binding!!.ivBack.ifVerified(
            function = {
                handleBackPress()
            }
        )

        // Hide the tabs while a search query is entered
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pendingPath.collect { query ->
                binding?.radioGroup?.isVisible = query.isNullOrEmpty()
            }
        }

        // Listen for page changes and update radio buttons
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the radio buttons in step with swipes. Checking a button fires the radio group
            // listener, which calls setCurrentItem for the page that is already selected.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> binding!!.radioOne.isChecked = true
                    1 -> binding!!.radioTwo.isChecked = true
                    else -> {}
                }
            }
        })

        // Every edit sends the full current text, so an empty box sends "" rather than null.
        binding!!.searchSound.addTextChangedListener {
            viewModel.requestSounds(it?.toString())
        }

        // Handle search
        binding!!.searchSound.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Consumes the search action without doing anything else; the query has already
                // been sent by the text watcher.
                return@setOnEditorActionListener true
            }
            false
        }

        // Handle back press
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * An interstitial is shown only when all four conditions hold: ads are enabled,
     * isAudioSelected is true, canShowAds allows it, and BillingPrices.ready is false. Done passes
     * false, so only back from the editor can show an ad here. When the activity is present, the
     * cutter opens from the ad's callback.
     */
    fun proceedWithPermission(isAudioSelected: Boolean) {
        if (AdConfig.adsEnabled && isAudioSelected && AdConfig.canShowAds(requireContext()) && !BillingPrices.ready) {
            val currentActivity = activity
            if (currentActivity != null) {
                InterstitialAdManager.showBackInterstitial(currentActivity, false, false) {
                    openVideoCropper()
                }
            }
        } else {
            openVideoCropper()
        }
    }

    /** Shows [songs] in the sound page's list. */
    internal fun renderSongs(songs: List<SoundModel>) {
        // Only LocalFragment pages that already exist as child fragments receive the list; pages
        // that have not been created yet receive nothing.
        childFragmentManager.fragments.filterIsInstance<LocalFragment>().forEach { it.adapter?.submitList(songs) }
    }

    /**
     * Passes the same videoPath this screen received, with canCrop = false, on the way from
     * R.id.sound to R.id.VideoCutterScreen.
     */
    fun openVideoCropper() {
        val navController = findNavController()
        navController.startQuietNav(
            R.id.sound,
            R.id.VideoCutterScreen,
            bundleOf(
                "path" to videoPath,
                "canCrop" to false
            )
        )
    }

    companion object {
        @JvmField
        var lastActionTime: Long = 0
    }
}
