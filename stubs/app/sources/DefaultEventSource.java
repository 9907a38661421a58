// Stand-in for the crash reporter's disabled breadcrumb source (firebase-crashlytics internals;
// not served): it records no breadcrumbs.
package app.sources;

public class DefaultEventSource implements EventSource {
}
