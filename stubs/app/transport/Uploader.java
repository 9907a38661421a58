// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: uploads stored events.
package app.transport;

public interface Uploader {
}
