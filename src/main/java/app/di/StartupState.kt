package app.di

/** Marks the start-up step (Remote Config fetch) whose end RemoteConfigInit's callback reports. */
object StartupState
