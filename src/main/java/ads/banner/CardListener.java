package ads.banner;

/**
 * Listens to the cards of a carousel.
 */
public interface CardListener {
}
