// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: the asset-uri loader
// (AssetUriLoader): file:///android_asset/ uris are fetched through the factory.
package app.loaders;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public class AssetLoader implements Loader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    public boolean handles(Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    public DataFetcher fetcherFor(Uri uri) {
        return factory.buildAssetFetcher(assetManager, uri.toString().substring("file:///android_asset/".length()));
    }
}
