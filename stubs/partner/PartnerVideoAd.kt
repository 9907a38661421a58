// Stand-in for a mediation adapter's Video ad (the adapter SDK is not served): the ad events go to its listener.
package partner

class PartnerVideoAd(val listener: mediation.FullScreenAdListener)
