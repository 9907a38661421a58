package ads.api;

/**
 * Shows a loaded fullscreen ad.
 */
public interface AdDisplay {
    void show();
}
