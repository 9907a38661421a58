// Stand-in for a Media3 audio internal copied by app.util.TaggedDelegate (package-private in media3, not public API): the audio renderer's event
// dispatcher: events are posted to its handler, when it has one.
package app.core;

public class EventDispatcher {
    public Object handler;
}
