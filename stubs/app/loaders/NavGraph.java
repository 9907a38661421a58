// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: builds a local-uri fetcher
// (UriLoader.LocalUriFetcherFactory).
package app.loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.LocalUriFetcher;

public interface NavGraph {
    LocalUriFetcher buildUriFetcher(Uri uri);
}
