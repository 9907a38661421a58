package paging

import androidx.paging.LoadType

/** One change to a paged list. */
abstract class PageEvent

/** Pages inserted at one end (or the whole list on refresh). */
class InsertEvent(val loadType: LoadType, val pages: List<Any?>) : PageEvent()

/** Events kept for collectors that start late, oldest first. */
class EventBuffer {
    private val items = ArrayDeque<Any?>()

    fun add(event: Any?) {
        items.addLast(event)
    }

    fun snapshot(): List<Any?> = items.toList()
}

/** A flow that replays its buffered events to each new collector. */
class ReplayFlow {
    val buffer = EventBuffer()
}

/** Caches the page events of one generation; [source] holds the replaying flow. */
class PageEventCache(val source: Source) {
    class Source(val flow: Any)
}

/** Signals that a new load should start. */
class PagingTrigger {
    val events = TriggerEvents()

    class TriggerEvents {
        val count = java.util.concurrent.atomic.AtomicInteger()

        fun emit(value: Unit) {
            count.incrementAndGet()
        }
    }
}
