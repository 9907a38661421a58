package model

/** Which MediaStore collection a saved-media query reads. */
enum class MediaKind { PHOTO, VIDEO }
