package ads.banner;

import android.view.View;

/**
 * Shows an HTML banner and reports its click and close to the loader.
 */
public class AdHolder {
    public AdResponse2 markup;
    public AdTracker tracker;
    public ImageBounds loader;
    public View view;
}
