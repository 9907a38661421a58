// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told of a card-list load or its error;
// only the members the app's files call.
package ads.banner;

import aderrors.AdError;

/**
 * Told of a card-list load: the list, or null and the error (the loader's own
 * listener type).
 */
public interface CardListListener {
    void onComplete(CardList result, AdError error);
}
