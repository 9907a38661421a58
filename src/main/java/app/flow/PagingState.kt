package app.flow

import collections.ListExtensions
import common.AdConfig

class PagingState<Value : Any>(
    val pages: List<LoadedPage<Value>>,
    val anchorPosition: Int?,
    val config: PageConfig,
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
     * @return the page in which the item at `index` resides, the first page if `index` falls
     * before the loaded items, or `null` if no page has loaded items.
     */
    fun pageAt(index: Int): LoadedPage<Value>? {
        // Any page with rows is enough to start; the search below always walks from the first
        // page, not from the page this loop found.
        for (i in pages) {
            if (i.rows.isNotEmpty()) {
                // Placeholders are skipped first, e.g. index 7 with 5 leading placeholders gives 2
                // within the loaded rows.
                var localPageIndex = index - leadingPlaceholderCount

                var localIndex = 0
                // The search stops at the last page, so an index beyond all loaded rows resolves
                // to the last page.
                while (localIndex < AdConfig.lastIndex(pages)) {
                    if (localPageIndex <= AdConfig.lastIndex(pages[localIndex].rows)) {
                        break
                    }
                    localPageIndex -= pages[localIndex].rows.size
                    localIndex++
                }
                // A negative value means the index falls among the leading placeholders, which
                // maps to the first page.
                return if (localPageIndex < 0) ListExtensions.first(pages) else pages[localIndex]
            }
        }
        return null
    }

}
