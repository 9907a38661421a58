// Stand-in for the mediation adapters' load events (the adapter SDKs are not served).
package mediation

interface AdLoadListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(code: Int, message: String)
}
