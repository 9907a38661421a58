package app.flow

import paging.PageEvent

/** Receives the page events routed to one end of the list. */
fun interface PageCallback {
    fun onPage(event: PageEvent)
}

/** The latest page event routed to one end (prepend or append) and who hears about it. */
class PagingHint(val callback: PageCallback) {
    var page: PageEvent? = null
}
