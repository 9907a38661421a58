// Stand-in for an ad SDK's video-options role of the merged app.util.TaggedDelegate (tag 29); no
// member is called through it.
package app.ads;

public interface AdMetadata {
}
