/*
 * Gives back, on each call, one of three objects picked by a fixed kind: the hosting activity's
 * ViewModelStore for kinds 0, 2, 4, 6, 8, 11 and 13, the fragment for kind 10, and the activity's
 * default factory for every other value.
 */
package app.preview.coroutines

import androidx.fragment.app.Fragment

// Supplies the hosting activity's ViewModelStore or default factory, or the fragment itself, by kind.
internal class ActivityOwnerSupplier(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * requireActivity throws IllegalStateException while the fragment has no activity, so every
     * kind but 10 must be invoked only after attachment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelProviderFactory
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelProviderFactory
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        6 -> fragment.requireActivity().viewModelStore
        7 -> fragment.requireActivity().defaultViewModelProviderFactory
        8 -> fragment.requireActivity().viewModelStore
        9 -> fragment.requireActivity().defaultViewModelProviderFactory
        10 -> fragment
        11 -> fragment.requireActivity().viewModelStore
        12 -> fragment.requireActivity().defaultViewModelProviderFactory
        13 -> fragment.requireActivity().viewModelStore
        14 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
