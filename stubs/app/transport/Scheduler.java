// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: schedules uploads.
package app.transport;

public interface Scheduler {
}
