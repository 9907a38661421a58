// Stand-in for a Media3 audio internal copied by app.util.TaggedDelegate (package-private in media3, not public API): the audio renderer's
// dispatcher for events.
package app.audio;

import app.core.EventDispatcher;

public class AudioRenderer {
    public final EventDispatcher eventDispatcher = new EventDispatcher();
}
