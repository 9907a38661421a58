package app.adapter

/** Marker of the app's list view holders that keep their item binding (SoundViewHolder). */
interface BindableHolder
