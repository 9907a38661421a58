/*
 * A callback interface that receives a Context through onContextReady.
 */
package ads.banner;

import android.content.Context;

public interface ContextListener {

    void onContextReady(Context ctx);
}
