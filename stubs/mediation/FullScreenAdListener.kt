// Stand-in for the mediation adapters' full-screen ad events (the adapter SDKs are not served).
package mediation

interface FullScreenAdListener {
    fun onAdClosed()
    fun onAdFailedToShow(code: Int, message: String)
    fun onAdOpened()
    fun onAdImpression()
    fun onAdClicked()
}
