/*
 * Shows a bottom sheet where the user picks feedback reasons. Six suggestion views and a submit
 * button are wired to FeedbackClickListener, kinds 0 to 5 and 6. Picked strings live in the
 * fragment-scoped view model's selectedSuggestions list, which toggleSuggestion and addSuggestion
 * edit and then reassign so observers fire. Each emitted list goes to FeedbackChipsCallback kind
 * 0, and bindSuggestions turns emptiness of a list into the submit button's enabled state,
 * drawable and text colour.
 */
package com.example.timewarpscan.ui.previewVideo

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.preview.coroutines.FeedbackChipsCallback
import app.preview.coroutines.HiltBottomSheetBase
import helpers.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import databinding.FeedbackDialogBinding
import javax.inject.Inject
import logging.logError
import app.preview.coroutines.FeedbackClickListener
import utils.debounceClick
import viewmodel.FeedbackSheetViewModel

@AndroidEntryPoint
class FeedbackDialogBottomSheet : HiltBottomSheetBase() {

    companion object

    /**
     * Kept in a lazy, so the same binding is reused if the view is created again.
     */
    private val bindingLazy = lazy { FeedbackDialogBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment, so the selected suggestions survive configuration changes but not
     * the sheet itself.
     */
    private val viewModelLazy = viewModels<FeedbackSheetViewModel>()

    @Inject
    lateinit var preferenceStore: PreferenceStore
    fun getBinding(): FeedbackDialogBinding {
        return bindingLazy.value
    }
    fun getViewModel(): FeedbackSheetViewModel {
        return viewModelLazy.value
    }

    /**
     * Works on the sheet passed in rather than on this. A non-empty list enables submit with one
     * drawable and white text. A null or empty list disables it with the other drawable and white
     * at alpha 0x1A, about 10% opacity.
     */
    fun bindSuggestions(bottomSheet: FeedbackDialogBottomSheet, list: List<String>?) {
        val backgroundDrawable = if (!list.isNullOrEmpty()) {
            bottomSheet.getBinding().btnSubmit.isEnabled = true
            ContextCompat.getDrawable(bottomSheet.getBinding().root.context, 2131231674)
        } else {
            bottomSheet.getBinding().btnSubmit.isEnabled = false
            ContextCompat.getDrawable(bottomSheet.getBinding().root.context, 2131231171)
        }
        bottomSheet.getBinding().btnSubmit.background = backgroundDrawable
        val textColor = if (!list.isNullOrEmpty()) {
            Color.WHITE
        } else {
            Color.parseColor("#1AFFFFFF")
        }
        bottomSheet.getBinding().btnSubmit.setTextColor(textColor)
    }

    /**
     * Does not check for duplicates; only toggleSuggestion prevents adding a string twice.
     */
    fun addSuggestion(sugTxt: String) {
        try {
            if (getViewModel().selectedSuggestions.value.isNullOrEmpty()) {
                // If the array list is null or empty, create a new one with the clicked item
                getViewModel().selectedSuggestions.value = mutableListOf(sugTxt)
            } else {
                // If the array list already exists, add the clicked item to the existing list
                val suggestions = getViewModel().selectedSuggestions.value
                // The existing list is changed in place, so reassigning it below is what makes
                // LiveData notify observers.
                suggestions?.add(sugTxt)
                getViewModel().selectedSuggestions.value = suggestions!!
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so a click never crashes the sheet.
            logError(e, "Logger")
        }
    }

    /**
     * Adds the string when absent, otherwise removes its first occurrence. For example ["a"]
     * toggling "b" gives ["a","b"], then toggling "a" gives ["b"].
     */
    fun toggleSuggestion(sugTxt: String) {
        try {
            val isSelected = getViewModel().selectedSuggestions.value?.contains(sugTxt) ?: false
            if (!isSelected) {
                addSuggestion(sugTxt)
            } else {
                try {
                    getViewModel().selectedSuggestions.value?.let { suggestions ->
                        suggestions.remove(sugTxt)
                        // Setting the same list again triggers observers; the in-place remove
                        // alone would not.
                        getViewModel().selectedSuggestions.value = suggestions
                    }
                } catch (e: Throwable) {
                    Log.d("Logger", e.localizedMessage.toString())
                }
            }
        } catch (e: Throwable) {
            logError(e, "Logger")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        getViewModel().selectedSuggestions.observe(viewLifecycleOwner, Observer {
            // Registered with viewLifecycleOwner, so each recreated view gets one observer and it
            // stops with the view.
            FeedbackChipsCallback(this, 0)(it)
        })
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's parent container is made fully transparent so only the layout's own
        // background shows; a parent that is not a View is logged.
        try {
            (view.parent as View).setBackgroundColor(Color.parseColor("#00000000"));
        } catch (e: Throwable) {
            logError(e, "Logger")
        }

        getBinding().ivCancel.debounceClick {
            dismiss()
        }
        getBinding().tvSuggestion1.setOnClickListener(FeedbackClickListener(this, 0))
        getBinding().tvSuggestion2.setOnClickListener(FeedbackClickListener(this, 1))
        getBinding().tvSuggestion3.setOnClickListener(FeedbackClickListener(this, 2))
        getBinding().tvSuggestion4.setOnClickListener(FeedbackClickListener(this, 3))
        getBinding().tvSuggestion5.setOnClickListener(FeedbackClickListener(this, 4))
        getBinding().tvSuggestion6.setOnClickListener(FeedbackClickListener(this, 5))
        getBinding().btnSubmit.setOnClickListener(FeedbackClickListener(this, 6))
    }

    /**
     * Returns a fixed style resource id as the dialog theme.
     */
    override fun getTheme(): Int {
        return 2132083020
    }



}
