package ads.banner;

/**
 * Told when an options dialog is closed.
 */
public interface AdCloser {
    void onClose();
}
