package ads.banner;

/**
 * A view whose close button can be shown once the ad may be closed.
 */
public interface AdCloseable {
    void setCloseVisible(boolean visible);
}
