package app.collectors

import kotlin.coroutines.CoroutineContext

/** The context a flow is collected in, checked against each emission's context. */
class CoroutineContextHolder(val elements: CoroutineContext)
