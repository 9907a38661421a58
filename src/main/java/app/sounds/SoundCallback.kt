package app.sounds

/** Callback handed to the sound page with a sound to play (LocalFragment.pendingCallback); it has no members of its own. */
interface SoundCallback
