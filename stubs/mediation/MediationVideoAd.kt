// Stand-in for a mediation adapter's Video ad (the adapter SDK is not served): the ad events go to its listener.
package mediation

class MediationVideoAd(val listener: mediation.FullScreenAdListener)
