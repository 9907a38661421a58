/*
 * Returns the creation extras of the fragment's host activity, so view models built with this
 * provider get the activity's default extras.
 */
package app.main.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(
    private val fragment: Fragment,
    private val async: Int
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
