// Stand-in for a Media3 listener-set entry (internal), used by app.util.TaggedDelegate tag 13.
package app.common;

import media.metrics.MetricsListener;

public class ListenerEntry {
    public final MetricsListener listener;
    public boolean released;

    public ListenerEntry(MetricsListener listener) {
        this.listener = listener;
    }
}
