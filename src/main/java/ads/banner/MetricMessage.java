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
