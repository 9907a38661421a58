package app.scopes

import kotlinx.coroutines.Job

/** The job of a scope a flow collector runs in. */
interface SafeCollector<T> : Job
