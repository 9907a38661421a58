// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: the resource loader
// (ResourceLoader): a resource id is turned into an android.resource uri for the uri loader.
package app.loaders;

import android.content.res.Resources;
import android.net.Uri;

public class AdCloser implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public AdCloser(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    public Uri uriFor(int resourceId) {
        return Uri.parse("android.resource://" + resources.getResourcePackageName(resourceId) + '/'
                + resources.getResourceTypeName(resourceId) + '/' + resources.getResourceEntryName(resourceId));
    }
}
