package app.di

/**
 * Outcome of the start-up Remote Config fetch (RemoteConfigInit): null while it runs, then what
 * the fetch reported (whether new values were activated; false on failure).
 */
object StartupState {
    @Volatile
    var remoteConfigResult: Any? = null
}
