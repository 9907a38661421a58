package app.preview.coroutines

/** What a HostCallback is held by; it has no members of its own. */
interface CallbackHost
