package app.flow

import androidx.paging.LoadType
import paging.PageEvent

/** Where the presenter was when it asked for more: items shown around the anchor, page offsets. */
open class ViewportHint(
    val presentedItemsBefore: Int,
    val presentedItemsAfter: Int,
    val originalPageOffsetFirst: Int,
    val originalPageOffsetLast: Int,
) : PageEvent() {
    /** The first hint of a generation, sent before any item is accessed. */
    class Initial(before: Int, after: Int, first: Int, last: Int) : ViewportHint(before, after, first, last)

    /** A hint sent when an item was accessed. */
    class Access(before: Int, after: Int, first: Int, last: Int) : ViewportHint(before, after, first, last)

    fun presentedItemsBeyondAnchor(loadType: LoadType): Int = when (loadType) {
        LoadType.PREPEND -> presentedItemsBefore
        LoadType.APPEND -> presentedItemsAfter
        LoadType.REFRESH -> throw IllegalArgumentException("Cannot get presentedItems for loadType: REFRESH")
    }
}

/** A hint tagged with the generation (index) it was made in. */
class PageIndex(val index: Int, val hint: ViewportHint)

/** Rules for choosing between two viewport hints. */
object FileFilters {
    /** A new hint replaces the one held for that end when there is none yet or it takes priority. */
    fun shouldReplace(next: PageEvent, previous: PageEvent?, loadType: LoadType): Boolean =
        previous == null || shouldPrioritize(next as ViewportHint, previous as ViewportHint, loadType)

    /**
     * Access hints beat initial ones, a changed page range beats the old one, and otherwise the
     * hint that would load more items in that direction is kept.
     */
    fun shouldPrioritize(next: ViewportHint, previous: ViewportHint, loadType: LoadType): Boolean = when {
        previous is ViewportHint.Initial && next is ViewportHint.Access -> true
        next is ViewportHint.Initial && previous is ViewportHint.Access -> false
        next.originalPageOffsetFirst != previous.originalPageOffsetFirst -> true
        next.originalPageOffsetLast != previous.originalPageOffsetLast -> true
        previous.presentedItemsBeyondAnchor(loadType) <= next.presentedItemsBeyondAnchor(loadType) -> false
        else -> true
    }
}
