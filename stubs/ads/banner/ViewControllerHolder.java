// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): puts an ad image into a view, loading it from its url first when it has no bitmap yet;
// only the members the app's files call.
package ads.banner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

import ads.media.ImageData;

/**
 * Puts an ad image into a view, loading it from its url first when it has no bitmap yet.
 */
public final class ViewControllerHolder {
    public static void load(ImageData image, SmartImageView view, Runnable onLoaded) {
        if (image.getBitmap() != null) {
            view.setImageBitmap(image.getBitmap());
            if (onLoaded != null) onLoaded.run();
            return;
        }
        AdChoicesAnalytics.executor.execute(() -> {
            try (InputStream in = new URL(image.url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                image.bitmap = bitmap;
                view.post(() -> {
                    view.setImageBitmap(bitmap);
                    if (onLoaded != null) onLoaded.run();
                });
            } catch (Throwable ignored) {
                // the view keeps its placeholder
            }
        });
    }

    /** The video controller of the bound card, released once (RunnableDispatcher kind 19). */
    public AdViewController controller;
}
