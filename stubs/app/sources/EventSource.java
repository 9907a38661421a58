// Stand-in for the crash reporter's breadcrumb source (firebase-crashlytics internals; not served).
package app.sources;

public interface EventSource {
}
