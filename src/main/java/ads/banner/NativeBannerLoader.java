/*
 * Loads a card list from the CardList source given at construction, or through the inherited
 * request-based loading when no source was given. The callback is called directly with either the
 * loaded list or the error left in the holder.
 */
package ads.banner;

import android.content.Context;

import ads.common.AdViewHolder;
import aderrors.AdError;
import params.AdParams;

public final class NativeBannerLoader extends BaseAdLoader {
    public final CardList loader;

    public NativeBannerLoader(AdParams params, AdContext2 contextProvider, AdViewHolder adViewHolder,
                              CardList loader) {
        super(params, contextProvider, adViewHolder);
        this.loader = loader;
    }

    @Override
    public final void loadAd(AdRequest adRequest, Context context, CardListListener callback) {
        InternalContentHolder internalLoader = new InternalContentHolder(4);
        CardList loader = this.loader;
        CardList result = null;
        if (loader != null) {
            result = (CardList)load(loader, internalLoader, context);
            AdError error = null;
            // The holder collects the error from load and is read only when no result came back,
            // so a successful load reports a null error.
            if (result == null) error = (AdError)internalLoader.target;
            callback.onComplete(result, error);
        } else {
            // Without a preset source, the request goes through the base class.
            super.loadAd(adRequest, context, callback);
        }
    }
}
