// Stand-in for a Media3 audio internal copied by app.util.TaggedDelegate (package-private in media3, not public API): an event posted to the
// dispatcher's handler (kind 1: audio sink error). The listener is not part of the copy, so the
// error is logged when the task runs.
package app.audio;

import android.util.Log;

import app.core.EventDispatcher;

public final class EventTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public EventTask(EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.w("AudioRendererEvents", "audio sink error", error);
    }
}
