// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: the registry that builds a
// loader for a model/data pair (Glide's MultiModelLoaderFactory). Nothing is registered in the
// copy, so a pair gets a loader that handles nothing.
package app.loaders;

public class MultiLoaderFactory {
    public Loader create(Class modelClass, Class dataClass) {
        return new Loader() {
        };
    }
}
