// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): listens to the cards of a carousel;
// only the members the app's files call.
package ads.banner;

/**
 * Listens to the cards of a carousel.
 */
public interface CardListener {
}
