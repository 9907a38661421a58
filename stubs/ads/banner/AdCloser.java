// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): told when an options dialog is closed;
// only the members the app's files call.
package ads.banner;

/**
 * Told when an options dialog is closed.
 */
public interface AdCloser {
    void onClose();
}
