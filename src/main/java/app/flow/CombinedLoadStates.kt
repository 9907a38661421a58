/*
 * Holds combined refresh, prepend and append load states plus the source and mediator states.
 */
package app.flow

import androidx.paging.LoadState
import androidx.paging.LoadStates

data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates?,
)
