// Stand-in for an internal of the copied banner-ad SDK (not served by any registry): one ad request to run: how to parse it, the hosts to try, where the result goes;
// only the members the app's files call.
package ads.banner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad request to run: how to parse it, the hosts to try, where the result goes.
 */
public class AdRequestTask {
    public AdRequestParams factory;
    public LoadMetrics metrics = new LoadMetrics();
    public List hosts = new ArrayList();
    public Context context;
    public AdResultCallback callback;
    public AdEngineHelper prefs;
}
