package app.executor

/** The executor deferred work is handed to. */
typealias TaskExecutor = java.util.concurrent.Executor
