// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a view whose close button can be shown once the ad may be closed;
// only the members the app's files call.
package ads.banner;

/**
 * A view whose close button can be shown once the ad may be closed.
 */
public interface AdCloseable {
    void setCloseVisible(boolean visible);
}
