package app.flags

/** A switch that can be locked; TaskRunnable kind 13 turns it off unless it is on and locked. */
class ToggleFlag(var enabled: Boolean = false, var locked: Boolean = false)
