// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the listener a fullscreen host reports to; release drops it;
// only the members the app's files call.
package ads.banner;

/**
 * The listener a fullscreen host reports to; release drops it.
 */
public class AdHostCallbacks {
    public Object listener;

    public AdHostCallbacks(Object listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    /** A click on the hosted ad goes to a mediation listener. */
    public void onClick() {
        if (listener instanceof MediationListener) {
            ((MediationListener) listener).notifyClicked();
        }
    }
}
