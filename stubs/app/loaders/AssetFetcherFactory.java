// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: builds an asset fetcher
// (AssetUriLoader.AssetFetcherFactory).
package app.loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String path);
}
