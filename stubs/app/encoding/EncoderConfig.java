// Stand-in for firebase-encoders-json's builder state (not served), read by app.util.TaggedDelegate:
// the registered encoders and whether null values are left out.
package app.encoding;

import java.util.HashMap;
import java.util.Map;

public class EncoderConfig {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
