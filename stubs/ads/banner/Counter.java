// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the load state of a refreshing banner: loaded once an ad came, active while shown;
// only the members the app's files call.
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
