// Stand-in for the Google Mobile Ads SDK (play-services-ads API is not served): no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

/** Native ad loader stand-in: every load ends in AdListener.onAdFailedToLoad. */
public class AdLoader {
    private final AdListener listener;
    private boolean loading;

    AdLoader(Builder builder) { listener = builder.listener; }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loading = true;
        StubLoads.failLater(new AdListener() {
            @Override public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (listener != null) listener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) { return this; }

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
