// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): the device data sent with an ad request: only the OS and app, nothing personal;
// only the members the app's files call.
package ads.banner;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.privacy.ConsentManager;
import app.settings.SdkConfig;

/**
 * The device data sent with an ad request: only the OS and app, nothing personal.
 */
public final class DataCollector {
    public static final DataCollector instance = new DataCollector();

    public Map collect(SdkConfig config, ConsentManager consent, LoadMetrics metrics, Context context) {
        Map map = new HashMap();
        map.put("os", "Android");
        map.put("osver", Build.VERSION.RELEASE);
        map.put("app", context.getPackageName());
        return map;
    }
}
