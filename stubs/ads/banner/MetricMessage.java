// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): a metrics message of properties and event counts;
// only the members the app's files call.
package ads.banner;

import java.util.HashMap;
import java.util.Map;

/**
 * A metrics message: top-level properties and event counts (sent by DispatchTask's default).
 */
public final class MetricMessage {
    public final Map<String, Integer> properties = new HashMap<>();
    public final Map<String, Integer> events = new HashMap<>();
}
