package app.session

/** Where a session's metadata goes: the [store] and the session [id]. */
open class WriteTarget(val store: Any, val id: Any)
