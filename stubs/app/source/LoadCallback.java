// Stand-in for a Media3 HLS internal copied by app.util.TaggedDelegate (package-private in media3, not public API): the "continue loading"
// callback.
package app.source;

public interface LoadCallback {
    void onContinueLoading(Loadable loadable);
}
