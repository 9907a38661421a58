// Stand-in for a Media3 HLS internal copied by app.util.TaggedDelegate (package-private in media3, not public API): something that loads.
package app.source;

public interface Loadable {
}
