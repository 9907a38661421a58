package app.flow

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadResult.Page

class PagingState<Value : Any>(
    val pages: List<Page<*, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    /**
     * Number of placeholders before the loaded pages.
     */
    val leadingPlaceholderCount: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (other !is PagingState<*>) return false

        return pages == other.pages &&
            anchorPosition == other.anchorPosition &&
            config == other.config &&
            leadingPlaceholderCount == other.leadingPlaceholderCount
    }

    override fun hashCode(): Int {
        var result = pages.hashCode()
        result = result + (anchorPosition ?: 0)
        result = result + config.hashCode()
        result = result + leadingPlaceholderCount
        return result
    }

    override fun toString(): String =
        "PagingState(pages=$pages, anchorPosition=$anchorPosition, config=$config, leadingPlaceholderCount=$leadingPlaceholderCount)"

    /**
     * Return the loaded page that holds the item at [index].
     *
     * @param index Item index in the loaded set of pages
     * @return the page in which the item at `index` resides, the first page with items if `index`
     * falls before the loaded items (the last one with items if after them), or `null` if no page has loaded items.
     */
    fun pageAt(index: Int): Page<*, Value>? {
        // Any page with rows is enough to start; the search below always walks from the first
        // page, not from the page this loop found.
        for (i in pages) {
            if (i.data.isNotEmpty()) {
                // Placeholders are skipped first, e.g. index 7 with 5 leading placeholders gives 2
                // within the loaded rows.
                var localPageIndex = index - leadingPlaceholderCount

                var localIndex = 0
                // The search stops at the last page, so an index beyond all loaded rows resolves
                // to the last page with rows.
                while (localIndex < pages.lastIndex) {
                    if (localPageIndex <= pages[localIndex].data.lastIndex) {
                        break
                    }
                    localPageIndex -= pages[localIndex].data.size
                    localIndex++
                }
                // A negative value means the index falls among the leading placeholders, which
                // maps to the first page with rows.
                return when {
                    localPageIndex < 0 -> pages.first { it.data.isNotEmpty() }
                    localIndex == pages.lastIndex && localPageIndex > pages.last().data.lastIndex ->
                        pages.last { it.data.isNotEmpty() }
                    else -> pages[localIndex]
                }
            }
        }
        return null
    }

}
