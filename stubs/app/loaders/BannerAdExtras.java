// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: the local-uri loader
// (UriLoader): content, file and android.resource uris are fetched through the factory.
package app.loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;

public class BannerAdExtras implements Loader {
    public final NavGraph factory;

    public BannerAdExtras(NavGraph factory) {
        this.factory = factory;
    }

    public boolean handles(Uri uri) {
        String scheme = uri.getScheme();
        return "file".equals(scheme) || "android.resource".equals(scheme) || "content".equals(scheme);
    }

    public LocalUriFetcher fetcherFor(Uri uri) {
        return factory.buildUriFetcher(uri);
    }
}
