package app.flow

import androidx.paging.LoadState
import androidx.paging.LoadType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex

/** One load state per load type that can be read and replaced. */
class MutableLoadStates {
    private val states = mutableMapOf<LoadType, LoadState>(
        LoadType.REFRESH to LoadState.NotLoading(endOfPaginationReached = false),
        LoadType.PREPEND to LoadState.NotLoading(endOfPaginationReached = false),
        LoadType.APPEND to LoadState.NotLoading(endOfPaginationReached = false),
    )

    fun get(loadType: LoadType): LoadState = states.getValue(loadType)

    fun set(loadType: LoadType, state: LoadState) {
        states[loadType] = state
    }
}

/** The state of one paging snapshot. */
class FetcherState {
    val loadStates = MutableLoadStates()
}

/** The snapshot state and the lock it is read and changed under. */
class StateHolder {
    val lock = Mutex()
    val state = FetcherState()
}

/** The latest viewport hint for each end of the list, as flows. */
class HintHandler {
    private val prepend = MutableSharedFlow<Any?>(replay = 1)
    private val append = MutableSharedFlow<Any?>(replay = 1)

    fun hintFor(loadType: LoadType): Flow<Any?> = when (loadType) {
        LoadType.PREPEND -> prepend.filterNotNull()
        LoadType.APPEND -> append.filterNotNull()
        LoadType.REFRESH -> throw IllegalArgumentException("invalid load type for hints")
    }
}

/** One generation of loaded pages: its state and the hints that drive its loads. */
class FetcherSnapshot(
    val stateHolder: StateHolder = StateHolder(),
    val hintHandler: HintHandler = HintHandler(),
)
