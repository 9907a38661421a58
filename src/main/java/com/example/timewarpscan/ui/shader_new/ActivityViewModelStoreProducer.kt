/*
 * Supplies the host activity's ViewModelStore, so a fragment's ViewModels are shared at activity
 * scope.
 */
package com.example.timewarpscan.ui.shader_new

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Delegating replacement for `{ this@activityViewModels.requireActivity().viewModelStore }`.
 */
class ActivityViewModelStoreProducer(private val activityViewModels: Fragment) : () -> ViewModelStore {

    /**
     * Throws via requireActivity if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = activityViewModels.requireActivity().viewModelStore
}
