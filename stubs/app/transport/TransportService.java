// Stand-in for a Datatransport runtime internal (transport-runtime internals), built by
// app.util.TaggedDelegate's provider role: the transport runtime,
// holding its clocks and services.
package app.transport;

import com.google.android.datatransport.runtime.time.Clock;
import app.init.Initializer;

public class TransportService {
    public final Clock eventClock;
    public final Clock uptimeClock;
    public final Clock thirdClock;
    public final Clock fourthClock;
    public final Scheduler scheduler;
    public final Uploader uploader;
    public final Initializer initializer;

    public TransportService(Clock eventClock, Clock uptimeClock, Clock thirdClock, Clock fourthClock, Scheduler scheduler,
            Uploader uploader, Initializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.thirdClock = thirdClock;
        this.fourthClock = fourthClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
