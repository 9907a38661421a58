// Stand-in for a Media3 HLS internal copied by app.util.TaggedDelegate (package-private in media3, not public API): one sample stream wrapper
// and the track groups it found.
package app.media;

import androidx.media3.exoplayer.source.TrackGroupArray;

import app.source.Loadable;

public class StreamWrapper implements Loadable {
    public TrackGroupArray trackGroups;

    public void assertPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException("stream wrapper not prepared");
        }
    }
}
