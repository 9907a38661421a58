package consent

/** Told once consent gathering is over, successful or not; the ads flow goes on from there. */
fun interface ConsentGatheringListener {
    fun onConsentGatheringComplete()
}
