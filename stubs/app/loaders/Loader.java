// Stand-in for a Glide model-loader internal as copied by app.util.TaggedDelegate: a model loader.
package app.loaders;

public interface Loader {
}
