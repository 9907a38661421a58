// Stand-in for an event cache (library internal of unclear origin) held by app.core.SharedHolder
// tag 1; no member is called on it.
package eventstore;

public class EventCache {
}
