// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the timings of one ad request by stage (1 network, 2 parse, 3 post-processing), in ms;
// only the members the app's files call.
package ads.banner;

import java.util.HashMap;
import java.util.Map;

/**
 * The timings of one ad request by stage (1 network, 2 parse, 3 post-processing), in ms.
 */
public class LoadMetrics {
    public final Map<Integer, Long> stages = new HashMap<>();
    public long startedAt;

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void record(int stage, long millis) {
        stages.put(stage, millis);
    }
}
