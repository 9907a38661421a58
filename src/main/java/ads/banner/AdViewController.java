package ads.banner;

/**
 * Drives a video ad's layout: a scheduled reset (RunnableDispatcher kind 20) deactivates it.
 */
public class AdViewController {
    public boolean scheduled;
    public AdLayoutBase component;
    public boolean released;

    public void reset() {
        scheduled = false;
    }

    public void release(boolean destroy) {
        released = true;
        if (destroy && component != null) {
            component.setActive(false);
        }
    }
}
