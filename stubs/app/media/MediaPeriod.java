// Stand-in for a Media3 HLS internal copied by app.util.TaggedDelegate (package-private in media3, not public API): the HLS media period's
// preparation state.
package app.media;

import androidx.media3.exoplayer.source.TrackGroupArray;

public class MediaPeriod {
    public interface Callback {
        void onPrepared(MediaPeriod period);

        void onContinueLoadingRequested(MediaPeriod period);
    }

    public Callback callback;
    public int pendingPrepareCount;
    public StreamWrapper[] wrappers = new StreamWrapper[0];
    public TrackGroupArray trackGroups;
}
