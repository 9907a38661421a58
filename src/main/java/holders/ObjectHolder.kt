package holders

/** An ad-choices icon: its menu [handler] (AdChoicesMenuController), or else a plain [link] to open. */
class ObjectHolder(val handler: Any?, val link: Any?)
