// Stand-in for the myTarget SDK's public InterstitialAd (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package adformats;

public class InterstitialAd {
}
