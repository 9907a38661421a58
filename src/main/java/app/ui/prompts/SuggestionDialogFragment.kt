/*
 * Shows a bottom-sheet prompt of option rows, each toggling its own selected state. The sheet's
 * peek height is set to 85% of the screen height while the view is created. After that, string
 * values posted to suggestionResult drive the submit button text or close the sheet. The cancel
 * icon closes it directly, and an event is logged when the view is torn down.
 */
package app.ui.prompts

import core.InterstitialAdManager
import helpers.PreferenceStore
import core.Settings

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import databinding.SearchViewBinding

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.example.timewarpscan.R
import extensions.logFirebaseEvent as logFirebaseEventIfTestMode
import extensions.setOnSafeClickListener as onClick

@AndroidEntryPoint
class SuggestionDialogFragment : PromptDialogHiltBase() {

    @Inject
    lateinit var sp: PreferenceStore

    /**
     * Values are matched exactly against the localized error, read_only, loading and success
     * strings, and any other value is ignored.
     */
    val suggestionResult = MutableLiveData<String>()

    private var settings: Settings? = null

    /**
     * Lazy, so one binding is built on first use and the same root is returned by every later
     * onCreateView of this instance.
     */
    private val binding: SearchViewBinding by lazy { SearchViewBinding.inflate(layoutInflater) }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (dialog as? BottomSheetDialog)?.let {
            // The peek height is the part of the sheet shown when it first opens.
            val behavior = it.behavior
            val displayMetrics = DisplayMetrics()
            (activity as? Activity)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val windowHeight = displayMetrics.heightPixels
            // Multiplying before dividing keeps integer precision: a 2000 px display gives 2000 *
            // 85 / 100 = 1700 px. If the activity is null, the metrics stay at 0 and the peek
            // height becomes 0.
            val popupWindowHeight = windowHeight * 85 / 100
            behavior.peekHeight = popupWindowHeight
            it.setCancelable(false)
        }
        sp.launch(block = InterstitialAdManager(sp, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so results posted after the view is destroyed are not
        // delivered to this binding.
        suggestionResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                resources.getString(R.string.error) -> {
                    binding.tvSubmit.text = getString(R.string.try_again)
                }

                resources.getString(R.string.read_only) -> {
                    dismiss()
                }

                resources.getString(R.string.loading) -> {
                    binding.tvSubmit.text = getString(R.string.sending)
                }

                // The label is restored to the send text before the sheet closes.
                resources.getString(R.string.success) -> {
                    binding.tvSubmit.text = getString(R.string.send)
                    dismiss()
                }
            }
        }
        binding.ivCancel.onClick {
            dismiss()
        }
        binding.tvSubmit.onClick {
            Handler(Looper.getMainLooper()).postDelayed({}, 300)
        }
        // Shared listener for all option rows
        val mClickListener = View.OnClickListener { v -> v.isSelected = !v.isSelected }
        // Selection lives only in each row's isSelected flag, and no field in this class records
        // which rows are chosen.
        binding.apply {
            divNoReply.setOnClickListener(mClickListener)
            divOptional.setOnClickListener(mClickListener)
            divReplyInternet.setOnClickListener(mClickListener)
            divReplyAi.setOnClickListener(mClickListener)
            lvImprove.setOnClickListener(mClickListener)
            divRequestFeature.setOnClickListener(mClickListener)
            divRequestCategory.setOnClickListener(mClickListener)
            divRemoveWm.setOnClickListener(mClickListener)
        }
    }

    override fun onDestroyView() {
        // Logged before super.onDestroyView, so it runs on every teardown of the view, whichever
        // path closed the sheet.
        logFirebaseEventIfTestMode("suggestion_dialog_dismissed")
        super.onDestroyView()
    }
}
