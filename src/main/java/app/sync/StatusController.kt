package app.sync

/** Holds whether a sync is running; TaskRunnable kind 14 ends it. */
class StatusController {
    var running = false
        private set

    fun setActive(active: Boolean) {
        running = active
    }
}
