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
}
