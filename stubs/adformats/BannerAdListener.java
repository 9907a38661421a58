// Stand-in for the myTarget SDK's public MyTargetView.MyTargetViewListener (the banner view is ads.api.BannerContainer) (mytarget-sdk, not served); the copied mediation
// listeners (app.core.SharedHolder) name it.
package adformats;

import ads.api.BannerContainer;
import aderrors.AdError;

public interface BannerAdListener {
    void onLoad(BannerContainer view);

    void onNoAd(AdError error, BannerContainer view);

    void onShow(BannerContainer view);

    void onClick(BannerContainer view);
}
