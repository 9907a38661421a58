/*
 * Produces the CreationExtras used for activity-scoped ViewModels requested by a fragment.
 */
package com.example.timewarpscan.ui.shader_new

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Delegating replacement for:
 *   { extrasProducer?.invoke() ?: this@activityViewModels.requireActivity().defaultViewModelCreationExtras }
 */
class ActivityViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityViewModels: Fragment
) : () -> CreationExtras {

    /**
     * A non-null producer always wins; otherwise the host activity's default extras are used, and
     * requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activityViewModels.requireActivity().defaultViewModelCreationExtras
}
