package app.scheduler

/** A task that runs later on [executor] (posted through TaskRunnable kind 5). */
class DeferredWork(val executor: Any, val task: Runnable)
