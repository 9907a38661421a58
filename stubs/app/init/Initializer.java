// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: resumes pending work at start-up.
package app.init;

public interface Initializer {
}
