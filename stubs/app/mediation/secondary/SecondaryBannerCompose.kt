// Stand-in for a mediation adapter's banner (the adapter SDK is not served): its slot and event target.
package app.mediation.secondary

import app.mediation.top.BannerAdEvents
import app.mediation.top.BannerSlot

class SecondaryBannerCompose(val adapter: BannerSlot, val target: BannerAdEvents)
