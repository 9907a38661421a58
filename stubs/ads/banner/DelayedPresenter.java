// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a presenter that waits until a timer tick lets it proceed;
// only the members the app's files call.
package ads.banner;

/**
 * A presenter that waits (state 2) until a timer tick lets it proceed.
 */
public abstract class DelayedPresenter {
    public int state;

    public abstract void proceed();
}
