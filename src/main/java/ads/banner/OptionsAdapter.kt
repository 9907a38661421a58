package ads.banner

import java.lang.ref.WeakReference

/** The rows of an ad-choices menu; a tap hands the option to the menu's controller (IndicatorClickListener kind 1). */
class OptionsAdapter(val options: List<Any>, val controllerRef: WeakReference<AdChoicesMenuController>)
