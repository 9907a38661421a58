// Stand-in for the myTarget SDK's public InterstitialAd.InterstitialAdListener (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package adformats;

import aderrors.AdError;

public interface InterstitialAdListener {
    void onLoad(InterstitialAd ad);

    void onNoAd(AdError error, InterstitialAd ad);

    void onClick(InterstitialAd ad);

    void onDismiss(InterstitialAd ad);

    void onDisplay(InterstitialAd ad);

    void onFailedToShow(InterstitialAd ad);

    void onVideoCompleted(InterstitialAd ad);
}
