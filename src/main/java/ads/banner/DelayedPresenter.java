package ads.banner;

/**
 * A presenter that waits (state 2) until a timer tick lets it proceed.
 */
public abstract class DelayedPresenter {
    public int state;

    public abstract void proceed();
}
