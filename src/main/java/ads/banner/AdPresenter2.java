package ads.banner;

/**
 * Open-measurement tracker of one shown ad.
 */
public class AdPresenter2 {
}
