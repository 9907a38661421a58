package ads.webview;

/**
 * Told when the user clicks inside an ad web view.
 */
public interface ClickCallback {
    void onClick();
}
