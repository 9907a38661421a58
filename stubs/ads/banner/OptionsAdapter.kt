// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the rows of an ad-choices menu;
// only the members the app's files call.
package ads.banner

import java.lang.ref.WeakReference

/** The rows of an ad-choices menu; a tap hands the option to the menu's controller (IndicatorClickListener kind 1). */
class OptionsAdapter(val options: List<Any>, val controllerRef: WeakReference<AdChoicesMenuController>)
