package choices

/** One entry of an ad-choices menu: its [title] and what choosing it does. */
class AdOption(val title: String, val action: Runnable)
