// Stand-in for a Datatransport runtime internal (transport-runtime internals), copied by
// app.core.SharedHolder's provider role: makes the backend contexts.
package app.core;

public class ContextFactory {
}
