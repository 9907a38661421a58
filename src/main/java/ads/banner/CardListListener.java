package ads.banner;

import aderrors.AdError;

/**
 * Told of a card-list load: the list, or null and the error (map slip 18: the loader's own
 * listener type).
 */
public interface CardListListener {
    void onComplete(CardList result, AdError error);
}
