// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): base of the native ad loaders, whose server request ends in "no ad";
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import ads.common.AdViewHolder;
import params.AdParams;

/**
 * Base of the native ad loaders. A preset result is checked here; a request to the server is not
 * made by this copy, so it ends in "no ad".
 */
public class BaseAdLoader {
    public final AdParams params;
    public final AdContext2 adContext;
    public final AdViewHolder adViewHolder;

    public BaseAdLoader(AdParams params, AdContext2 adContext, AdViewHolder adViewHolder) {
        this.params = params;
        this.adContext = adContext;
        this.adViewHolder = adViewHolder;
    }

    /** The result when it holds cards; otherwise null, with the error in the holder. */
    public Object load(CardList result, InternalContentHolder holder, Context context) {
        if (result != null && result.getCount() > 0) {
            return result;
        }
        holder.target = AdError2.NO_BANNERS;
        return null;
    }

    public void loadAd(AdRequest request, Context context, CardListListener callback) {
        callback.onComplete(null, AdError2.NO_RESPONSE);
    }
}
