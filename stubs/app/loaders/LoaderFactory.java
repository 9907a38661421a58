// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: a model-loader factory.
package app.loaders;

public interface LoaderFactory {
    Loader build(MultiLoaderFactory factory);
}
