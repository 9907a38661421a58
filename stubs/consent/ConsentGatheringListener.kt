// Called once consent gathering is over (successful or not); the ads flow goes on from there.
package consent

fun interface ConsentGatheringListener {
    fun onConsentGatheringComplete()
}
