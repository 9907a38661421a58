package app.tasks

import app.scheduler.DeferredWork

/** Runnable over [target]; kind 4 runs a DeferredWork's task on the executor's thread. */
class WorkTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as DeferredWork).task.run()
        }
    }
}
