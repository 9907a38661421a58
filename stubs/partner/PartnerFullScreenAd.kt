// Stand-in for a mediation adapter's FullScreen ad (the adapter SDK is not served): the ad events go to its listener.
package partner

class PartnerFullScreenAd(val listener: mediation.FullScreenAdListener)
