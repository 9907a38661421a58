package app.callbacks

/** A callback a host hands out (HostCallback); it has no members of its own. */
interface Callback
