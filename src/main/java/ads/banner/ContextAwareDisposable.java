/*
 * Object that is attached to an Android Context and later destroyed.
 */
package ads.banner;

import android.content.Context;

public interface ContextAwareDisposable {
   void attach(Context context);

   void destroy();
}
