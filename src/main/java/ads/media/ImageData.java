package ads.media;

import android.graphics.Bitmap;

/**
 * An ad image: its url, size and the bitmap once loaded.
 */
public class ImageData {
    public final String url;
    public int width;
    public int height;
    public Bitmap bitmap;

    public ImageData(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
