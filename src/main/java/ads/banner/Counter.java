package ads.banner;

/**
 * The load state of a refreshing banner: loaded once an ad came, active while shown.
 */
public class Counter {
    public boolean loaded;
    public boolean active = true;

    public boolean isActive() {
        return active;
    }
}
