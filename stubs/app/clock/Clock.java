// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: a time source.
package app.clock;

public interface Clock {
    long getTime();
}
