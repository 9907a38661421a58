/*
 * Returns a new, empty WindowInsets.Builder, a class that needs API 29.
 */
package ads.banner;

import android.view.WindowInsets;

public abstract class WindowInsetsFactory {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

}
